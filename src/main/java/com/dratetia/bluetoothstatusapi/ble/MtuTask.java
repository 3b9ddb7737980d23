/*
 * Runnable that stores the callback, gatt and two integer arguments from an MTU event, fixed at
 * construction, so they can be carried to the thread that runs the task.
 */
package com.dratetia.bluetoothstatusapi.ble;

import android.bluetooth.BluetoothGatt;

import com.dratetia.bluetoothstatusapi.core.BleManager;

/**
 * 数据传输单元大小读取事件处理任务
 */
final class MtuTask
    implements Runnable
{
    final int           arg1;
    final int           arg2;
    final GattCallback  callback;
    final BluetoothGatt gatt;

    MtuTask(GattCallback callback, BluetoothGatt gatt, int arg1, int arg2)
    {
        this.callback = callback;
        this.gatt     = gatt;
        this.arg1     = arg1;
        this.arg2     = arg2;
    }

    @Override
    public final void run()
    {
        BleManager.getInstance().getEventHandler();
    }
}
