/*
 * Dialog click handler that asks the platform to turn Bluetooth on, then waits on a new thread
 * through DelayedRetryTask before restarting the device search.
 */
package com.privevia.gtkairrecharge.activity.base;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;

class BluetoothEnableListener implements DialogInterface.OnClickListener {
    final ObuCardActivity activity;

    BluetoothEnableListener(ObuCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BluetoothAdapter.getDefaultAdapter().enable();
        new Thread(new DelayedRetryTask(this)).start();
    }
}
