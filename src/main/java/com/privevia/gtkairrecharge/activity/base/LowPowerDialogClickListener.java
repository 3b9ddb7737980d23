/*
 * Button handler for the low-OBU-power dialog: it stops scanning, which also disconnects any OBU
 * reader, then finishes the activity.
 */
package com.privevia.gtkairrecharge.activity.base;

import android.content.DialogInterface;

class LowPowerDialogClickListener implements DialogInterface.OnClickListener {
    private final ShowLowPowerDialogRunnable outer;

    LowPowerDialogClickListener(ShowLowPowerDialogRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        outer.outer.activity.stopScanning(false);
        outer.outer.activity.finish();
    }

}
