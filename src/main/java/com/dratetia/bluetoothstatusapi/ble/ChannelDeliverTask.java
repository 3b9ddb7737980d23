/*
 * Runnable that hands one channel payload directly to the event handler fetched from BleManager
 * when it runs, without consulting the global DataListener that ChannelDataTask tries first.
 */
package com.dratetia.bluetoothstatusapi.ble;

import com.dratetia.bluetoothstatusapi.core.BleManager;

/**
 * 新消息交付任务
 */
final class ChannelDeliverTask
    implements Runnable
{
    final String       channel;
    final GattCallback callback;
    final byte[]       data;

    ChannelDeliverTask(GattCallback callback, String channel, byte[] data)
    {
        this.callback = callback;
        this.channel  = channel;
        this.data     = data;
    }

    @Override
    public final void run()
    {
        // 将数据交付给消息处理器
        BleManager.getInstance().getEventHandler().onChannelData(channel, data);
    }
}
