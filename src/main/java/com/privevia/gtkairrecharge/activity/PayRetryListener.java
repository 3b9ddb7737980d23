/*
 * Tip dialog button that dismisses the dialog on WriteCardPayActivity and then calls
 * stopScanning(false) on it.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

class PayRetryListener implements View.OnClickListener {
    final WriteCardPayActivity activity;

    PayRetryListener(WriteCardPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dismissTipDialog();
        activity.stopScanning(false);
    }
}
