/*
 * Runnable that captures a characteristic notification with its integer argument and, when run,
 * forwards both to the event handler current at that time.
 */
package com.dratetia.bluetoothstatusapi.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.dratetia.bluetoothstatusapi.core.BleManager;

/**
 * 特征通知事件处理任务
 */
final class CharacteristicNotifyTask
    implements Runnable
{
    final int           arg;
    final GattCallback  callback;
    final BluetoothGatt gatt;
    final BluetoothGattCharacteristic characteristic;
    
    CharacteristicNotifyTask(GattCallback callback, BluetoothGatt gatt,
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
        // The handler is looked up at run time, not at construction, so a handler replaced in
        // BleManager between posting and running receives the event.
        BleManager.getInstance().getEventHandler().onCharacteristicNotify(characteristic, arg);
    }
}
