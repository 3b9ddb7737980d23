/*
 * Handler for the dialog shown when the power check gets no usable reply: it closes the loading
 * dialog, stops scanning and disconnects, then finishes the activity.
 */
package com.privevia.gtkairrecharge.activity.base;

import android.content.DialogInterface;

class LowPowerExitClickListener implements DialogInterface.OnClickListener {
    private final ShowLowPowerExitDialogRunnable outer;

    LowPowerExitClickListener(ShowLowPowerExitDialogRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        outer.outer.activity.dismissObuLoadingDialog();
        outer.outer.activity.stopScanning(false);
        outer.outer.activity.finish();
    }

}
