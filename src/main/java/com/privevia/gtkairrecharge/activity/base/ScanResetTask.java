/*
 * Runs on disconnect and only stops the scan animation and restores the idle scan image; the
 * device list, dialogs and scanning state are left as they are.
 */
package com.privevia.gtkairrecharge.activity.base;

import com.privevia.gtkairrecharge.R;

class ScanResetTask implements Runnable {
    final BluetoothScanCallback parent;


    ScanResetTask(BluetoothScanCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.activity.scanAnimation != null) {
            parent.activity.scanAnimation.cancel();
        }
        if (parent.activity.scanImage != null) {
            parent.activity.scanImage.setImageResource(R.drawable.scan_img);
        }
    }
}
