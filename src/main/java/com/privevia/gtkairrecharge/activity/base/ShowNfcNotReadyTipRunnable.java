/*
 * Posted when there is no NFC reader or no card connected. It replaces the tip dialog with a
 * place-card message, then stops scanning, which restarts NFC listening on API 19 and above.
 */
package com.privevia.gtkairrecharge.activity.base;

import com.privevia.gtkairrecharge.util.DialogUtils;

class ShowNfcNotReadyTipRunnable implements Runnable {
    private final ReadCardRunnable outer;

    ShowNfcNotReadyTipRunnable(ReadCardRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.dismissTipDialog();
        outer.activity.tipDialog = DialogUtils.createMessageDialog(outer.activity, "温馨提示",
                "请将卡片紧贴在手机背面然后点击读卡. ");
        outer.activity.tipDialog.show();
        outer.activity.stopScanning(false);
    }

}
