package com.privevia.gtkairrecharge.mvp.nocardrecharge.presenter;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.privevia.gtkairrecharge.bean.ServerBackWeiOrderMess;
import com.privevia.gtkairrecharge.http.bean.BalanceBean;
import com.privevia.gtkairrecharge.http.bean.LoadResp;
import com.privevia.gtkairrecharge.mvp.nocardrecharge.contract.SelectMoneyPresenter;
import com.privevia.gtkairrecharge.mvp.nocardrecharge.contract.SelectMoneyView;
import com.privevia.gtkairrecharge.net.api.ApiClient;
import com.privevia.gtkairrecharge.net.api.HttpCallback;
import com.privevia.gtkairrecharge.net.api.ServerConfig;

import retrofit2.Response;

/**
 * Amount and payment of a recharge without the card: the payment order of the chosen channel and
 * its result, which the server turns into a load waiting for the card's next read.
 */
public class RechargeSelectMoneyPresenter implements SelectMoneyPresenter {
    private final SelectMoneyView view;

    public RechargeSelectMoneyPresenter(SelectMoneyView view) {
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
    public void queryAccountMoney(String cardNo) {
        ApiClient.getInstance().queryAccountBalance(new HttpCallback<BalanceBean>() {
            @Override
            public void onSuccess(Response<BalanceBean> response) {
                view.setAccountMoney(response.body().getBalanceInt());
            }

            @Override
            public void onError(Response<BalanceBean> response, String code, String message) {
                view.handleResultCode("2", message);
            }

            @Override
            public void onError(int code, String message) {
                view.handleResultCode("2", message);
            }
        });
    }

    @Override
    public void createOrder(String cardNo, int plateColor, String plate, int money, int payType, int type) {
        view.showLoading();
        ApiClient.getInstance().createRechargeOrder(cardNo, plateColor, plate, money, payType, type,
                new HttpCallback<JsonObject>() {
                    @Override
                    public void onSuccess(Response<JsonObject> response) {
                        view.dismissLoading();
                        JsonObject order = response.body();
                        String orderNo = order.get("tradeNo").getAsString();
                        view.setOrderNo(orderNo);
                        Bundle data = new Bundle();
                        data.putString("payUrl", order.get("payUrl").getAsString());
                        if (payType == 1) {
                            view.dispatchPay(2, data);
                        } else if (payType == 3) {
                            data.putString("url", ServerConfig.apiBaseUrl() + "website/abcpay/" + orderNo);
                            data.putString("order", orderNo);
                            data.putString("cardNo", cardNo);
                            data.putString("money", String.valueOf(money));
                            view.dispatchPay(3, data);
                        } else if (payType == 4) {
                            ServerBackWeiOrderMess mess = new ServerBackWeiOrderMess();
                            mess.setAppid(order.get("appid").getAsString());
                            mess.setPartnerid(order.get("partnerid").getAsString());
                            mess.setPrepayid(order.get("prepayid").getAsString());
                            mess.setExtension(order.get("extension").getAsString());
                            mess.setNoncestr(order.get("noncestr").getAsString());
                            mess.setTimestamp(order.get("timestamp").getAsString());
                            mess.setSign(order.get("sign").getAsString());
                            data.putParcelable("weiBack", mess);
                            view.dispatchPay(4, data);
                        } else if (payType == 6) {
                            view.dispatchPay(5, data);
                        } else {
                            view.dispatchPay(payType + 100, data);
                        }
                    }

                    @Override
                    public void onError(Response<JsonObject> response, String code, String message) {
                        view.dismissLoading();
                        view.handleResultCode("1", message);
                    }

                    @Override
                    public void onError(int code, String message) {
                        view.dismissLoading();
                        view.handleResultCode("1", message);
                    }
                });
    }

    @Override
    public void queryPayResult(String orderNo, int payType) {
        ApiClient.getInstance().queryPayResult(orderNo, payType, new HttpCallback<LoadResp>() {
            @Override
            public void onSuccess(Response<LoadResp> response) {
                view.onBillLoaded(response.body());
            }

            @Override
            public void onError(Response<LoadResp> response, String code, String message) {
                view.handleResultCode("03".equals(code) ? "3" : "1", message);
            }

            @Override
            public void onError(int code, String message) {
                view.handleResultCode("3", message);
            }
        });
    }
}
