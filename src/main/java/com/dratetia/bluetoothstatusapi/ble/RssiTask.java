/*
 * Runnable that keeps the callback, gatt and two integer arguments of an RSSI read, fixed at
 * construction, so they move together to the thread that runs the task.
 */
package com.dratetia.bluetoothstatusapi.ble;

import android.bluetooth.BluetoothGatt;

import com.dratetia.bluetoothstatusapi.core.BleManager;

/**
 * RSSI读取事件处理任务
 */
final class RssiTask
    implements Runnable
{
    final int           arg1;                  // 附加参数1
    final int           arg2;                  // 附加参数2
    final GattCallback  callback;
    final BluetoothGatt gatt;

    RssiTask(GattCallback callback, BluetoothGatt gatt, int arg1, int arg2)
    {
        this.arg1     = arg1;
        this.arg2     = arg2;
        this.callback = callback;
        this.gatt     = gatt;
    }

    @Override
    public final void run()
    {
        BleManager.getInstance().getEventHandler();
    }
}
