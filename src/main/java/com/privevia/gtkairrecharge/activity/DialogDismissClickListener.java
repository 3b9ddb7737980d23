/*
 * Dismisses the activity's bind note dialog when it exists and is showing, with the same checks as
 * the close handler. The reference stays set afterwards.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {

    private final AddCardActivity activity;

    DialogDismissClickListener(AddCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if ((this.activity.bindNoteDialog != null) && (this.activity.bindNoteDialog.isShowing())) {
            this.activity.bindNoteDialog.dismiss();
        }
    }
}
