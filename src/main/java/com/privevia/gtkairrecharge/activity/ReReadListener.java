/*
 * Re-read button of the read-card error dialog; it calls stopScanning(false) on the write-card
 * screen and then dismisses the dialog.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.DialogInterface;

class ReReadListener implements DialogInterface.OnClickListener {
    final ReadCardErrorRunnable task;

    ReReadListener(ReadCardErrorRunnable task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        task.activity.stopScanning(false);
        dialogInterface.dismiss();
    }
}
