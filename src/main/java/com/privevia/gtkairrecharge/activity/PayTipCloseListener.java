/*
 * Click handler that dismisses the tip dialog and then finishes WriteCardPayActivity, closing the
 * payment screen.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

class PayTipCloseListener implements View.OnClickListener {
    final WriteCardPayActivity activity;

    PayTipCloseListener(WriteCardPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dismissTipDialog();
        activity.finish();
    }
}
