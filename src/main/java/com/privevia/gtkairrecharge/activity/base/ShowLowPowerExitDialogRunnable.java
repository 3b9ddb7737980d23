/*
 * Shows the same low-power message when the power check does not get exactly two replies; its
 * button also closes the loading dialog before finishing.
 */
package com.privevia.gtkairrecharge.activity.base;

import android.app.Dialog;

import com.privevia.gtkairrecharge.util.DialogUtils;

class ShowLowPowerExitDialogRunnable implements Runnable {
    final ObuPowerCheckRunnable outer;

    ShowLowPowerExitDialogRunnable(ObuPowerCheckRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        Dialog dialog = DialogUtils.createConfirmDialog(outer.activity, "OBU电量提示",
                "OBU电量过低,不支持圈存写卡!",
                new LowPowerExitClickListener(this));
        // Back and outside touches cannot dismiss it, so the user must press the button.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

}
