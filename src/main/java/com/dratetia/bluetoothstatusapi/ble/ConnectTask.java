/*
 * Runnable that records the callback, gatt and integer status of a connection event and, when run,
 * calls onConnected on the event handler current at that moment, without passing the status on.
 */
package com.dratetia.bluetoothstatusapi.ble;

import android.bluetooth.BluetoothGatt;

import com.dratetia.bluetoothstatusapi.core.BleManager;

/**
 * 连接事件处理任务
 */
final class ConnectTask
    implements Runnable
{
    final int            status;
    final GattCallback   callback;
    final BluetoothGatt  gatt;

    ConnectTask(GattCallback callback, BluetoothGatt gatt, int status)
    {
        this.callback = callback;
        this.gatt     = gatt;
        this.status   = status;
    }

    /**
     * Calls onConnected on the current event handler.
     */
    @Override
    public final void run()
    {
        BleManager.getInstance().getEventHandler().onConnected();
    }
}
