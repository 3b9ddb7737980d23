/*
 * Runnable that holds the callback, gatt, descriptor and integer argument of a descriptor write in
 * final fields fixed at construction, so the event data reaches whichever thread later runs the
 * task.
 */
package com.dratetia.bluetoothstatusapi.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;

import com.dratetia.bluetoothstatusapi.core.BleManager;

/**
 * 描述写事件处理任务
 */
final class DescriptorWriteTask
    implements Runnable
{
    final int                   arg;
    final GattCallback          callback;
    final BluetoothGatt         gatt;
    final BluetoothGattDescriptor descriptor;

    DescriptorWriteTask(GattCallback callback, BluetoothGatt gatt,
        BluetoothGattDescriptor descriptor, int arg)
    {
        this.callback   = callback;
        this.gatt       = gatt;
        this.descriptor = descriptor;
        this.arg        = arg;
    }

    @Override
    public final void run()
    {
        BleManager.getInstance().getEventHandler();
    }
}
