/*
 * Presenter between the card recharge amount screen and ApiClient. Every request callback either
 * updates the view at once or, while the screen is stopped, queues itself and runs again on the
 * next start(). createOrder turns the server's order into a numbered view step that depends on the
 * payment type. queryBalance, createOrder and queryPayResult report failures to handleError with
 * codes "2", "1" and "3" so the view can tell them apart.
 */
package com.privevia.gtkairrecharge.mvp.cardrecharge.presenter;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.privevia.gtkairrecharge.bean.ServerBackWeiOrderMess;
import com.privevia.gtkairrecharge.http.bean.BalanceBean;
import com.privevia.gtkairrecharge.http.bean.LoadResp;
import com.privevia.gtkairrecharge.mvp.cardrecharge.selectmoney.CardRechargePresenter;
import com.privevia.gtkairrecharge.mvp.cardrecharge.selectmoney.CardRechargeView;
import com.privevia.gtkairrecharge.net.api.ApiClient;
import com.privevia.gtkairrecharge.net.api.HttpCallback;
import com.privevia.gtkairrecharge.net.api.ServerConfig;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Amount and payment step of a recharge with the card: the account balance, the payment order of
 * the chosen channel, and the pay result that issues the load order.
 */
public class SelectMoneyPresenter implements CardRechargePresenter {
    /** The server answers this code while the payment is not confirmed yet. */
    static final String NOT_CONFIRMED = "03";
    private final Context context;
    private final CardRechargeView view;
    /**
     * This flag is false until the first start(), so answers that arrive before then are held as
     * well.
     */
    private boolean active;
    /** Answers that arrived while the screen was stopped, delivered by the next start(). */
    private final List<Runnable> held = new ArrayList<>();

    public SelectMoneyPresenter(Context context, CardRechargeView view) {
        this.context = context;
        this.view = view;
        // The presenter registers itself at construction, so the view can call it as soon as the
        // presenter exists.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        active = true;
        // The queue is copied and cleared before running. If a replayed answer finds the screen
        // stopped again, it adds itself back to held; looping over held directly would then throw
        // ConcurrentModificationException, and clearing afterwards would lose that answer.
        List<Runnable> answers = new ArrayList<>(held);
        held.clear();
        for (Runnable answer : answers) {
            // Held answers are replayed in the order they arrived.
            answer.run();
        }
    }

    @Override
    public void stop() {
        active = false;
    }

    /** While the screen is stopped, keeps the answer for the next start() and returns true. */
    private boolean hold(Runnable answer) {
        // A true result tells the caller to return without touching the view.
        if (!active) {
            held.add(answer);
        }
        return !active;
    }

    @Override
    public void queryBalance(String cardNo) {
        ApiClient.getInstance().queryAccountBalance(new HttpCallback<BalanceBean>() {
            @Override
            public void onSuccess(Response<BalanceBean> response) {
                // The lambda calls this same method again, so the replay passes through hold once
                // more and is held again if the screen has stopped in the meantime.
                if (hold(() -> onSuccess(response))) return;
                view.showBalance(response.body().getBalanceInt());
            }

            @Override
            public void onError(Response<BalanceBean> response, String code, String message) {
                if (hold(() -> onError(response, code, message))) return;
                // Both failure forms, a server error code or no answer at all, report "2", which
                // marks a balance failure.
                view.handleError("2", message);
            }

            @Override
            public void onError(int code, String message) {
                if (hold(() -> onError(code, message))) return;
                view.handleError("2", message);
            }
        });
    }

    @Override
    public void createOrder(String cardNo, int plateColor, String plate, int money, int payType, int type) {
        // Loading is shown before the request is sent. Each callback hides it on delivery, so for
        // a held answer the spinner hides only when that answer is replayed.
        view.showLoading();
        ApiClient.getInstance().createRechargeOrder(cardNo, plateColor, plate, money, payType, type,
                new HttpCallback<JsonObject>() {
                    @Override
                    public void onSuccess(Response<JsonObject> response) {
                        if (hold(() -> onSuccess(response))) return;
                        view.hideLoading();
                        JsonObject order = response.body();
                        // Every payment type reads tradeNo and payUrl from the body; payUrl goes
                        // into the Bundle for every step.
                        String tradeNo = order.get("tradeNo").getAsString();
                        view.setTradeNo(tradeNo);
                        Bundle data = new Bundle();
                        data.putString("payUrl", order.get("payUrl").getAsString());
                        // Mapping from payType to step: 1 gives 2, 3 gives 3, 4 gives 4 and 6
                        // gives 5. Any other value gives payType + 100, for example 2 gives 102.
                        if (payType == 1) {
                            view.handleStep(2, data);
                        } else if (payType == 3) {
                            // The page address is the API base plus "website/abcpay/" plus the
                            // trade number, for example tradeNo "T1" ends in "website/abcpay/T1".
                            // The money is passed on as a decimal string.
                            data.putString("url", ServerConfig.apiBaseUrl() + "website/abcpay/" + tradeNo);
                            data.putString("order", tradeNo);
                            data.putString("cardNo", cardNo);
                            data.putString("money", String.valueOf(money));
                            view.handleStep(3, data);
                        } else if (payType == 4) {
                            // The seven pay-request fields for this type are copied from the body
                            // into a Parcelable, and each of them must be present.
                            ServerBackWeiOrderMess mess = new ServerBackWeiOrderMess();
                            mess.setAppid(order.get("appid").getAsString());
                            mess.setPartnerid(order.get("partnerid").getAsString());
                            mess.setPrepayid(order.get("prepayid").getAsString());
                            mess.setExtension(order.get("extension").getAsString());
                            mess.setNoncestr(order.get("noncestr").getAsString());
                            mess.setTimestamp(order.get("timestamp").getAsString());
                            mess.setSign(order.get("sign").getAsString());
                            data.putParcelable("weiBack", mess);
                            view.handleStep(4, data);
                        } else if (payType == 6) {
                            view.handleStep(5, data);
                        } else {
                            // The offset of 100 keeps unknown types apart from steps 2 to 5.
                            view.handleStep(payType + 100, data);
                        }
                    }

                    @Override
                    public void onError(Response<JsonObject> response, String code, String message) {
                        if (hold(() -> onError(response, code, message))) return;
                        view.hideLoading();
                        // "1" marks an order failure, whether the server answered with an error or
                        // did not answer.
                        view.handleError("1", message);
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (hold(() -> onError(code, message))) return;
                        view.hideLoading();
                        view.handleError("1", message);
                    }
                });
    }

    @Override
    public void queryPayResult(String tradeNo, int payType) {
        ApiClient.getInstance().queryPayResult(tradeNo, payType, new HttpCallback<LoadResp>() {
            @Override
            public void onSuccess(Response<LoadResp> response) {
                if (hold(() -> onSuccess(response))) return;
                // The whole LoadResp, including its bill number, goes to the view to start the
                // load.
                view.onLoadSuccess(response.body());
            }

            @Override
            public void onError(Response<LoadResp> response, String code, String message) {
                if (hold(() -> onError(response, code, message))) return;
                // Only server code "03", an unconfirmed payment, maps to "3"; any other server
                // code maps to "1". For example "03" gives "3" and "05" gives "1".
                view.handleError(NOT_CONFIRMED.equals(code) ? "3" : "1", message);
            }

            @Override
            public void onError(int code, String message) {
                if (hold(() -> onError(code, message))) return;
                // With no server answer, the result is reported as "3", the same as an unconfirmed
                // payment, not as the "1" of a failure.
                view.handleError("3", message);
            }
        });
    }
}
