/*
 * On confirm, closes the bind note dialog and passes the string given at construction to
 * showPhoneVerifyDialog.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

class ConfirmCardClickListener implements View.OnClickListener {

    private final String cardNo;
    private final AddCardActivity activity;

    ConfirmCardClickListener(AddCardActivity activity, String cardNo) {
        this.activity = activity;
        this.cardNo = cardNo;
    }

    @Override
    public void onClick(View v) {
        // These checks make the dismiss a no-op when the dialog was never created or is already
        // closed.
        if ((this.activity.bindNoteDialog != null) && (this.activity.bindNoteDialog.isShowing())) {
            this.activity.bindNoteDialog.dismiss();
        }
        this.activity.showPhoneVerifyDialog(this.cardNo);
    }
}
