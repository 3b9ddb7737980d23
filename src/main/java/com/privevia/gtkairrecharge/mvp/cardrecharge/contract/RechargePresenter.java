package com.privevia.gtkairrecharge.mvp.cardrecharge.contract;

/**
 * Binds the recharged card to the user: the holder's phone numbers, the SMS code, the binding.
 */
public interface RechargePresenter {
    void start();

    void stop();

    void queryBindPhones(String cardNo);

    void sendVerifyCode(String phone);

    void bindCard(String code, String cardNo, String phone);
}
