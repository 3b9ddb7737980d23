/*
 * Base result callback. Subclasses must handle a parsed result and a JSON error; the no-argument
 * onSuccess is an optional hook.
 */
package com.dratetia.common.network.response.callback;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ICallback<T> {
    /**
     * 联网请求成功返回
     *
     * @param data 请求结果数据
     */
    public abstract void onSuccess(T data) throws JSONException;


    /**
     * The handler calls this when no result type was given; it is empty by default.
     */
    public void onSuccess() {
    }

    /**
     * 联网请求失败返回
     *
     *@param err  错误数据
     */
    public abstract void onFailure(JSONObject err) throws JSONException;


}
