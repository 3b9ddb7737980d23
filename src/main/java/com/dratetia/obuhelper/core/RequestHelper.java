/*
 * Starts the app's server calls, each as an AsynRequestApi typed by the response bean it parses
 * and executed at once with the caller's callback. The request overloads fill absent arguments
 * with 0 or null and route by id to one helper per call. Helpers that send data override getParams
 * so IParams builds the form from the id and the captured arguments, while the others keep
 * AsynRequestApi's default parameters. Uploads go through UPLoadClient instead of the default
 * execute path, and cancelAll stops pending work on both clients.
 */
package com.dratetia.obuhelper.core;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import com.dratetia.common.network.api.RequstClient;
import com.dratetia.common.network.response.bean.BaseIResponse;
import com.dratetia.common.network.response.bean.CarInforIResponse;
import com.dratetia.common.network.response.bean.StrDataIResponse;
import com.dratetia.common.network.response.callback.IRequestCallback;
import com.dratetia.obuhelper.api.AsynRequestApi;
import com.dratetia.obuhelper.api.IParams;
import com.dratetia.obuhelper.api.UPLoadClient;

import java.io.File;

public class RequestHelper {

    public static String token;

    /**
     * Only the id, the response bean and the callback are supplied; parameters and execution come
     * from AsynRequestApi unchanged, as in checkObuState, deactivateObu and getCarInfo.
     */
    public static void activateObu(Context context, final int id, final IRequestCallback callback) {
        AsynRequestApi request = new AsynRequestApi<BaseIResponse>(context, id,
                new BaseIResponse(), callback) {
        };
        request.execute();
    }

    /**
     * Cancels both the regular and the upload client, so in-flight requests of either kind are
     * stopped.
     */
    public static void cancelAll() {
        RequstClient.cancel();
        UPLoadClient.cancel();
    }

    public static void checkObuState(Context context, final int id,
                                     final IRequestCallback callback) {
        AsynRequestApi request = new AsynRequestApi<StrDataIResponse>(context, id,
                new StrDataIResponse(), callback) {
        };
        request.execute();
    }

    public static void deactivateObu(Context context, final int id, final IRequestCallback callback) {
        AsynRequestApi request = new AsynRequestApi<BaseIResponse>(context, id,
                new BaseIResponse(), callback) {
        };
        request.execute();
    }

    /**
     * The code string is captured by the anonymous class and handed to IParams when the request
     * asks for its parameters.
     */
    public static void getActivationCode(Context context, final int id,
                                         final IRequestCallback callback, final String param) {
        AsynRequestApi request = new AsynRequestApi<StrDataIResponse>(context, id,
                new StrDataIResponse(), callback) {
            @Override
            protected RequestParams getParams() {
                return new IParams(context).getParams(id, param);
            }
        };
        request.execute();
    }

    public static void getCarInfo(Context context, final int id, final IRequestCallback callback) {
        AsynRequestApi request = new AsynRequestApi<CarInforIResponse>(context, id,
                new CarInforIResponse(), callback) {
        };
        request.execute();
    }

    public static void getFlashNum(Context context, final int id,
                                   final IRequestCallback callback, final int type) {
        AsynRequestApi request = new AsynRequestApi<StrDataIResponse>(context, id,
                new StrDataIResponse(), callback) {
            @Override
            protected RequestParams getParams() {
                return new IParams(context).getParams(id, type);
            }
        };
        request.execute();
    }

    /**
     * Each shorter overload forwards with 0 for type and null for any missing file or string, e.g.
     * request(ctx, 5, cb, 2) reaches getFlashNum with type 2.
     */
    public static void request(Context context, int id, IRequestCallback callback) {
        request(context, id, callback, 0, null, null, null, null);
    }

    public static void request(Context context, int id, IRequestCallback callback, int type) {
        request(context, id, callback, type, null, null, null, null);
    }

