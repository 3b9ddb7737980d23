/*
 * Click handler that finishes WriteCardPayActivity directly, without dismissing any tip dialog
 * first.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final WriteCardPayActivity activity;

    FinishClickListener(WriteCardPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
