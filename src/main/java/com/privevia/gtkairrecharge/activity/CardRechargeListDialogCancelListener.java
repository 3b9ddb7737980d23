/*
 * Click handler that cancels the given dialog. Because cancel is used, any cancel listener set on
 * that dialog also runs.
 */
package com.privevia.gtkairrecharge.activity;

import android.app.Dialog;
import android.view.View;

/**
 * 取消对话框
 */
class CardRechargeListDialogCancelListener implements View.OnClickListener {

    final CardRechargeListActivity activity;
    final Dialog dialog;

    CardRechargeListDialogCancelListener(CardRechargeListActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
