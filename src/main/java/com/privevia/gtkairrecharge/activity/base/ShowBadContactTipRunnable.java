/*
 * Posted when the OBU returns the wrong number of replies or no card number. It closes open
 * dialogs, stores and shows the reinsert-card message as tipDialog, then stops scanning.
 */
package com.privevia.gtkairrecharge.activity.base;

import com.privevia.gtkairrecharge.util.DialogUtils;

class ShowBadContactTipRunnable implements Runnable {
    private final ReadCardRunnable outer;

    ShowBadContactTipRunnable(ReadCardRunnable outer) {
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
