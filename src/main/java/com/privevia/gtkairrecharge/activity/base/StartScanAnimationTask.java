/*
 * UI-thread half of starting a scan. It clears the device list, switches the tapped view to the
 * scanning picture and animation, and starts a fresh ScanTimeoutTimer.
 */
package com.privevia.gtkairrecharge.activity.base;

import android.widget.ImageView;

import com.privevia.gtkairrecharge.R;

class StartScanAnimationTask implements Runnable {
    final StartScanTask parent;



    StartScanAnimationTask(StartScanTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.activity.deviceAdapter != null) {
            parent.activity.deviceAdapter.clearDevices();
        }
        // The view passed to StartScanTask must be an ImageView, because it is cast and kept as
        // scanImage.
        parent.activity.scanImage = (ImageView) parent.view;
        parent.activity.scanImage.setImageResource(R.drawable.scan_now_img);
        parent.view.startAnimation(parent.activity.scanAnimation);


        if (parent.activity.connectTimer != null) {  //timer存在则取消
            parent.activity.connectTimer.cancel();
            parent.activity.connectTimer = null;
        }
        // Built with 20 * 1000 = 20000 and 1000 as its two time arguments.
        parent.activity.connectTimer = new ScanTimeoutTimer(this, 20 * 1000, 1000);
        parent.activity.connectTimer.start();
    }
}
