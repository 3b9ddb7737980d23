package com.privevia.gtkairrecharge.mvp.cardrecharge.contract;

import android.os.Bundle;

import java.util.List;

/**
 * The result step of a recharge with the card at hand, with binding the recharged card.
 */
public interface RechargeSuccessView {
    void setPresenter(RechargePresenter presenter);

    void showLoading();

    /** method: 1 phone numbers, 2 verification code, 3 binding. */
    void showError(int method, String error);

    void hideTip();

    void showPhoneNumbers(List<String> phoneNumbers);

    void startCodeTimer();

    void onBindCardSuccess(int cardState, Bundle extras);
}
