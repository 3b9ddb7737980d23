/*
 * Shows the card balance from a ReqBalance response and switches the activity to balance payment
 * when that balance is positive.
 */
package com.privevia.gtkairrecharge.activity;

import android.annotation.SuppressLint;

import com.privevia.gtkairrecharge.bean.request.ReqBalance;

/**
 * 更新余额显示，余额大于0时选中余额支付
 */
class CardRechargeBalanceUpdateTask implements Runnable {

    final CardRechargeInputActivity activity;
    final ReqBalance balance;

    CardRechargeBalanceUpdateTask(CardRechargeInputActivity activity, ReqBalance balance) {
        this.activity = activity;
        this.balance = balance;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void run() {
        // The code reads only an object array of exactly three entries, and it takes the amount
        // from index 2.
        if (balance.getObject() == null || balance.getObject().length != 3)
            return;

        String tmp = balance.getObject()[2];
        if (tmp == null || !tmp.matches("[0-9.]+"))
            return;

        double cash = Double.parseDouble(tmp);
        // The amount is treated as cents, so "1234" is shown as "12.34".
        tmp = String.format("%.2f", cash / 100.00);
        activity.mTvBalance.setText(tmp);

        // A balance of zero leaves payType unchanged.
        if (cash > 0) {
            activity.payType = "balance_pay";
            activity.updatePayType(activity.payType);
        }
    }
}
