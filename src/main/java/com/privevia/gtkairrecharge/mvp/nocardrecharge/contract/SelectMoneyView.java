/*
 * Contract of the no-card amount and payment step, plus an adapter that lets the with-card amount
 * presenter drive a view of this contract. The adapter translates calls in both directions. The
 * presenter's calls on CardRechargeView become the matching methods here, and setPresenter wraps
 * the CardRechargePresenter in a SelectMoneyPresenter so that the view's own calls reach it.
 */
package com.privevia.gtkairrecharge.mvp.nocardrecharge.contract;

import android.os.Bundle;

import com.privevia.gtkairrecharge.http.bean.LoadResp;
import com.privevia.gtkairrecharge.mvp.cardrecharge.selectmoney.CardRechargePresenter;
import com.privevia.gtkairrecharge.mvp.cardrecharge.selectmoney.CardRechargeView;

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

    /** This view under the with-card amount step's contract, so that its presenter drives it. */
    static CardRechargeView asCardRechargeView(SelectMoneyView view) {
        // Holds no state but the captured view. Every method forwards exactly one call with the
        // same arguments; only the method names differ.
        return new CardRechargeView() {
            @Override
            public void setPresenter(CardRechargePresenter p) {
                // The presenter registers itself as a CardRechargePresenter, but the view accepts
                // only a SelectMoneyPresenter, so each call from the view is passed on to p.
                // queryAccountMoney becomes queryBalance; the rest keep their names and arguments.
                view.setPresenter(new SelectMoneyPresenter() {
                    @Override
                    public void start() {
                        p.start();
                    }

                    @Override
                    public void stop() {
                        p.stop();
                    }

                    @Override
                    public void queryAccountMoney(String cardNo) {
                        p.queryBalance(cardNo);
                    }

                    @Override
                    public void createOrder(String cardNo, int plateColor, String plate, int money, int payType, int type) {
                        p.createOrder(cardNo, plateColor, plate, money, payType, type);
                    }

                    @Override
                    public void queryPayResult(String orderNo, int payType) {
                        p.queryPayResult(orderNo, payType);
                    }
                });
            }

            @Override
            public void showLoading() {
                view.showLoading();
            }

            @Override
            public void hideLoading() {
                view.dismissLoading();
            }

            @Override
            public void handleStep(int step, Bundle data) {
                // Step numbers pass through unchanged, so 1 and the payment codes 2 to 5 mean the
                // same to dispatchPay as to handleStep.
                view.dispatchPay(step, data);
            }

            @Override
            public void onLoadSuccess(LoadResp resp) {
                view.onBillLoaded(resp);
            }

            @Override
            public void handleError(String code, String msg) {
                // The codes "1", "2" and "3" pass through unchanged.
                view.handleResultCode(code, msg);
            }

            @Override
            public void showBalance(int balance) {
                // The amount stays in fen; nothing is converted here.
                view.setAccountMoney(balance);
            }

            @Override
            public void setTradeNo(String tradeNo) {
                // The with-card flow's trade number is stored as this view's order number, which
                // the view later hands back through queryPayResult.
                view.setOrderNo(tradeNo);
            }
        };
    }
}
