/*
 * Click handler that finishes WriteCardPayResultActivity, closing the payment result screen.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

class ResultCloseListener implements View.OnClickListener {
    final WriteCardPayResultActivity activity;

    ResultCloseListener(WriteCardPayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
