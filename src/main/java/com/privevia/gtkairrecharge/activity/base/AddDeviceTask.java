/*
 * Runs on the UI thread for each device the scan callback reports. It records the device in the
 * activity's found-device map and refreshes the list adapter from that map. While an auto-connect
 * scan is active, it connects to the device whose address matches the saved default OBU address.
 */
package com.privevia.gtkairrecharge.activity.base;

import android.bluetooth.BluetoothDevice;

import com.privevia.gtkairrecharge.util.AppPrefs;

class AddDeviceTask implements Runnable {
    final BluetoothScanCallback parent;
    final BluetoothDevice device;



    AddDeviceTask(BluetoothScanCallback parent, BluetoothDevice device) {
        this.parent = parent;
        this.device = device;
    }

    @Override
    public void run() {
        if (parent.activity.deviceAdapter != null && device != null) {
            // Keyed by name, so a second device with the same name replaces the first entry.
            parent.activity.foundDevices.put(device.getName(), device);
            parent.activity.deviceAdapter.addDevices(parent.activity.foundDevices);
            if (parent.activity.scanning) {
                String address = AppPrefs.getObuDefaultMac();
                if (address != null && !address.equals("") && device.getAddress() != null && !device.getAddress().equals("")) {
                    if (device.getAddress().equals(address)) {
                        // Clearing scanning first means only the first matching device triggers
                        // connectObu.
                        parent.activity.scanning = false;
                        parent.activity.connectObu(device);
                    }
                }
            }
        }
    }
}
