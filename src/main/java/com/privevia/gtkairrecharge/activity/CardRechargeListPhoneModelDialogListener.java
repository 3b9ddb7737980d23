/*
 * Dialog click handler that opens PhoneModelActivity through the activity held by the
 * CardRechargeListPhoneModelTask that created the dialog.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.DialogInterface;

/**
 * 跳转支持手机型号页面
 *
 * @see CardRechargeListPhoneModelTask#run()
 */
class CardRechargeListPhoneModelDialogListener implements DialogInterface.OnClickListener {

    final CardRechargeListPhoneModelTask task;

    CardRechargeListPhoneModelDialogListener(CardRechargeListPhoneModelTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        task.activity.openActivity(PhoneModelActivity.class);
    }
}
