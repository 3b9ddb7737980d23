/*
 * Shows the result of a card payment order and offers refund, write-card and return actions.
 * onCreate reads a RechargeOrder from the intent and fills the views from it. It then asks the
 * server for the matching payment record; when exactly one comes back, it overwrites the amounts
 * and time. A refund must first be confirmed in a dialog. It then uses a card token stored in the
 * local database, or else starts a background runnable; the refund POST sends the token as a
 * bearer header. Both requests report through the same HttpCallback methods, told apart by request
 * codes 1545 and 4784.
 */
package com.privevia.gtkairrecharge.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.base.BaseSubActivity;
import com.privevia.gtkairrecharge.bean.CardInfoShow;
import com.privevia.gtkairrecharge.bean.RechargeInfo;
import com.privevia.gtkairrecharge.bean.RechargeOrder;
import com.privevia.gtkairrecharge.bean.TransferHttpResp;
import com.privevia.gtkairrecharge.callback.HttpCallback;
import com.privevia.gtkairrecharge.d.DbManager;
import com.privevia.gtkairrecharge.http.OkHttpManager;
import com.privevia.gtkairrecharge.http.base.okhttp.OkHttpRequest;
import com.privevia.gtkairrecharge.util.DateUtil;
import com.privevia.gtkairrecharge.util.DialogUtils;
import com.privevia.gtkairrecharge.util.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransferSuccessAct extends BaseSubActivity implements HttpCallback{
    @InjectView(R.id.tv_result)
    TextView mTvResult;
    @InjectView(R.id.tv_card_number)
    TextView mTvCardNumber;
    @InjectView(R.id.ll_card_no)
    LinearLayout mLlCardNo;
    @InjectView(R.id.tv_balance)
    TextView mTvBalance;
    @InjectView(R.id.tv_order_no_label)
    TextView mTvOrderNoLabel;
    @InjectView(R.id.tv_order_no)
    TextView mTvOrderNo;
    @InjectView(R.id.tv_pay_money_label)
    TextView mTvPayMoneyLabel;
    @InjectView(R.id.tv_money)
    TextView mTvMoney;
    @InjectView(R.id.tv_order_type)
    TextView mTvOrderType;
    @InjectView(R.id.tv_pay_time)
    TextView mTvPayTime;
    @InjectView(R.id.ll_result)
    LinearLayout mLlResult;
    @InjectView(R.id.tv_refund_transfer)
    TextView mTvRefundTransfer;
    @InjectView(R.id.tv_write_card)
    TextView mTvWriteCard;
    @InjectView(R.id.tv_write_card_next)
    TextView mTvWriteCardNext;
    @InjectView(R.id.ll_tranfer)
    LinearLayout mLlTranfer;
    @InjectView(R.id.btn_finish)
    Button mBtnFinish;
    /**
     * Read from the intent extra "order"; stays null when the extra is absent, and initDialogs
     * then leaves the fields blank.
     */
    private RechargeOrder order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_success);
        ButterKnife.inject(this);
        // initTitleBar must run first, because it loads order, which initDialogs and
        // queryPaymentInfo both read.
        initTitleBar();
        initDialogs();
        queryPaymentInfo();
        // The result is OK as soon as the screen opens, so leaving by the back button also reports
        // OK to the caller.
        setResult(RESULT_OK);
    }

    private void initTitleBar(){
        Intent intent = getIntent();
        if(intent.getSerializableExtra("order")!=null){
            order = (RechargeOrder)intent.getSerializableExtra("order");
        }
    }

    private void initDialogs(){
        setBarTitle("卡充值");
        if(order!=null){
            mTvCardNumber.setText(order.getFaceCardNumber());
            mTvOrderNo.setText(order.getOrderNo());
            double totalFee = order.getTotalFee();
            // 订单金额
            String payTotal = String.format("%.2f", totalFee/100);
            mTvMoney.setText("￥" + payTotal);
            // 卡余额
            mTvBalance.setText("￥" + payTotal);
            mTvOrderType.setText("支付宝");
            String payTime = order.getPayTime();
            // Here the pay time goes through DateUtil.formatDateTime, while showPaymentInfo shows
            // the server's string as received.
            mTvPayTime.setText(DateUtil.formatDateTime(payTime));
        }
    }

    /**
     * 查询订单详情
     */
    private void queryPaymentInfo() {
        Map<String,String> params = new HashMap<>();
        String cardNum = order.getFaceCardNumber();
        // A 20-character card number keeps only its last 16 characters (indices 4 to 19), e.g.
        // "ABCD1234567890123456" becomes "1234567890123456"; any other length is sent unchanged.
        cardNum = cardNum.length() == 20 ? cardNum.substring(4, 20) : cardNum;
        params.put("cardNo",cardNum);
        params.put("orderNo",order.getOrderNo());

        // 请求充值信息
        OkHttpRequest okHttpRequest =
                new OkHttpRequest("http://203.0.113.10:8020/arsapp-jx/payment/orders","GET" ,params);
        showLoadingDialogProgress(getString(R.string.tv_loading_message));
        // Request code 1545 routes the reply to the first branch of onSuccess; an error on this
        // code only closes the loading dialog.
        OkHttpManager.postOnActivity(this, okHttpRequest,1545,this);
    }

    /**
     * 显示充值
     * @param info
     */
    private void showPaymentInfo(RechargeInfo info) {
        // Called only when the query returns exactly one record, and overwrites what initDialogs
        // showed from the intent order.
        mTvCardNumber.setText(order.getFaceCardNumber());
        double totalFee = info.getInAmount();
        // “订单金额”&“卡余额”
        String amount = String.format("%.2f", totalFee/100);
        mTvBalance.setText("￥" + amount);
        mTvMoney.setText("￥" + amount);
        mTvOrderType.setText("支付宝");
        String payTime = info.getPayTime();
        mTvPayTime.setText(payTime);
    }

    @OnClick(R.id.btn_finish)
    public void btnFinishOnClick(){
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.tv_refund_transfer)
    public void refundTransfer(){
        String cardNum = order.getFaceCardNumber();
        // Same 20-to-16 character trim as queryPaymentInfo, so the query and the refund identify
        // the card the same way.
        cardNum = cardNum.length() == 20 ? cardNum.substring(4,20) : cardNum;
        String orderNo = order.getOrderNo();
        // Nothing is refunded until the confirm view is tapped. That tap closes the dialog and
        // calls the listener built from the trimmed card number and the order number.
        showConfirmDialog("退款","是否确定要取消这笔订单",
                new TransferAuthCallbackImpl(TransferSuccessAct.this,cardNum,orderNo));
    }

    /**
     * 查询卡令牌，并进行退款操作
     * @param cardNum
     * @param orderNo
     */
    public void startRefund(String cardNum,String orderNo){
        // Looked up by the trimmed card number; a stored card with no token counts the same as no
        // stored card.
        CardInfoShow save = DbManager.getInstance(this).queryCard(cardNum);
        if (save != null && save.getCardToken() != null){
            this.sendRefundRequest(save.getCardToken(),orderNo);
        }else {
            // Otherwise starts a new thread on each call, running TransferAuthRunnable with the
            // same card number and order number.
            Thread thread = new Thread(new TransferAuthRunnable(TransferSuccessAct.this,cardNum,orderNo));
            thread.start();
        }
    }

    /**
     * 发送退款请求
     * @param token
     * @param orderNo
     */
    final void sendRefundRequest(final String token, final String orderNo) {

        Map<String,String> params = new HashMap<String, String>();
        // Only the order number goes in the parameters; the token goes in the Authorization header
        // as "Bearer " followed by the token.
        params.put("orderNo", orderNo);

        Map<String,String> headers = new HashMap<String, String>();
        headers.put("Authorization","Bearer " + token);

        OkHttpRequest orgRequest =
                new OkHttpRequest("http://203.0.113.10:8020/arsapp-jx/payment/refund","POST" ,params,headers);
        showLoadingDialogProgress(getString(R.string.tv_loading_message));
        // Request code 4784 routes the reply to the refund branch of onSuccess, and makes
        // onHttpError and onFailure toast their message.
        OkHttpManager.postOnActivity(this, orgRequest,4784,this);
    }

    @OnClick(R.id.tv_write_card)
    public void writeCardAction(){
        if(order != null){
            // Reads the order again from the intent instead of using the field, sets its type, and
            // passes it on under the key "model".
            RechargeOrder rechargeOrder = (RechargeOrder)getIntent().getSerializableExtra("order");
            rechargeOrder.setType("alipay");
            Bundle bundle = new Bundle();
            bundle.putSerializable("model", rechargeOrder);
            Intent intent = new Intent();
            // CLEAR_TOP brings a running WriteCardActivity in this task to the front and closes
            // the activities above it; this screen is finished in either case.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setClass(this, WriteCardActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }else{
            ToastUtil.show(this, "写卡订单号不能为空");
        }
    }

    @OnClick(R.id.tv_write_card_next)
    public void writeCardNextAction(){
        returnIndex(this);
    }

    /**
     * Holds the five views of the confirm dialog so its injector can bind them.
     */
    static class DialogViewHolder{
        @InjectView(R.id.tv_dialog_title)
        TextView mTvDialogTitle;
        @InjectView(R.id.iv_close)
        ImageView mIvClose;
        @InjectView(R.id.tv_dialog_msg)
        TextView mTvMsg;
        @InjectView(R.id.tv_dialog_cancel)
        TextView mTvCancel;
        @InjectView(R.id.tv_dialog_confirm)
        TextView mTvConfirm;
    }

    interface ConfirmListener{
        void onConfirm();
    }

    private void showConfirmDialog(String title, String msg,final ConfirmListener listener){

        // Each view is found by id on the newly inflated layout; the title and message come from
        // the arguments.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_confirm, null);
        View mIvClose = view.findViewById(R.id.iv_close);
        View mTvCancel = view.findViewById(R.id.tv_dialog_cancel);
        View mTvConfirm = view.findViewById(R.id.tv_dialog_confirm);
        TextView mTvTitle = (TextView)view.findViewById(R.id.tv_dialog_title);
        TextView mTvMsg = (TextView) view.findViewById(R.id.tv_dialog_msg);

        final Dialog dialog = DialogUtils.createViewDialog(this, view);
        mTvTitle.setText(title);
        mTvMsg.setText(msg);
        // The close icon and the cancel view both just cancel the dialog and never call the
        // listener.
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, tapping confirm does nothing and the dialog stays open.
                if(listener != null){
                    dialog.cancel();
                    listener.onConfirm();
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onSuccess(int requestCode, int responseCode, String content, com.squareup.okhttp.Response response) {
        dismissLoadingDialog();
        Gson gson = new Gson();
        // The request code given to postOnActivity decides the branch; any other code just closes
        // the loading dialog.
        switch (requestCode) {
            case 1545:
                List<RechargeInfo> rechargeInfoList;
                try{
                    rechargeInfoList = gson.fromJson(content,
                            new RechargeInfoListType(this).getType());
                }catch (JsonParseException e){
                    e.printStackTrace();
                    rechargeInfoList = null;
                    ToastUtil.show(this, getString(R.string.error_format));
                }
                // Only exactly one record updates the screen; zero records, several, or a parse
                // failure leave the values taken from the intent order.
                if(rechargeInfoList!=null &&
                        rechargeInfoList.size() == 1){
                    // 获取到订单详情，显示详情信息
                    showPaymentInfo(rechargeInfoList.get(0));
                }
                break;
            case 4784:
                // 退款操作
                TransferHttpResp httpResp;
                try{
                    httpResp = gson.fromJson(content,TransferHttpResp.class);
                }catch (JsonParseException e){
                    e.printStackTrace();
                    ToastUtil.show(this, getString(R.string.error_format));
                    break;
                }
                // Response code "00" is handled as success: a toast, then finish(). Any other code
                // toasts the server's message and keeps the screen open.
                if(httpResp!=null && httpResp.getRespData().getResponseCode()
                        .equals("00")){
                    ToastUtil.show(this,getString(R.string.refund_transfer_order));
                    this.finish();
                }else if(httpResp!=null){
                    ToastUtil.show(this,httpResp.getRespData().getMessage());
                }
                break;
        }
    }

    @Override
    public void onHttpError(int requestCode, int responseCode, String msg, com.squareup.okhttp.Response response) {
        dismissLoadingDialog();
        // Only refund errors reach the user; a failed payment query just closes the loading dialog
        // and keeps the intent values.
        if(requestCode == 4784) {
            ToastUtil.show(TransferSuccessAct.this, msg);
        }
    }

    @Override
    public void onFailure(int requestCode, String op, com.squareup.okhttp.Request call, IOException ex) {
        dismissLoadingDialog();
        // Same rule as onHttpError: op is toasted only for the refund request.
        if(requestCode == 4784) {
            ToastUtil.show(TransferSuccessAct.this, op);
        }
    }
}
