/*
 * Dialog click handler that opens PhoneModelActivity through the activity held by the
 * CardRechargeListPhoneModelTaskB that created the dialog, ignoring which button was pressed.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.DialogInterface;

/**
 * 跳转支持手机型号页面
 *
 * @see CardRechargeListPhoneModelTaskB#run()
 */
class CardRechargeListPhoneModelDialogListenerB implements DialogInterface.OnClickListener {

    final CardRechargeListPhoneModelTaskB task;

    CardRechargeListPhoneModelDialogListenerB(CardRechargeListPhoneModelTaskB task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        task.activity.openActivity(PhoneModelActivity.class);
    }
}
