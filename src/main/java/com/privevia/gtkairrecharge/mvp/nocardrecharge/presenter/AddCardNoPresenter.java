/*
 * Validates a typed card number for a recharge without the card. It asks the server for the card
 * issued under the number and accepts the number only when that card's plate equals the typed
 * plate, ignoring case. On a match the view gets type 1. On a mismatch or any failure, the view
 * shows a message along with the typed number.
 */
package com.privevia.gtkairrecharge.mvp.nocardrecharge.presenter;

import com.privevia.gtkairrecharge.http.bean.CardInfo;
import com.privevia.gtkairrecharge.mvp.nocardrecharge.contract.AddCardNoView;
import com.privevia.gtkairrecharge.net.api.ApiClient;
import com.privevia.gtkairrecharge.net.api.HttpCallback;

import retrofit2.Response;

/**
 * Looks the typed number up on the server and accepts it when the card issued under it carries the
 * typed plate.
 */
public class AddCardNoPresenter implements com.privevia.gtkairrecharge.mvp.nocardrecharge.contract.AddCardNoPresenter {
    private final AddCardNoView view;

    public AddCardNoPresenter(AddCardNoView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void checkCardInfo(String cardNo, int plateColor, String plate) {
        view.showLoading();
        // Same "3601" prefix as the binding calls; the view gets cardNo back without it.
        ApiClient.getInstance().queryCardInfo("3601" + cardNo, new HttpCallback<CardInfo>() {
            @Override
            public void onSuccess(Response<CardInfo> response) {
                view.dismissTip();
                // For example, a typed "abc123" matches "ABC123"; a mismatch shows the
                // card-and-plate mismatch text.
                if (plate.equalsIgnoreCase(response.body().getVehiclePlate())) {
                    view.submitCardInfo(1);
                } else {
                    view.showMessage(cardNo, "卡号与车牌号码不符");
                }
            }

            @Override
            public void onError(Response<CardInfo> response, String code, String message) {
                view.dismissTip();
                view.showMessage(cardNo, message);
            }

            @Override
            public void onError(int code, String message) {
                view.dismissTip();
                view.showMessage(cardNo, message);
            }
        });
    }
}
