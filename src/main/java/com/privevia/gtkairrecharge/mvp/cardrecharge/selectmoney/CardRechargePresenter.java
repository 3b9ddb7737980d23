package com.privevia.gtkairrecharge.mvp.cardrecharge.selectmoney;

/**
 * Loads the account balance, creates payment orders and asks for their result.
 */
public interface CardRechargePresenter {
    void start();

    void stop();

    void queryBalance(String cardNo);

    void createOrder(String cardNo, int plateColor, String plate, int money, int payType, int type);

    void queryPayResult(String tradeNo, int payType);
}
