/*
 * Generic callback: onSuccess delivers typed data, onFail a code and message.
 */
package com.privevia.rechargesdk.listener;

/**
 * 拿卡信息等操作回调,充值回调与RechargeLogicCallbackListener区分
 */
public interface LogicCallback<T> {
    public void onSuccess(T data);

    public void onFail(int code, String msg);
}
