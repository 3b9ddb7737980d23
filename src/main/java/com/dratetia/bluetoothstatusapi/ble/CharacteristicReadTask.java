/*
 * Runnable that stores the callback, gatt, characteristic and integer argument of a characteristic
 * read in final fields fixed at construction, so they travel together to whichever thread runs the
 * task.
 */
package com.dratetia.bluetoothstatusapi.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.dratetia.bluetoothstatusapi.core.BleManager;

/**
 * 特征读取事件处理任务
 */
final class CharacteristicReadTask
    implements Runnable
{
    final int                    arg;
    final GattCallback           callback;
    final BluetoothGatt          gatt;
    final BluetoothGattCharacteristic characteristic;

    CharacteristicReadTask(GattCallback callback, BluetoothGatt gatt,
        BluetoothGattCharacteristic characteristic, int arg)
    {
        this.callback       = callback;
        this.gatt           = gatt;
        this.characteristic = characteristic;
        this.arg            = arg;
    }

    @Override
    public final void run()
    {
        BleManager.getInstance().getEventHandler();
    }
}
