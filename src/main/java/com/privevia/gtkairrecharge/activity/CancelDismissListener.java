/*
 * Negative button of the read-card error dialog from ReadCardErrorRunnable; it only dismisses the
 * dialog and leaves scanning and the screen untouched.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.DialogInterface;

class CancelDismissListener implements DialogInterface.OnClickListener {
    final ReadCardErrorRunnable task;

    CancelDismissListener(ReadCardErrorRunnable task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
