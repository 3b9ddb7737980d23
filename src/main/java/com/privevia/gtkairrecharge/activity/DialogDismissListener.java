/*
 * Runs when its dialog is dismissed. It stops the countdown timer, if one was given, and clears
 * the activity's phoneVerifyDialog reference.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {

    private final AddCardActivity activity;
    private final AddCardActivity.VerifyCodeTimer timer;

    DialogDismissListener(AddCardActivity activity, AddCardActivity.VerifyCodeTimer timer) {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.timer != null) {
            // Cancelling keeps the countdown from ticking on after the dialog is gone.
            this.timer.cancel();
        }
        this.activity.phoneVerifyDialog = null;
    }
}
