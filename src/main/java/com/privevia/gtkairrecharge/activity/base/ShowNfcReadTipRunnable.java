/*
 * Posted when the NFC exchange does not return exactly three responses. It shows the place-card
 * tip in tipDialog, then calls stopScanning to reset the readers and the device list.
 */
package com.privevia.gtkairrecharge.activity.base;

import com.privevia.gtkairrecharge.util.DialogUtils;

class ShowNfcReadTipRunnable implements Runnable {
    private final ReadCardRunnable outer;

    ShowNfcReadTipRunnable(ReadCardRunnable outer) {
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
