/*
 * Runnable that builds and shows the supported phone model tip dialog and stores it in tipDialog.
 * Its listener, CardRechargeListPhoneModelDialogListenerB, opens PhoneModelActivity.
 */
package com.privevia.gtkairrecharge.activity;

import com.privevia.gtkairrecharge.util.DialogUtils;

/**
 * 提示查看支持的手机型号
 */
class CardRechargeListPhoneModelTaskB implements Runnable {

    final CardRechargeListActivity activity;

    CardRechargeListPhoneModelTaskB(CardRechargeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.tipDialog = DialogUtils.createConfirmCancelDialog(activity, "温馨提示", "您的手机暂时未经过我们的APP测试,去查看支持手机型号?", new CardRechargeListPhoneModelDialogListenerB(this));
        activity.tipDialog.show();
    }
}
