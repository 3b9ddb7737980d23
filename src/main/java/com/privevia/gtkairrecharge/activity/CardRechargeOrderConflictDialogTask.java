/*
 * Runnable that warns about an outstanding order on the card. It replaces the activity's tipDialog
 * with a confirm/cancel dialog that names the map's orderNo, and that dialog's listener settles
 * the order.
 */
package com.privevia.gtkairrecharge.activity;

import com.privevia.gtkairrecharge.util.DialogUtils;

import java.util.Map;

/**
 * 提示该卡存在异常订单
 */
class CardRechargeOrderConflictDialogTask implements Runnable {

    final CardRechargeInputActivity activity;
    final Map map;

    CardRechargeOrderConflictDialogTask(CardRechargeInputActivity activity, Map map) {
        this.activity = activity;
        this.map = map;
    }

    @Override
    public void run() {
        // A showing dialog is dismissed before the field is overwritten, so it is not left on
        // screen without a reference.
        if (activity.tipDialog != null && activity.tipDialog.isShowing()) {
            activity.tipDialog.dismiss();
            activity.tipDialog = null;
        }
        activity.tipDialog = DialogUtils.createConfirmCancelDialog(activity, "充值提示", "该卡存在一笔异常订单(" + (String) map.get("orderNo") + "),请先处理！", new CardRechargeOrderConflictConfirmListener(this));

        activity.tipDialog.show(); // 显示对话框
    }
}
