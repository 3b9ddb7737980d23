/*
 * Passes loopj async HTTP events on to an IRequestCallback. Start, progress, cancel, finish and
 * failure events go to the callback after the superclass call and a log line. On a JSON object
 * success, it parses the body with Gson into the runtime class of the sample object given at
 * construction. It then reads the same body for a needLogin flag, which triggers a "NeedLogin"
 * broadcast, and hands the parsed object to the callback. Successes carrying a JSON array or a
 * plain string are only logged here.
 */
package com.dratetia.common.network.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.loopj.android.http.JsonHttpResponseHandler;

import com.dratetia.common.log.LogHelper;
import com.dratetia.common.network.response.bean.NeedLoginBean;
import com.dratetia.common.network.response.callback.ICallback;
import com.dratetia.common.network.response.callback.IRequestCallback;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyJsonHttpResponseHandler<T> extends JsonHttpResponseHandler {
    private final String TAG = "MyJsonHttpResponseHandler";
    private IRequestCallback mCallback;
    private Context mContext;
    public static Class loginActivityClass;
    private Activity mActivity;

    /**
     * Sample instance whose runtime class picks the Gson target type, for example new UserBean()
     * makes the body parse into UserBean; null means the body is not parsed and the callback's
     * no-argument onSuccess is used.
     */
    private T mClazz;

    public MyJsonHttpResponseHandler(Context context, IRequestCallback<T> callback, T t) {
        mContext = context;
        mCallback = callback;
        mClazz = t;
    }

    @Override
    public void onCancel() {
        super.onCancel();
        if (mCallback != null) {
            mCallback.onCancel();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
        super.onFailure(statusCode, headers, responseBody, error);
        LogHelper.LogD(TAG,"onFailureresponseString");
        if (mCallback != null) {
            try {
                mCallback.onFailure(responseBody);
            } catch (JSONException e) {
                LogHelper.LogD(e.getClass().getName(), e.toString());
            }
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        LogHelper.LogD(TAG," onFinish");
        if(mCallback != null) {
            mCallback.onFinish();
        }
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        super.onProgress(bytesWritten, totalSize);
        if(mCallback != null){
            mCallback.onProgress(bytesWritten,totalSize);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogHelper.LogD(TAG," onStart");
        if(mCallback != null) {
            mCallback.onStart();
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        super.onSuccess(statusCode, headers, response);
        LogHelper.LogD(TAG,"onSuccess array");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
        super.onSuccess(statusCode, headers, responseBody);
        LogHelper.LogD(TAG,"onSuccess String");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // Unlike the other overrides, this one does not call super, so all handling of an object
        // body happens here.
        LogHelper.LogI(mContext, response.toString());

        Gson gson = new GsonBuilder()
                .disableHtmlEscaping()
                .serializeNulls()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
        if (mClazz != null) {
            // onSuccess反序列化 解析json串为需要的bean类型
            Object t = gson.fromJson(response.toString(), mClazz.getClass());
                // The body is parsed a second time into NeedLoginBean; a body without the field
                // leaves the flag false, so no broadcast is sent.
                try {
                    NeedLoginBean needLoginBean = gson.fromJson(response.toString(), NeedLoginBean.class);
                    if (needLoginBean.isNeedLogin()) {
                        // The cast needs the context to be an Activity; with any other context the
                        // ClassCastException is caught below and logged, and no broadcast is sent.
                        mActivity = (Activity) mContext;
                        Intent intent = new Intent();
                        intent.setAction("NeedLogin");
                        mActivity.sendBroadcast(intent);
                    }
                } catch (Exception e) {
                    LogHelper.LogD(mContext, e.toString());
                }

            // A JSONException thrown by the callback is logged and not rethrown, so the HTTP
            // library never sees it.
            try {
                if (mCallback != null) {
                    mCallback.onSuccess(t);
                } else {
                    LogHelper.LogW(TAG, "callback is not set");
                }
            } catch (JSONException e) {
                LogHelper.LogD(e.getClass().getName(), e.toString());
            }
        } else {
            if (mCallback != null) {
                mCallback.onSuccess();
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
            JSONArray errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        LogHelper.LogD(TAG,"onFailureJSONArray");
        if (mCallback != null) {
            try {
                // Only the status code reaches the callback, for example "status code = 500"; the
                // array body is dropped.
                mCallback.onFailure("status code = " + statusCode);
            } catch (JSONException e) {
                LogHelper.LogD(e.getClass().getName(), e.toString());
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
            JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        LogHelper.LogD(TAG,"onFailure on JSONObject");
        if (mCallback != null) {
            try {
                mCallback.onFailure(errorResponse);
            } catch (JSONException e) {
                LogHelper.LogD(e.getClass().getName(), e.toString());
            }
        }
    }

}
