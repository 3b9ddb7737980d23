/*
 * UI-thread reset after a scan failure (error code 0). It closes both loading dialogs, empties the
 * device list, stops scanning and returns the scan image to its idle picture.
 */
package com.privevia.gtkairrecharge.activity.base;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.util.ToastUtil;

class ScanFailedTask implements Runnable {
    final BluetoothScanCallback parent;
    final Exception exception;

    ScanFailedTask(BluetoothScanCallback parent, Exception exception) {
        this.parent = parent;
        this.exception = exception;
    }

    @Override
    public void run() {
        parent.activity.dismissLoadingDialog();
        parent.activity.dismissObuLoadingDialog();
        if (parent.activity.deviceAdapter != null) {
            parent.activity.deviceAdapter.clearDevices();
        }
        parent.activity.stopScanning(false);
        if (parent.activity.scanAnimation != null) {
            parent.activity.scanAnimation.cancel();
        }
        if (parent.activity.scanImage != null) {
            parent.activity.scanImage.setImageResource(R.drawable.scan_img);
        }
        String message = exception.getMessage();
        // Only the exact message 连接失败 (connection failed) is toasted; any other failure resets
        // silently.
        if ("连接失败".equals(message)) {
            ToastUtil.show(parent.activity, "连接失败");
        }
    }
}
