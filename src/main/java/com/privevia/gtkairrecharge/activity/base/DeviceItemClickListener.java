/*
 * Maps a tapped device-list row to a scanned Bluetooth device and asks the activity to connect to
 * it.
 */
package com.privevia.gtkairrecharge.activity.base;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.AdapterView;

class DeviceItemClickListener implements AdapterView.OnItemClickListener {
    private final ObuSeActivity activity;

    DeviceItemClickListener(ObuSeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.deviceAdapter != null && activity.foundDevices != null) {
            // The adapter's item at the row is the key into foundDevices; an unknown key yields
            // null and nothing happens.
            BluetoothDevice device = activity.foundDevices.get(activity.deviceAdapter.getItem(position));
            if (device != null) {
                activity.connectObu(device);
            }
        }
    }

}
