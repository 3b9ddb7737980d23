/*
 * Posted by BtCallbackHandler on the main thread; adds a discovered device to the shared list.
 */
package com.privevia.gtkairrecharge.base;

import android.bluetooth.BluetoothDevice;

 class DeviceListUpdate implements Runnable {
    final BtCallbackHandler handler;
    final BluetoothDevice device;

    DeviceListUpdate(BtCallbackHandler handler, BluetoothDevice device) {
        this.handler = handler;
        this.device = device;
    }

    public void run() {
        // Remove then add keeps one entry per device and moves a rediscovered one to the end.
        handler.activity.devices.remove(device);
        handler.activity.devices.add(device);
        handler.activity.deviceAdapter.notifyDataSetChanged();
    }
}
