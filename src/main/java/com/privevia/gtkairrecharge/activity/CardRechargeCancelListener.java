/*
 * When the dialog is cancelled, this listener re-enables the activity's confirm button so the user
 * can submit again.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.DialogInterface;

/**
 * 对话框取消时的响应
 */
class CardRechargeCancelListener implements DialogInterface.OnCancelListener {

    final CardRechargeInputActivity activity;

    CardRechargeCancelListener(CardRechargeInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.mBtnConfirm.setEnabled(true); // 设置确认按钮可用
    }
}
