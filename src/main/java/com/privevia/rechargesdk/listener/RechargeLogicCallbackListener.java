package com.privevia.rechargesdk.listener;

import android.os.Bundle;

/**
 * 充值回调
 */
public interface RechargeLogicCallbackListener {
    /**
     * 充值成功
     */
    void onRechargeSuccess(long trxNo_right, long trxAmt_right, int trxStatus);

    /**
     * 充值遇到异常
     */
    void onError(int code, String out_trade_no, Bundle batchNum);

    /**
     *
     * @param out_trade_no 异常订单号
     */
    void onExceptionSuccess(String out_trade_no);
}
