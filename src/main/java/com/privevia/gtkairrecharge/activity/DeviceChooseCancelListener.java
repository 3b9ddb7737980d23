/*
 * Dialog click handler that finishes DeviceChooseActivity whatever the value of which.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.DialogInterface;

/**
 * 点击后关闭页面
 */
class DeviceChooseCancelListener implements DialogInterface.OnClickListener {

    final DeviceChooseActivity activity;

    DeviceChooseCancelListener(DeviceChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
