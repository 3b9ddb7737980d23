/*
 * Cancels the activity's phone verification dialog and then clears the activity's reference to it.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {

    private final AddCardActivity activity;

    DialogCancelClickListener(AddCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.phoneVerifyDialog.cancel();
        // No null check guards the cancel call, so the dialog must exist when this runs.
        this.activity.phoneVerifyDialog = null;
    }
}
