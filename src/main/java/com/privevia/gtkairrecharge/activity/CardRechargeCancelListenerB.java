/*
 * On dialog cancel, sets the activity's confirm button enabled again, the same as
 * CardRechargeCancelListener.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.DialogInterface;

/**
 * 监听dialog取消
 */
class CardRechargeCancelListenerB implements DialogInterface.OnCancelListener {
    final CardRechargeInputActivity activity;

    CardRechargeCancelListenerB(CardRechargeInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.mBtnConfirm.setEnabled(true);
    }
}
