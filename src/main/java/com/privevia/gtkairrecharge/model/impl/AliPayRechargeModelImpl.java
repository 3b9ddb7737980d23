/*
 * Drives Alipay order actions for a card: paying, closing and refunding orders over HTTP, and
 * handing finished payments to other screens. Each action starts at doActionForCard, which either
 * uses the card's stored token or first fetches one on a CardTokenTask thread. doAction then picks
 * a request by payType, and the same number returns as the callback tag in onSuccess. A payment
 * query returns a pay string that PayTask runs, and its outcome is posted to PayResultHandler on
 * the main looper, which checks the signature and opens the success screen. The context must be an
 * Activity that is also a BaseSubActivity, because the loading dialogs, PayTask and finish all
 * cast it.
 */
package com.privevia.gtkairrecharge.model.impl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alipay.sdk.app.PayTask;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.TransferSuccessAct;
import com.privevia.gtkairrecharge.activity.WriteCardActivity;
import com.privevia.gtkairrecharge.activity.base.BaseSubActivity;
import com.privevia.gtkairrecharge.bean.CardInfoShow;
import com.privevia.gtkairrecharge.bean.PayUrl;
import com.privevia.gtkairrecharge.bean.RechargeInfo;
import com.privevia.gtkairrecharge.bean.RechargeOrder;
import com.privevia.gtkairrecharge.bean.request.RespData;
import com.privevia.gtkairrecharge.bean.request.RespModel;
import com.privevia.gtkairrecharge.d.DbManager;
import com.privevia.gtkairrecharge.fragment.RechargeRecordsFragment;
import com.privevia.gtkairrecharge.http.base.okhttp.OkHttpRequest;
import com.privevia.gtkairrecharge.callback.HttpCallback;
import com.privevia.gtkairrecharge.http.OkHttpManager;
import com.privevia.gtkairrecharge.model.RechargeView;
import com.privevia.gtkairrecharge.security.AliPayResult;
import com.privevia.gtkairrecharge.security.SignatureChecker;
import com.privevia.gtkairrecharge.util.DecimalUtils;
import com.privevia.gtkairrecharge.util.DialogUtil;
import com.privevia.gtkairrecharge.util.ToastUtil;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 封装支付流程，其中包括查询token。
 */
public class AliPayRechargeModelImpl implements HttpCallback, RechargeView {
    /**
     * Used for the database, toasts, broadcasts and starting activities. It is package-visible so
     * that CardTokenTask can show its toast on it.
     */
    Context context;
    /**
     * Created anew by each payment query, so the tag 3 reply in onSuccess must follow a
     * queryPayInfo call on this instance.
     */
    private PayResultHandler resultHandler;

    public AliPayRechargeModelImpl(Context context) {
        this.context = context;
    }

    /**
     * Looks up the card in the local database. A missing card or a card without a token sends the
     * work to a background CardTokenTask, which fetches a token and then calls doAction itself;
     * otherwise doAction runs at once on the caller's thread.
     */
    public void doActionForCard(String cardNo, int payType, String orderNo) {
        CardInfoShow cardInfoShow = DbManager.getInstance(context).queryCard(cardNo);
        // token为空，先去授权，再进行操作
        if (cardInfoShow == null || cardInfoShow.getCardToken() == null) {
            new Thread(new CardTokenTask(this, cardNo, payType, orderNo)).start();
        } else {
            doAction(cardInfoShow.getCardToken(), payType, orderNo, cardNo);
        }
    }

    /**
     * payType doubles as the request's callback tag: 1 closes, 2 refunds and 3 queries payment
     * info. Any other value does nothing, with no loading dialog and no message. cardNo is used
     * only by the payment query.
     */
    public void doAction(String accessToken, int payType, String orderNo, String cardNo) {
        switch (payType) {
            case 2://退款
                refundOrder(accessToken, orderNo);
                break;
            case 1://取消
                closePayment(accessToken, orderNo);
                break;
            case 3://支付
                queryPayInfo(accessToken, orderNo, cardNo);
                break;
        }
    }

    /**
     * Sends the order number with a bearer token, and onSuccess handles the reply under tag 1.
     */
    private void closePayment(String accessToken, String orderNo) {
        Map<String, String> headerPram = new HashMap<>();
        headerPram.put("Authorization", "Bearer " + accessToken);

        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("orderNo", orderNo);

        OkHttpRequest closeRequest = new OkHttpRequest("http://203.0.113.10:8020/arsapp-jx/payment/close", "POST", mapParam, headerPram);

        showLoading();
        // postOnActivity is given the activity, while the payment query uses OkHttpManager.post
        // without one.
        OkHttpManager.postOnActivity((Activity) context, closeRequest, 1, this);
    }

