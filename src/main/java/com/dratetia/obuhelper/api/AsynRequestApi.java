package com.dratetia.obuhelper.api;

import android.content.Context;

import com.dratetia.common.constant.ServerAddressConstant;
import com.dratetia.common.network.api.RequstClient;
import com.dratetia.common.network.request.AbstractRequest;
import com.dratetia.common.network.response.callback.IRequestCallback;
import com.loopj.android.http.RequestParams;

/**
 * One OBU server request: the id (0-9, see RequestHelper.request) names the endpoint; the reply is
 * parsed into the type of the bean passed in.
 */
public abstract class AsynRequestApi<T> extends AbstractRequest<T> {

    private static final String[] PATHS = {"activateObu", "checkObuState", "deactivateObu",
            "getActivationCode", "getCarInfo", "getFlashNum", "submitAppError", "submitClientMeg",
            "submitVideoInfo", "uploadVideo"};

    protected final Context context;
    private final int id;
    private final T response;
    private final IRequestCallback<T> callback;

    public AsynRequestApi(Context context, int id, T response, IRequestCallback<T> callback) {
        this.context = context;
        this.id = id;
        this.response = response;
        this.callback = callback;
    }

    @Override
    protected String getUrl() {
        return ServerAddressConstant.getHost() + "/" + PATHS[id];
    }

    @Override
    protected RequestParams getParams() {
        return new IParams(context).getParams(id);
    }

    @Override
    protected IRequestCallback<T> getCallback() {
        return callback;
    }

    /** 1 GET, 2 POST. */
    @Override
    protected int getMethod() {
        return 2;
    }

    @Override
    protected T getClazz() {
        return response;
    }

    @Override
    public void execute() {
        if (getMethod() == 1) {
            RequstClient.get(context, getUrl(), getParams(), getCallback(), getClazz());
        } else {
            RequstClient.post(context, getUrl(), getParams(), getCallback(), getClazz());
        }
    }
}
