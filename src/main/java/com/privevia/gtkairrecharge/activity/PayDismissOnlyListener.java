/*
 * Only dismisses the tip dialog of WriteCardPayActivity; the activity and the payment flow are
 * left as they are.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

class PayDismissOnlyListener implements View.OnClickListener {
    final WriteCardPayActivity activity;

    PayDismissOnlyListener(WriteCardPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dismissTipDialog();
    }
}
