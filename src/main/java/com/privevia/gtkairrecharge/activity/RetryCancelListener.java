/*
 * Exit-and-retry button of the hotline dialog; it dismisses the dialog, then sends the write-card
 * screen back to the home page via returnIndex.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.DialogInterface;

class RetryCancelListener implements DialogInterface.OnClickListener {
    final HotlineDialogRunnable task;

    RetryCancelListener(HotlineDialogRunnable task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        task.activity.returnIndex(task.activity);
    }
}
