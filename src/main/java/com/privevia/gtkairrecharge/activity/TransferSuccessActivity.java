/*
 * Shows the result page after a payment. It reads the order number, order type and price from the
 * launching intent, then fills in and rearranges the layout, but only when the order type is
 * "OBU". onCreate must set the layout and inject the views before initDialogs runs, because that
 * method writes to the injected views. Leaving the page by the finish button or the back key
 * returns RESULT_OK to the caller.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.base.BaseSubActivity;
import com.privevia.gtkairrecharge.util.DateUtil;

import java.util.Date;

/**
 * 交易成功页
 */
public class TransferSuccessActivity extends BaseSubActivity {
    
    
    /**
     * Filled from the intent in initTitleBar; each stays null, or 0 for price, when its extra is
     * absent or empty.
     */
    private String orderNo;
    private double price;
    String orderType;
    
    @InjectView(R.id.tv_result)
    TextView mTvResult;
    @InjectView(R.id.tv_card_number)
    TextView mTvCardNumber;
    @InjectView(R.id.tv_balance)
    TextView mTvBalance;
    @InjectView(R.id.tv_order_no)
    TextView mTvOrderNo;
    @InjectView(R.id.tv_money)
    TextView mTvMoney;
    @InjectView(R.id.tv_order_type)
    TextView mTvOrderType;
    @InjectView(R.id.tv_pay_time)
    TextView mTvPayTime;
    @InjectView(R.id.tv_refund_transfer)
    TextView mTvRefundTransfer;
    @InjectView(R.id.tv_write_card)
    TextView mTvWriteCard;
    @InjectView(R.id.ll_card_no)
    LinearLayout mLlCardNo;
    @InjectView(R.id.tv_order_no_label)
    TextView mTvOrderNoLabel;
    @InjectView(R.id.tv_pay_money_label)
    TextView mTvPayMoneyLabel;
    @InjectView(R.id.ll_tranfer)
    LinearLayout mLlTranfer;
    @InjectView(R.id.btn_finish)
    Button mBtnFinish;
    @InjectView(R.id.ll_balance)
    LinearLayout mLlBalance;
    @InjectView(R.id.ll_result)
    LinearLayout mLlResult;
    @InjectView(R.id.tv_order_type_label)
    TextView mTvOrderTypeLabel;
    @InjectView(R.id.tv_pay_time_label)
    TextView mTvPayTimeLabel;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_success);
        setBarTitle(R.string.title_trade_success);
        ButterKnife.inject(this);
        initTitleBar();
        initDialogs();
    }
    /**
     * Despite its name, this only reads extras. An empty string counts as missing, so an empty
     * orderType stays null and initDialogs then changes nothing.
     */
    private void initTitleBar() {
        Intent intent = getIntent();
        if (!TextUtils.isEmpty(intent.getStringExtra("orderNo"))) {
            orderNo = intent.getStringExtra("orderNo");
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("orderType"))) {
            orderType = intent.getStringExtra("orderType");
        }
        // The value is divided by 100 before display in initDialogs.
        price = intent.getDoubleExtra("price",0);
    }
    
    /**
     * Any order type other than "OBU", including null, keeps the layout as inflated.
     */
    private void initDialogs() {
        if (orderType != null && orderType.equals("OBU")) {
            mTvResult.setText(getString(R.string.tv_pay_result));
            
            mLlCardNo.setVisibility(View.GONE);
            mLlBalance.setVisibility(View.GONE);
            
            mTvOrderNoLabel.setText(getString(R.string.tv_order_no_label));
            mTvPayMoneyLabel.setText(getString(R.string.tv_pay_order_label));
            mTvOrderTypeLabel.setText(getString(R.string.tv_pay_method_label));
            mTvPayTimeLabel.setText(getString(R.string.tv_pay_time_label));
            
            mLlTranfer.setVisibility(View.GONE);
            mBtnFinish.setVisibility(View.VISIBLE);
            
            // set order no
            mTvOrderNo.setText(orderNo);
            // set money
            String payMoney = "￥" + String.format("%.2f", (price / 100));
            // For a price of 1250 this gives "￥12.50"; %.2f rounds to two decimals.
            mTvMoney.setText(payMoney);
            // set pay time
            String time = DateUtil.formatDate(new Date(),"yyyy-MM-dd HH:mm:ss");
            // The pay time shown is the moment the page was built, not a time passed in by the
            // caller.
            mTvPayTime.setText(time);
            // set order type
            mTvOrderType.setText("支付宝");
            // Only the OBU case gives the title bar's left button its own listener.
            setBarLeftOnClick(new ObuClickListener(this));
        }
    }
    
    @OnClick(R.id.btn_finish)
    public void btnFinishOnClick(){
        finishWithResultOk();
    }
    @Override
    public void onBackPressed() {
        finishWithResultOk();
    }
    /**
     * Shared by the finish button and the back key so that both return RESULT_OK; onBackPressed
     * skips the default back handling.
     */
    final void finishWithResultOk() {
        setResult(RESULT_OK);
        finish();
    }
}
