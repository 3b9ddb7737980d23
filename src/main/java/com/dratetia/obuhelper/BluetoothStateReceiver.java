/*
 * Listens for Bluetooth adapter state broadcasts and, when the adapter reports it has turned off,
 * logs the change and hands control to the owning activity to request Bluetooth again.
 */
package com.dratetia.obuhelper;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dratetia.common.log.Logger;

final class BluetoothStateReceiver extends BroadcastReceiver {

	private ObuMainActivity activity;

	public BluetoothStateReceiver(ObuMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// A broadcast without the extra yields 0, which is not STATE_OFF, so it falls through and
		// is ignored.
		int state = intent.getIntExtra(
				BluetoothAdapter.EXTRA_STATE, 0);

		// Ask the user to turn Bluetooth back on once it has been switched off
		if (state == BluetoothAdapter.STATE_OFF) {
			Logger.log("MainActivity", "receive bluetooth off ");

			Logger.log("MainActivity", "bluetooth state :"
					+ state);
			activity.requestOpenBluetooth();
		}
	}
}
