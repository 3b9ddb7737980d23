/*
 * Builds and shows a confirm/cancel dialog on the scan task's activity that asks whether to turn
 * Bluetooth on; confirming runs BluetoothEnableClickListener.
 */
package com.privevia.gtkairrecharge.activity.base;

import android.app.Dialog;

import com.privevia.gtkairrecharge.util.DialogUtils;

/**
 * 弹出蓝牙未打开，是否需要打开的用户确认对话框
 */
class BluetoothEnableDialogRunnable implements Runnable {
    private final StartScanTask outer;

    BluetoothEnableDialogRunnable(StartScanTask outer) {
        this.outer = outer;
    }

    /**
     * This shows a dialog, so it must be posted to the UI thread.
     */
    @Override
    public void run() {
        Dialog dialog = DialogUtils.createConfirmCancelDialog(outer.activity, "提示", "蓝牙尚未打开,打开蓝牙?", new BluetoothEnableClickListener(this));
        dialog.show();
    }

}
