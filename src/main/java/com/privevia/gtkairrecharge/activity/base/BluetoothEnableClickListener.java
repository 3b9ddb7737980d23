/*
 * Dialog button handler that asks the default Bluetooth adapter to switch on when the user
 * confirms the enable-Bluetooth prompt.
 */
package com.privevia.gtkairrecharge.activity.base;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;

class BluetoothEnableClickListener implements DialogInterface.OnClickListener {
    private final BluetoothEnableDialogRunnable outer;

    BluetoothEnableClickListener(BluetoothEnableDialogRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // This only asks for the change; it does not wait for the adapter to finish turning on.
        adapter.enable(); // Enable bluetooth
    }

}
