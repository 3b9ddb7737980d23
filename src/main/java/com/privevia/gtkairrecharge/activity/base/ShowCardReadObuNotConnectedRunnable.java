/*
 * Posted when a card read finds no OBU reader or no connection. It closes the tip and loading
 * dialogs, shows a connect-OBU-first message as tipDialog, then stops scanning.
 */
package com.privevia.gtkairrecharge.activity.base;

import com.privevia.gtkairrecharge.util.DialogUtils;

class ShowCardReadObuNotConnectedRunnable implements Runnable {
    private final ReadCardRunnable outer;

    ShowCardReadObuNotConnectedRunnable(ReadCardRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.dismissTipDialog();
        outer.activity.dismissObuLoadingDialog();
        outer.activity.tipDialog = DialogUtils.createMessageDialog(outer.activity, "温馨提示", "请先连接OBU ");
        outer.activity.tipDialog.show();
        outer.activity.stopScanning(false);
    }

}