    public static void request(Context context, int id, IRequestCallback callback, String param) {
        request(context, id, callback, 0, null, param, null, null);
    }

    public static void request(Context context, int id, IRequestCallback callback, String code,
                               String deviceNo, String operate) {
        request(context, id, callback, 0, null, code, deviceNo, operate);
    }

    public static void request(Context context, int id, IRequestCallback callback, int type,
                               File uploadFile) {
        request(context, id, callback, type, uploadFile, null, null, null);
    }

    /**
     * Dispatch from request id to helper; an id outside 0 to 9 matches no case, so nothing is sent
     * and the callback is never invoked. Each helper receives only some of the arguments, so for
     * instance id 4 ignores type, pic and all the strings.
     */
    public static void request(Context context, int id, IRequestCallback callback, int type,
                               File pic, String code, String deviceNo, String operate) {

        switch (id) {
            case 0:
                activateObu(context, id, callback);
                break;

            case 1:
                checkObuState(context, id, callback);
                break;

            case 2:
                deactivateObu(context, id, callback);
                break;

            case 3:
                getActivationCode(context, id, callback, code);
                break;

            case 4:
                getCarInfo(context, id, callback);
                break;

            case 5:
                getFlashNum(context, id, callback, type);
                break;

            case 6:
                // Arguments shift position here: code, deviceNo and operate fill the recordId,
                // code and operate parameters in that order.
                submitAppError(context, id, callback, code, deviceNo, operate);
                break;

            case 7:
                submitClientMeg(context, id, callback, code);
                break;

            case 8:
                // pic is passed as the File argument for both video calls.
                submitVideoInfo(context, id, callback, type, pic);
                break;

            case 9:
                uploadVideo(context, id, callback, type, pic);
                break;
        }
    }

    /**
     * Hands its three strings to IParams in the order recordId, code, operate.
     */
    public static void submitAppError(Context context, final int id,
                                      final IRequestCallback callback, final String recordId, final String code,
                                      final String operate) {
        AsynRequestApi request = new AsynRequestApi<BaseIResponse>(context, id,
                new BaseIResponse(), callback) {
            @Override
            protected RequestParams getParams() {
                return new IParams(context).getParams(id, recordId, code,
                        operate);
            }
        };
        request.execute();
    }

    public static void submitClientMeg(Context context, final int id,
                                       final IRequestCallback callback, final String code) {
        AsynRequestApi request = new AsynRequestApi<BaseIResponse>(context, id,
                new BaseIResponse(), callback) {
            @Override
            protected RequestParams getParams() {
                return new IParams(context).getParams(id, code);
            }
        };
        request.execute();
    }

    /**
     * The File parameter named code carries the file passed as pic from request.
     */
    public static void submitVideoInfo(Context context, final int id,
                                       final IRequestCallback callback, final int recordId, final File code) {
        AsynRequestApi request = new AsynRequestApi<BaseIResponse>(context, id,
                new BaseIResponse(), callback) {
            @Override
            protected RequestParams getParams() {
                return new IParams(context).getParams(id, recordId, code);
            }
        };
        request.execute();
    }

    /**
     * Overrides execute so the request is posted through UPLoadClient with this request's URL,
     * parameters, callback and response class, instead of the base class's execute.
     */
    public static void uploadVideo(Context context, final int id, final IRequestCallback callback,
                                   final int code, final File pic) {
        AsynRequestApi request = new AsynRequestApi<BaseIResponse>(context, id,
                new BaseIResponse(), callback) {

            @Override
            public void execute() {
                UPLoadClient.post(context, getUrl(), getParams(), getCallback(), getClazz());
            }

            @Override
            protected RequestParams getParams() {
                return new IParams(context).getParams(id, code, pic);
            }

            // Replaces the base request's method code with 2 for this upload.
            @Override
            protected int getMethod() {
                return 2;
            }
        };
        request.execute();
    }

}
