/*
 * Posted by the power check when the activity has no OBU reader. It closes the loading dialog,
 * shows a connect-OBU-first message, then stops scanning.
 */
package com.privevia.gtkairrecharge.activity.base;

import com.privevia.gtkairrecharge.util.DialogUtils;

class ShowWriteObuNotConnectedRunnable implements Runnable {
    private final ObuPowerCheckRunnable outer;

    ShowWriteObuNotConnectedRunnable(ObuPowerCheckRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.dismissObuLoadingDialog();
        DialogUtils.createMessageDialog(outer.activity, "提示", "请先连接OBU ").show();
        outer.activity.stopScanning(false);
    }
}
