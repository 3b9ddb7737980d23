/*
 * Callback contract for found, connected and disconnected Bluetooth devices and errors carrying a
 * code.
 */
package com.privevia.logging;

import android.bluetooth.BluetoothDevice;

public interface BluetoothListener {
	void onDeviceFound(BluetoothDevice device);

	void onConnected(BluetoothDevice device);

	void onDisconnected(BluetoothDevice device);
	void onError(int errorCode, Exception exception);
}
