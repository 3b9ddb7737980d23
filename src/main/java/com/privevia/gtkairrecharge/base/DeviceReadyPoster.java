/*
 * Started on a new thread by onReady; posts DeviceReadyUiTask so onDeviceReady runs on the UI
 * thread.
 */
package com.privevia.gtkairrecharge.base;

import android.bluetooth.BluetoothDevice;

 class DeviceReadyPoster implements Runnable {
    final BtCallbackHandler handler;
    final BluetoothDevice device;

    DeviceReadyPoster(BtCallbackHandler handler, BluetoothDevice device) {
        this.handler = handler;
        this.device = device;
    }

    public void run() {
        handler.activity.runOnUiThread(new DeviceReadyUiTask(this));
    }
}
