/*
 * Click handler that sends WriteCardFinishActivity back to the home page through its own
 * returnIndex method.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

class FinishReturnClickListener implements View.OnClickListener {
    final WriteCardFinishActivity activity;

    FinishReturnClickListener(WriteCardFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.returnIndex(activity);
    }
}
