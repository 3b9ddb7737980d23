/*
 * Runnable posted by DataDispatcher that delivers one received channel payload. It first offers
 * the payload to the global DataListener from BleManager, and falls back to the event handler only
 * when that listener is absent or returns false. Each outcome is logged under the same tag, with
 * the payload rendered by ByteUtil.
 */
package com.dratetia.bluetoothstatusapi.ble;

import com.dratetia.bluetoothstatusapi.core.BleManager;
import com.dratetia.bluetoothstatusapi.util.ByteUtil;
import com.dratetia.common.log.LogHelper;

/**
 * 数据接收处理任务
 */
final class ChannelDataTask
    implements Runnable
{
    final byte[]           data;
    final DataDispatcher   dispatcher;
    final String           channel;

    ChannelDataTask(DataDispatcher dispatcher, String channel, byte[] data)
    {
        this.dispatcher = dispatcher;
        this.channel    = channel;
        this.data       = data;
    }
    
    @Override
    public final void run()
    {
        // handled stays false when no global listener is registered, so a null listener sends the
        // data straight to the event handler.
        boolean handled                = false;
        final GattEventHandler handler =
            BleManager.getInstance().getEventHandler();
        // 转发全局接收器
        DataListener dataListener = BleManager.getInstance().getDataListener();
        if (dataListener != null) {
            if (dataListener.onRecv(channel, data))
            {
                handled = true;
                LogHelper.LogD("BluetoothGatt",
                        "全局接收器已处理  channel:" + channel + ", data:" + ByteUtil.bytesToString(data));
            }
        }
        if (!handled)
        {
            LogHelper.LogD("BluetoothGatt",
                    "全局接收器未处理  channel:" + channel + ", data:" + ByteUtil.bytesToString(data));
            handler.onChannelData(channel, data);
        }
    }
}
