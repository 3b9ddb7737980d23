/*
 * Runnable that keeps the callback, gatt and integer argument of a connection state change in
 * final fields, so they travel together to whichever thread runs it.
 */
package com.dratetia.bluetoothstatusapi.ble;

import android.bluetooth.BluetoothGatt;

import com.dratetia.bluetoothstatusapi.core.BleManager;

/**
 * 连接状态事件处理任务
 */
final class ConnectionStateTask
    implements Runnable
{
    final int           arg;
    final GattCallback  callback;
    final BluetoothGatt gatt;

    ConnectionStateTask(GattCallback callback, BluetoothGatt gatt, int arg)
    {
        this.callback = callback;
        this.gatt     = gatt;
        this.arg      = arg;
    }

    @Override
    public final void run()
    {
        BleManager.getInstance().getEventHandler();
    }
}
