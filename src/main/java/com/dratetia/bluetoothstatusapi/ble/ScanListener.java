/*
 * Listener for a device scan, notified with each BluetoothDevice found and, separately, when the
 * scan times out.
 */
package com.dratetia.bluetoothstatusapi.ble;

import android.bluetooth.BluetoothDevice;

/**
 *  蓝牙扫描监听接口
 */
public interface ScanListener
{
    /**
     * 扫描结果监听器
     *
     * @param device 扫描的蓝牙设备
     */
    public void onScan(BluetoothDevice device);

    public void onScanTimeout();
}
