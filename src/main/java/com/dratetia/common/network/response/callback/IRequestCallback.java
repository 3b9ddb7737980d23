/*
 * Adds empty hooks for start, progress, cancel, finish and string failures, so subclasses override
 * only the ones they need. MyJsonHttpResponseHandler calls each of these hooks.
 */
package com.dratetia.common.network.response.callback;

import android.content.Context;

import org.json.JSONException;

public abstract class IRequestCallback<T> extends ICallback<T> {

    private Context mContext;
    private T mClazz;

    private static final String TestResponse = null;

    public IRequestCallback() {
    }

    /**
     * Stores a sample result object, which getClazz returns.
     */
    public IRequestCallback(T t) {
        mClazz = t;
    }

    /**
     * 网络联网请求返回（成功或者失败）都会调用
     */
    public void onFinish() {
    }

    /**
     * 联网请求失败返回
     *
     * @param err 错误数据
     */
    public void onFailure(String err) throws JSONException {
    }

    /**
     * 联网请求在开始之前做一些初始化工作
     */
    public void onStart() {
    }

    /**
     * 联网请求取消的时候调用，如取消了下载
     */
    public void onCancel() {

    }


    /**
     * 显示联网下载进度
     */
    public void onProgress(int bytesWritten, int totalSize) {

    }


    /**
     * 获取上下文
     */
    private Context getContext() {
        return mContext;
    }

    /**
     * 获取Class
     */
    public T getClazz() {
        return mClazz;
    }






}
