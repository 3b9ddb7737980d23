/*
 * Posted when the OBU card exchange throws. On the UI thread it closes the tip and loading
 * dialogs, shows the reinsert-card message as the new tip dialog, then stops scanning.
 */
package com.privevia.gtkairrecharge.activity.base;

import com.privevia.gtkairrecharge.util.DialogUtils;

class ShowBadContactErrorTipRunnable implements Runnable {
    private final ReadCardRunnable outer;

    ShowBadContactErrorTipRunnable(ReadCardRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.dismissTipDialog();
        outer.activity.dismissObuLoadingDialog();
        outer.activity.tipDialog = DialogUtils.createMessageDialog(outer.activity, "温馨提示",
                "OBU与卡接触不良,请将卡拔出重新插入后重试. ");
        outer.activity.tipDialog.show();
        outer.activity.stopScanning(false);
    }

}
