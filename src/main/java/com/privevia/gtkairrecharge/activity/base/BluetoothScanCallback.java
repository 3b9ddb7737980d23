/*
 * Receives reader events and routes them to the scanning activity. Found devices go to its
 * handler, and connection and disconnection post UI-thread tasks. Errors are split by code into a
 * failure reset, a timeout reset or a hint to bring the device closer.
 */
package com.privevia.gtkairrecharge.activity.base;

import android.bluetooth.BluetoothDevice;

import com.privevia.logging.BluetoothListener;
import com.privevia.gtkairrecharge.util.ToastUtil;

class BluetoothScanCallback implements BluetoothListener {
    final ObuSeActivity activity;

    BluetoothScanCallback(ObuSeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeviceFound(BluetoothDevice blueDevice) {
        activity.handleFoundDevice(blueDevice);
    }

    @Override
    public void onConnected(BluetoothDevice blueDevice) {
        System.out.println("搜索到的obu:" + blueDevice.getName());
        activity.runOnUiThread(new AddDeviceTask(this, blueDevice));
    }

    @Override
    public void onDisconnected(BluetoothDevice blueDevice) {
        activity.runOnUiThread(new ScanResetTask(this));
    }

    @Override
    public void onError(int err, Exception exp) {
        // Code 0 runs the full failure reset and 12 the timeout reset; any other code only shows
        // the hint.
        switch (err) {
            case 0: {
                activity.runOnUiThread(new ScanFailedTask(this, exp));
                break;
            }
            case 12: { // 掃描超時
                activity.runOnUiThread(new ScanTimeoutTask(this));
                break;
            }

            default: { // 其它類型的錯誤
                // Setting the flag makes ObuAnimationListener skip its own toast when the scan
                // animation ends, so the hint is not shown twice.
                activity.enabledFlag = true;
                ToastUtil.show(activity, "请将OBU靠近手机！");
                break;
            }
        }
    }

}
