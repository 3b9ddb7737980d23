package com.privevia.gtkairrecharge.mvp.cardrecharge.selectmoney;

import android.os.Bundle;

import com.privevia.gtkairrecharge.http.bean.LoadResp;

/**
 * The amount and payment step of a recharge with the card at hand.
 */
public interface CardRechargeView {
    void setPresenter(CardRechargePresenter presenter);

    void showLoading();

    void hideLoading();

    /** 1 hands the chosen amount on; 2 Alipay, 3 ABC, 4 WeChat, 5 UnionPay start the payment. */
    void handleStep(int step, Bundle data);

    /** The payment is confirmed and the load order issued. */
    void onLoadSuccess(LoadResp resp);

    /** "1" a message, "2" the balance could not be loaded, "3" the payment is not confirmed yet. */
    void handleError(String code, String msg);

    /** The account balance in fen. */
    void showBalance(int balance);

    void setTradeNo(String tradeNo);
}
