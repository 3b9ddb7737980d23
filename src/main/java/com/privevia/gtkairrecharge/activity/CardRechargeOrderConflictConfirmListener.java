/*
 * Dialog click handler that settles the outstanding order. It picks the payer that matches the
 * activity's current payType and calls finishRecharge with the task map's orderNo, its amount and
 * true.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.DialogInterface;

/**
 * 按当前支付方式处理异常订单
 *
 * @see CardRechargeOrderConflictDialogTask#run()
 */
class CardRechargeOrderConflictConfirmListener implements DialogInterface.OnClickListener {

    final CardRechargeOrderConflictDialogTask task;

    CardRechargeOrderConflictConfirmListener(CardRechargeOrderConflictDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        String amount = (String) task.map.get("amount");
        // A missing or empty amount makes the click do nothing.
        if (amount == null || amount.equals("")) return;

        // Only "alipay", "balance_pay" and "abc" are handled; for any other payType, no payer is
        // called.
        if (task.activity.payType.equals("alipay"))
            task.activity.alipayPayer.finishRecharge((String) task.map.get("orderNo"), amount, true);
        else if (task.activity.payType.equals("balance_pay"))
            task.activity.balancePayer.finishRecharge((String) task.map.get("orderNo"), amount, true);
        else if (task.activity.payType.equals("abc"))
            task.activity.abcPayer.finishRecharge((String) task.map.get("orderNo"), amount, true);
    }
}
