/*
 * Back button of the low-battery tip shown by PayChargeReceiver; it dismisses the tip and finishes
 * the payment activity held by that receiver.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

class PayLowBatteryBackListener implements View.OnClickListener {
    final PayChargeReceiver receiver;

    PayLowBatteryBackListener(PayChargeReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(View view) {
        receiver.activity.dismissTipDialog();
        receiver.activity.finish();
    }
}