    /**
     * Pays an order. A 20-character card number loses its first four characters, so 20 digits
     * become the last 16, and any other length passes unchanged into a type 3 action. A null
     * cardNo fails here on length.
     */
    @Override
    public void showMessage(String cardNo, String orderNo) {
        if (cardNo.length() == 20) {
            cardNo = cardNo.substring(4, 20);
        }
        doActionForCard(cardNo, 3, orderNo);
    }

    private void queryPayInfo(String accessToken, String orderNo, String cardNo) {//查询支付信息

        // The handler is built before the request goes out, because the tag 3 reply in onSuccess
        // posts to it.
        showLoading();
        resultHandler = new PayResultHandler(cardNo);

        Map<String, String> headerPram = new HashMap<>();
        headerPram.put("Authorization", "Bearer " + accessToken);
        String eCardNo = cardNo;
        // Only a 20-character number starting with 3601 is shortened, and it is then sent as its
        // last 16 characters. A 16-character number or a null is sent as given.
        if (eCardNo != null && eCardNo.length() == 20 && eCardNo.startsWith("3601")) {
            eCardNo = eCardNo.substring(4, eCardNo.length());
        }
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("cardNo", eCardNo);
        mapParam.put("orderNo", orderNo);
        OkHttpRequest queryOrderRequest = new OkHttpRequest("http://203.0.113.10:8020/arsapp-jx/payment/information", "GET", mapParam, headerPram);
        // Tag 3 makes onSuccess parse the reply as a PayUrl and start the Alipay payment.
        OkHttpManager.post(queryOrderRequest, 3, this);
    }

    /**
     * Asks for confirmation first. Only the confirm control runs CancelConfirmCallback, which
     * passes payType 2 for this order, and doAction routes 2 to refundOrder.
     */
    @Override
    public void showResult(String cardNo, String orderNo) {
        showConfirmDialog("", "是否确定要取消这笔订单", new CancelConfirmCallback(this, cardNo, orderNo));
    }

    /**
     * Posts a refund request for the order with a bearer token, and the reply returns to onSuccess
     * under tag 2.
     */
    private void refundOrder(String accessToken, String orderNo) {
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("orderNo", orderNo);
        Map<String, String> headParam = new HashMap<>();
        headParam.put("Authorization", "Bearer " + accessToken);
        OkHttpRequest request = new OkHttpRequest("http://203.0.113.10:8020/arsapp-jx/payment/refund", "POST", mapParam, headParam);
        showLoading();
        OkHttpManager.postOnActivity((Activity) context, request, 2, this);
    }

    /**
     * Same as showRechargeInfoChecked with the recharge exception flag set to true.
     */
    @Override
    public void showRechargeInfo(String cardNo, RechargeInfo rechargeInfo) {
        showRechargeInfoChecked(cardNo, rechargeInfo, true);
    }

