/*
 * Retry handler: a tap calls initTitleBar on the BaseContainErrorTipsActivity again, which repeats
 * that set-up.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

class ErrorTipsRetryClickListener implements View.OnClickListener {

    private final BaseContainErrorTipsActivity activity;

    ErrorTipsRetryClickListener(BaseContainErrorTipsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.initTitleBar();
    }
}
