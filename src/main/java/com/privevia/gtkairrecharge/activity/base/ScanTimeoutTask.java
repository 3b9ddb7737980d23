/*
 * Handles error code 12 from the scan callback with the same reset as ScanFailedTask, but always
 * ends with a scan-timeout toast asking the user to retry.
 */
package com.privevia.gtkairrecharge.activity.base;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.util.ToastUtil;

class ScanTimeoutTask implements Runnable {
    final BluetoothScanCallback parent;


    ScanTimeoutTask(BluetoothScanCallback parent) {
        this.parent = parent;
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
        // Unlike the failure path, this toast does not depend on any exception message.
        ToastUtil.show(parent.activity, "扫描超时，请重试！");
    }
}