    /**
     * Builds an alipay RechargeOrder with status 1 and opens WriteCardActivity, with the order
     * under "model" and the flag under "rechargeException".
     */
    @Override
    public void showRechargeInfoChecked(String cardNo, RechargeInfo rechargeInfo, boolean isCheckRechargeException) {
        RechargeOrder queryOrder = new RechargeOrder();
        queryOrder.setType("alipay");
        queryOrder.setOrderNo(rechargeInfo.getOrderNumber());
        queryOrder.setStatus(Byte.parseByte("1"));
        // A 16-character number gets 3601 put in front, making 20 characters; any other length is
        // stored unchanged.
        if (cardNo.length() == 16) {
            queryOrder.setFaceCardNumber("3601" + cardNo);
        } else {
            queryOrder.setFaceCardNumber(cardNo);
        }
        // The amount is converted to a double and its fraction is dropped, so 25.9 becomes 25.
        queryOrder.setTotalFee(Double.valueOf(rechargeInfo.getInAmount()).intValue());

        Bundle bundle = new Bundle();
        bundle.putBoolean("rechargeException", isCheckRechargeException);
        bundle.putSerializable("model", queryOrder);
        Intent intent = new Intent();
        // If WriteCardActivity is already in the task, CLEAR_TOP closes the activities above it
        // rather than stacking a second copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(context, WriteCardActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Broadcasts RechargeRecordsFragment's action with no extras after a close, a refund or a
     * verified payment.
     */
    private void notifyRecordsChanged() {
        Intent intent = new Intent(RechargeRecordsFragment.rechargeAction);
        context.sendBroadcast(intent);
    }

    /**
     * Hides the loading dialog first, then parses content by callbackTag, which is the payType
     * that started the request. A parse failure shows the error_format string and returns.
     */
    @Override
    public void onSuccess(int callbackTag, int code, String content, Response headers) {
        hideLoading();
        Gson gson = new Gson();
        switch (callbackTag) {
            case 1:// 关闭订单
                RespData data = null;
                // Case 1 catches any exception while parsing, while cases 2 and 3 catch only
                // JsonParseException.
                try {
                    data = gson.fromJson(content, RespData.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(context, context.getString(R.string.error_format));
                    return;
                }

                // Response code "00" counts as success. Otherwise the server message is shown, or
                // empty text when there is none.
                if (data != null && data.getResponseCode().equals("00")) {// 关闭成功
                    ToastUtil.show(context, "");
                    notifyRecordsChanged();
                } else {
                    String msg = "";
                    if (data != null && !TextUtils.isEmpty(data.getMessage())) {
                        msg = data.getMessage();
                    }
                    ToastUtil.show(context, msg);
                }
                break;
            case 2:// 订单退款
                RespModel model = null;
                try {
                    model = gson.fromJson(content, RespModel.class);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                    ToastUtil.show(context, context.getString(R.string.error_format));
                    return;
                }
                // A reply without RespData shows an empty message, and a non-"00" reply shows the
                // server's message.
                if (model != null && model.getRespData() != null && model.getRespData().getResponseCode().equals("00")) {
                    ToastUtil.show(context, "退款申请已提交");
                    notifyRecordsChanged();
                }else if (model != null && model.getRespData() != null) {
                    String msg = model.getRespData().getMessage();
                    ToastUtil.show(context, msg);
                }else {
                    String msg = "";
                    ToastUtil.show(context, msg);
                }
                break;
            case 3:// 查询订单支付信息
                PayUrl payUrl = null;
                try {
                    payUrl = gson.fromJson(content, PayUrl.class);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                    ToastUtil.show(context, context.getString(R.string.error_format));
                    return;
                }

                // On "00", PayTask.pay runs the payment with the returned string, and its result
                // text goes to the main-looper handler as message 1.
                if (payUrl != null && payUrl.getRespData().getResponseCode().equals("00")) {
                    PayTask aliPay = new PayTask((Activity) context);
                    String result = aliPay.pay(payUrl.getUrl());

                    Message msg = resultHandler.obtainMessage();
                    msg.what = 1;
                    msg.obj = result;
                    resultHandler.sendMessage(msg);
                } else if (payUrl != null) {
                    String errorMsg = payUrl.getRespData().getMessage();
                    if (!TextUtils.isEmpty(errorMsg)) {
                        ToastUtil.show(context, errorMsg);
                    } else {
                        ToastUtil.show(context, "订单生成失败！");
                    }
                }
                break;
        }
    }

    /**
     * Runs on the main looper, so the toasts, the broadcast and the activity start happen on the
     * UI thread whichever thread posted the result. It keeps the card number of the query that
     * created it.
     */
    public class PayResultHandler extends Handler {
        private String cardNo;

        public PayResultHandler(String cardNo) {
            super(Looper.getMainLooper());
            this.cardNo = cardNo;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String content = (String) msg.obj;
            // Only status 9000 takes the success branch, and any other status shows the result's
            // message. A 9000 result whose signature check fails shows nothing at all.
            AliPayResult payResult = new AliPayResult(content);
            if (payResult.getResultStatus().equals("9000")) {
                if (SignatureChecker.verifySign(payResult.getResult())) {
                    // out_trade_no and total_fee are read from the signed result string, not from
                    // this instance's earlier request.
                    Map<String, String> params = SignatureChecker.parseParams(payResult.getResult());
                    String orderNo = params.get("out_trade_no");
                    String amount = params.get("total_fee");
                    if (cardNo.length() == 16) {
                        cardNo = "" + cardNo;
                    }

                    RechargeOrder queryOrder = new RechargeOrder();
                    queryOrder.setOrderNo(orderNo);
                    // total_fee is multiplied by 100 through DecimalUtils.multiply2 and then
                    // truncated to an int, so 12.5 would give 1250.
                    queryOrder.setTotalFee(Double.valueOf(DecimalUtils.multiply2(Double.valueOf(amount), 100)).intValue());
                    queryOrder.setFaceCardNumber(cardNo);
                    queryOrder.setStatus(Byte.parseByte("1"));
                    // The pay time is the device clock at the moment the result arrives.
                    queryOrder.setPayTime(new Date());

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("order", queryOrder);
                    Intent intent = new Intent(context, TransferSuccessAct.class);
                    intent.putExtras(bundle);
                    // The records list is told to reload before the success screen opens and the
                    // current activity finishes.
                    notifyRecordsChanged();
                    context.startActivity(intent);
                    finishActivity();
                }
            } else {
                ToastUtil.show(context, payResult.getMessage());
            }
        }
    }

    /**
     * Any non-success HTTP status, under every tag, hides the loader and shows an empty toast.
     */
    @Override
    public void onHttpError(int callbackTag, int code, String content, Response headers) {
        hideLoading();
        ToastUtil.show(context, "");
    }

    /**
     * A network failure shows the content text passed in by the caller.
     */
    @Override
    public void onFailure(int callbackTag, String content, Request request, IOException e) {
        hideLoading();
        ToastUtil.show(context, content);
    }

    /**
     * Inflates dialog_confirm, sets the title and message, and wires three controls: close and
     * cancel only cancel the dialog, while confirm cancels it and then runs callback.
     */
    private void showConfirmDialog(String title, String msg, OnConfirmListener callback) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
        View closeView = view.findViewById(R.id.iv_close);
        View cancelView = view.findViewById(R.id.tv_dialog_cancel);
        View confirmView = view.findViewById(R.id.tv_dialog_confirm);
        TextView titleView = (TextView) view.findViewById(R.id.tv_dialog_title);
        TextView msgView = (TextView) view.findViewById(R.id.tv_dialog_msg);
        final Dialog dialog = DialogUtil.createViewDialog(context, view);
        titleView.setText(title);
        msgView.setText(msg);

        closeView.setOnClickListener(new CloseDialogListener(this, dialog));

        cancelView.setOnClickListener(new CancelDialogListener(this, dialog));

        confirmView.setOnClickListener(new ConfirmDialogListener(this, dialog, callback));

        dialog.show();
    }

    /**
     * Its fields are bound by the generated ViewInjector from the ids in their annotations. No
     * holder is created in this class.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_dialog_title)
        TextView mTvDialogTitle;
        @InjectView(R.id.iv_dialog_close)
        ImageView mIvDialogClose;

        //订单详情
        @InjectView(R.id.tv_order_no)
        TextView mTvOrderNo;
        @InjectView(R.id.tv_in_amount)
        TextView mTvInAmount;
        @InjectView(R.id.tv_create_time)
        TextView mTvCreateTime;
        @InjectView(R.id.tv_pay_time)
        TextView mTvPayTime;
        @InjectView(R.id.tv_trade_no)
        TextView mTvTradeNo;
        @InjectView(R.id.tv_buyer_email)
        TextView mTvBuyerEmail;
        @InjectView(R.id.tv_state)
        TextView mTvState;
        @InjectView(R.id.ll_order_details)
        LinearLayout mLlOrderDetails;
        @InjectView(R.id.iv_divider)
        ImageView mIvDivider;
        @InjectView(R.id.tv_out_amount)
        TextView mTvOutAmount;
        @InjectView(R.id.tv_out_time)
        TextView mTvOutTime;
        @InjectView(R.id.tv_out_channels)
        TextView mTvOutChannels;
        @InjectView(R.id.tv_out_state)
        TextView mTvOutState;
        @InjectView(R.id.ll_write_details)
        LinearLayout mLlWriteDetails;
        @InjectView(R.id.btn_confirm)
        Button mBtnConfirm;
    }

    /**
     * Shows the shared loading dialog with the tv_loading_message text. The cast throws
     * ClassCastException if the context is not a BaseSubActivity.
     */
    public void showLoading() {
        ((BaseSubActivity) context).showLoadingDialogProgress(context.getString(R.string.tv_loading_message));
    }

    /**
     * Dismisses the dialog started by showLoading. Every onSuccess, onHttpError and onFailure call
     * goes through here.
     */
    public void hideLoading() {
        ((BaseSubActivity) context).dismissLoadingDialog();
    }

    /**
     * Closes the activity behind context after a verified payment has opened the success screen.
     */
    private void finishActivity() {
        ((Activity) context).finish();
    }

    /**
     * The action that showConfirmDialog's confirm control runs after the dialog is cancelled.
     */
    interface OnConfirmListener {
        void onConfirm();
    }
}
