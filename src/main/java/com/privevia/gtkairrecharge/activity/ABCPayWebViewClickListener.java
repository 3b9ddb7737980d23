/*
 * Click handler that, on any click of its view, calls initTitleBar on the ABCPayWebViewActivity it
 * was given at construction.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

/**
 * @see ABCPayWebViewActivity#initTitleBar()
 */
class ABCPayWebViewClickListener implements View.OnClickListener {

    final ABCPayWebViewActivity activity;

    ABCPayWebViewClickListener(ABCPayWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.initTitleBar();
    }
}
