/*
 * Runs the card-binding screen shown after a recharge in three server round trips. queryBindPhones
 * fetches the phone number on record for the card. sendVerifyCode asks for an SMS code to that
 * phone and starts the view's resend timer. bindCard submits the code and binds the card. The view
 * calls these in that order and keeps the card number and chosen phone between calls, since the
 * presenter holds nothing but the view. Each step reports failures through showError with its own
 * step number (1, 2 or 3), so the view can tell which step failed.
 */
package com.privevia.gtkairrecharge.mvp.cardrecharge.presenter;

import android.os.Bundle;

import com.privevia.gtkairrecharge.http.bean.BindCardResult;
import com.privevia.gtkairrecharge.http.bean.BindCardVerify;
import com.privevia.gtkairrecharge.http.model.BaseModel;
import com.privevia.gtkairrecharge.mvp.cardrecharge.contract.RechargePresenter;
import com.privevia.gtkairrecharge.mvp.cardrecharge.contract.RechargeSuccessView;
import com.privevia.gtkairrecharge.net.api.ApiClient;
import com.privevia.gtkairrecharge.net.api.HttpCallback;

import java.util.Collections;

import retrofit2.Response;

/**
 * Result step of a recharge with the card: binds the recharged card to the user with an SMS code
 * sent to the card holder's phone.
 */
public class SuccessPresenter implements RechargePresenter {
    private final RechargeSuccessView view;

    public SuccessPresenter(RechargeSuccessView view) {
        this.view = view;
        // Registers itself so that the view's handlers reach these methods; the presenter is
        // usable as soon as it is constructed.
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void queryBindPhones(String cardNo) {
        view.showLoading();
        // The server receives the fixed "3601" in front of the typed number, so "1234" goes out as
        // "36011234". bindCard below sends the same form.
        ApiClient.getInstance().getBindCardVerify("3601" + cardNo, new HttpCallback<BindCardVerify>() {
            @Override
            public void onSuccess(Response<BindCardVerify> response) {
                view.hideTip();
                // ApiClient reports a success only when a JSON answer was present, so body() is
                // set here. The one number on record is wrapped in a single-entry list for the
                // view.
                view.showPhoneNumbers(Collections.singletonList(response.body().getTel()));
            }

            @Override
            public void onError(Response<BindCardVerify> response, String code, String message) {
                view.showError(1, message);
            }

            @Override
            public void onError(int code, String message) {
                view.showError(1, message);
            }
        });
    }

    @Override
    public void sendVerifyCode(String phone) {
        ApiClient.getInstance().sendVerifyCode(phone, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                view.startCodeTimer();
            }

            @Override
            public void onError(Response<BaseModel> response, String code, String message) {
                view.showError(2, message);
            }

            @Override
            public void onError(int code, String message) {
                view.showError(2, message);
            }
        });
    }

    @Override
    public void bindCard(String code, String cardNo, String phone) {
        view.showLoading();
        ApiClient.getInstance().bindCard("3601" + cardNo, phone, code, new HttpCallback<BindCardResult>() {
            @Override
            public void onSuccess(Response<BindCardResult> response) {
                view.hideTip();
                // Step 1 with an empty Bundle tells the view that binding finished; nothing from
                // the answer is passed on.
                view.onBindCardSuccess(1, new Bundle());
            }

            @Override
            public void onError(Response<BindCardResult> response, String code, String message) {
                view.showError(3, message);
            }

            @Override
            public void onError(int code, String message) {
                view.showError(3, message);
            }
        });
    }
}
