package com.privevia.gtkairrecharge.mvp.nocardrecharge.contract;

/**
 * Account balance, payment orders and their result for a recharge without the card.
 */
public interface SelectMoneyPresenter {
    void start();

    void stop();

    void queryAccountMoney(String cardNo);

    void createOrder(String cardNo, int plateColor, String plate, int money, int payType, int type);

    void queryPayResult(String orderNo, int payType);
}
