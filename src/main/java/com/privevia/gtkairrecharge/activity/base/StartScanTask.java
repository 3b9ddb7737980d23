/*
 * Starts an OBU Bluetooth scan when the platform and reader allow it. With Bluetooth on, it resets
 * state, posts the animation task and restarts the reader's scan. With Bluetooth off, it posts
 * BluetoothEnableDialogRunnable, and otherwise it toasts that the phone is unsupported.
 */
package com.privevia.gtkairrecharge.activity.base;

import android.bluetooth.BluetoothAdapter;
import android.os.Build;
import android.view.View;

import com.privevia.card.CardInfo;
import com.privevia.gtkairrecharge.util.AppPrefs;
import com.privevia.gtkairrecharge.util.ToastUtil;

class StartScanTask implements Runnable {
    final ObuSeActivity activity;
    final boolean autoConnect;
    final View view;

    StartScanTask(ObuSeActivity activity, boolean autoConnect, View view) {
        this.activity = activity;
        this.autoConnect = autoConnect;
        this.view = view;
    }

    @Override
    public void run() {
        // JELLY_BEAN_MR2 (API 18) is the lowest accepted level, and a missing reader also falls
        // through to the unsupported branch.
        if (activity.sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR2
                && activity.obuReader != null) {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter.isEnabled()) {
                System.out.println("obu=" + AppPrefs.getObuDefaultMac() + ",autoConnect=" + autoConnect);
                // autoConnect is stored as scanning, which AddDeviceTask reads to connect
                // automatically to the saved default address.
                activity.scanning = autoConnect;
                activity.cardData = new CardInfo();
                activity.runOnUiThread(new StartScanAnimationTask(this));
                if (activity.obuReader != null) {
                    activity.obuReader.restartScan(activity);
                }
            } else {
                activity.runOnUiThread(new BluetoothEnableDialogRunnable(this));
            }
        } else {
            String msg;
            // A low API level gets the system-too-old wording, while a supported level with no
            // reader gets the generic one.
            if (activity.sdkVersion < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                msg = "您手机系统的版本过低,";
            } else {
                msg = "您的手机";
            }
            ToastUtil.show(activity, msg + "不支持蓝牙OBU功能");
        }
    }
}
