package com.dratetia.common.network.response.callback;

import org.json.JSONObject;

/**
 * A request callback that only tells a parsed reply from a failure.
 */
public abstract class ResponseCallback<T> extends IRequestCallback<T> {

    public abstract void onResponse(Object response);

    public abstract void onFailure();

    @Override
    public void onSuccess(T data) {
        onResponse(data);
    }

    @Override
    public void onFailure(JSONObject err) {
        onFailure();
    }

    @Override
    public void onFailure(String err) {
        onFailure();
    }
}
