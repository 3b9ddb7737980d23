package com.privevia.gtkairrecharge.mvp.nocardrecharge.contract;

import android.os.Bundle;

import com.privevia.gtkairrecharge.http.bean.LoadResp;

/**
 * The amount and payment step of a recharge without the card.
 */
public interface SelectMoneyView {
    void setPresenter(SelectMoneyPresenter presenter);

    void showLoading();

    void dismissLoading();

    /** 1 the load is recorded; 2 Alipay, 3 ABC, 4 WeChat, 5 UnionPay start the payment. */
    void dispatchPay(int payType, Bundle payData);

    void onBillLoaded(LoadResp loadResp);

    /** "1" a payment error, "2" the balance could not be loaded, "3" not paid yet. */
    void handleResultCode(String returncode, String desc);

    /** In fen. */
    void setAccountMoney(int accountMoney);

    void setOrderNo(String orderNo);
}
