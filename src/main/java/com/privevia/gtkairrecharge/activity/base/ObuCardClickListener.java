/*
 * Click listener whose only action is to make the card activity run initTitleBar again.
 */
package com.privevia.gtkairrecharge.activity.base;

import android.view.View;

class ObuCardClickListener implements View.OnClickListener {
    final ObuCardActivity activity;

    ObuCardClickListener(ObuCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.initTitleBar();
    }
}
