/*
 * Click handler for a back control: hides the soft keyboard for the given activity, then runs that
 * activity's normal back-press handling.
 */
package com.privevia.gtkairrecharge.activity.base;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    private final BaseSubActivity activity;

    BackClickListener(BaseSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Close the inputting method panel before exit
        activity.hideSoftInput(activity);
        activity.onBackPressed();
    }

}
