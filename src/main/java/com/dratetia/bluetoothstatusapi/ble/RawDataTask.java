/*
 * Runnable that passes one raw byte array to its own GattCallback's handleRawData, rather than to
 * the BleManager event handler.
 */
package com.dratetia.bluetoothstatusapi.ble;

/**
 * 原始数据处理任务
 */
final class RawDataTask
    implements Runnable
{
    final GattCallback callback;
    final byte[]       data;

    RawDataTask(GattCallback callback, byte[] data)
    {
        this.callback = callback;
        this.data     = data;
    }

    @Override
    public final void run()
    {
        callback.handleRawData(data);
    }
}
