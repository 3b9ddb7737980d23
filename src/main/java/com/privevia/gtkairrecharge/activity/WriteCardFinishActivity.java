/*
 * Shows the outcome of a card top-up: card number, balances, order numbers, terminal number and
 * date, taken from the launching intent's extras. onResume reads the extras and posts a
 * FinishRecordRunnable carrying them to the UI thread. showRechargeResult fills the views and then
 * starts an UploadRecordRunnable on a new thread. The back key and reIndex both leave through
 * returnIndex.
 */
package com.privevia.gtkairrecharge.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.privevia.card.CardInfo;
import com.privevia.card.ConvertUtils;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.base.BaseSubActivity;

/**
 * 写卡完成
 */
public class WriteCardFinishActivity extends BaseSubActivity {

    @InjectView(R.id.tv_cardno)
    TextView tv_cardno;// 卡号
    @InjectView(R.id.tv_orders)
    TextView tv_orders;// 订单号
    @InjectView(R.id.tv_termNo)
    TextView tv_termNo;// 终端号
    @InjectView(R.id.tv_rechargeDate)
    TextView tv_rechargeDate;// 充值时间
    @InjectView(R.id.tv_blance)
    TextView tv_blance;// 充值前卡内余额
    @InjectView(R.id.tv_rechargeMoney)
    TextView tv_rechargeMoney;// 充值金额
    @InjectView(R.id.tv_nowMoney)
    TextView tv_nowMoney;// 现在金额 充值前卡内余额加该次充值合计

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_writecard_finish);
        ButterKnife.inject(this);
        setBarTitle(R.string.write_card_finish);
        setBarLeftOnClick(new FinishReturnClickListener(this));
    }

    /**
     * Because the extras are read here and not in onCreate, the whole path repeats on every
     * resume, including the upload thread whenever showRechargeResult runs.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initTitleBar();
    }

    /**
     * With no extras, nothing is shown. A missing rechargeMoney reads as 0, and missing strings
     * read as null.
     */
    private void initTitleBar() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            CardInfo cardInfo = (CardInfo) bundle.getSerializable("cardinfo");// 为充值前查询到的卡信息对象
            long rechargeMoney = bundle.getLong("rechargeMoney");// 充值金额
            String orderNo = bundle.getString("rechargeOrderNo");// 充值订单号
            String termNo = bundle.getString("termNo");// 终端号
            String orderDate = bundle.getString("rechargeDate");// 充值时间
            runOnUiThread(new FinishRecordRunnable(this, cardInfo, rechargeMoney, orderNo, termNo, orderDate));
        }
    }

    /**
     * A null cardInfo leaves the card number and all three amounts unset; the order, date and
     * terminal fields are filled independently of it.
     */
    final void showRechargeResult(CardInfo cardInfo, long rechargeMoney, String orderNo, String termNo, String orderDate) {
        if (cardInfo != null) {
            tv_cardno.setText(cardInfo.getCardNo());
            tv_blance.setText("￥" + ConvertUtils.formatAmount(cardInfo.getBalance() + ""));
            tv_rechargeMoney.setText("￥" + ConvertUtils.formatAmount(rechargeMoney + ""));
            tv_nowMoney.setText("￥" + ConvertUtils.formatAmount(cardInfo.getBalance() + rechargeMoney + ""));
        }
        if (orderNo != null) {// 订单
            // Each comma becomes a tab and a newline, so "A1,B2" shows as two lines.
            String orders = orderNo.replaceAll(",", "\t\n");
            tv_orders.setText(orders);
        }
        if (orderDate != null) {// 订单时间
            tv_rechargeDate.setText(orderDate);
        }
        tv_termNo.setText(termNo);// 终端号
        initDialogs();
    }

    /**
     * Each call starts a new thread, and nothing here stops or joins it.
     */
    private void initDialogs() {
        new Thread(new UploadRecordRunnable(this)).start();
    }

    @Override
    public void responseSuccess(int tag, String data) {
        // Only tag 10119 is handled, and it only prints the response; other tags are ignored.
        switch (tag) {
        case 10119:
            try {
                System.out.println("收集手机信息=" + data);

            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        }
    }

    /**
     * Does the same as the back key: both call returnIndex, and onBackPressed skips the default
     * back handling.
     */
    public void reIndex(View v) {
        returnIndex(this);
    }

    @Override
    public void onBackPressed() {
        returnIndex(this);
    }
}
