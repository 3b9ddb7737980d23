/*
 * Callbacks for the Bluetooth box's lifecycle, from scan results (none, one device or a list)
 * through connecting and readiness to disconnection and connect timeout.
 */
package com.privevia.rechargesdk.apdu;

import android.bluetooth.BluetoothDevice;

import com.privevia.btlib.data.BleDevice;

import java.util.List;

/**
 * 蓝牙盒子状态回调
 */
public interface BoxStateListener {
    void onBoxNotFound();

    void onBoxFound(BluetoothDevice box);

    void onBoxesFound(List<BleDevice> boxes);

    void onBoxConnected(BluetoothDevice box);

    void onBoxReady(BluetoothDevice ready);

    void onBoxDisconnected();

    void onBoxConnectTimeOut();

    void onBoxScannered();
}
