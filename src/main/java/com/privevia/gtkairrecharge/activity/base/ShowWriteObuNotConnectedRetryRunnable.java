/*
 * Posted when the card check on a write-card screen fails. It closes the OBU loading dialog, shows
 * a connect-OBU-first message, and stops scanning, which disconnects the OBU.
 */
package com.privevia.gtkairrecharge.activity.base;

import com.privevia.gtkairrecharge.util.DialogUtils;

class ShowWriteObuNotConnectedRetryRunnable implements Runnable {
    private final ObuPowerCheckRunnable outer;

    ShowWriteObuNotConnectedRetryRunnable(ObuPowerCheckRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.dismissObuLoadingDialog();
        DialogUtils.createMessageDialog(outer.activity, "提示", "请先连接OBU ").show();
        outer.activity.stopScanning(false);
    }
}
