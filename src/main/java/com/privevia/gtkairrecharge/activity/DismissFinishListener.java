/*
 * View click handler that dismisses the tip dialog of WriteCardPayActivity and then closes that
 * activity.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

class DismissFinishListener implements View.OnClickListener {
    final WriteCardPayActivity activity;

    DismissFinishListener(WriteCardPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dismissTipDialog();
        activity.finish();
    }
}
