/*
 * Tip dialog button on WriteCardPayActivity that dismisses the dialog and then starts the payment
 * thread, continuing the consume-write flow.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

class DismissAndPayListener implements View.OnClickListener {
    final WriteCardPayActivity activity;

    DismissAndPayListener(WriteCardPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dismissTipDialog();
        activity.startPaymentThread();
    }
}
