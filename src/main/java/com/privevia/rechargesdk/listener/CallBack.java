/*
 * Success carries the result; failure carries a code, a message and the isDefaultReader flag.
 */
package com.privevia.rechargesdk.listener;

/**
 * 异步操作结果回调
 */
public interface CallBack<T> {
    void onSuccess(T result);

    void onFailure(int code, String msg, Boolean isDefaultReader);
}
