/*
 * Shows the low-power confirm dialog when the reported OBU power is below 35.
 */
package com.privevia.gtkairrecharge.activity.base;

import android.app.Dialog;

import com.privevia.gtkairrecharge.util.DialogUtils;

class ShowLowPowerDialogRunnable implements Runnable {
    final ObuPowerCheckRunnable outer;

    ShowLowPowerDialogRunnable(ObuPowerCheckRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        Dialog dialog = DialogUtils.createConfirmDialog(outer.activity, "OBU电量提示",
                "OBU电量过低,不支持圈存写卡!",
                new LowPowerDialogClickListener(this));
        // Both cancel paths are turned off, so the only way out is the button, which stops
        // scanning and finishes the activity.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

}
