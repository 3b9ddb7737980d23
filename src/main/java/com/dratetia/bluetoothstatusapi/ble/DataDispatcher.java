/*
 * ChannelListener that turns each incoming channel payload into a ChannelDataTask posted on the
 * BleManager handler.
 */
package com.dratetia.bluetoothstatusapi.ble;

import com.dratetia.bluetoothstatusapi.core.BleManager;

/**
 * 数据分发器
 */
final class DataDispatcher
    implements ChannelListener
{
    DataDispatcher()
    {
    }

    /**
     * 数据分发器里面只是分发，处理在类ChannelDataTask里进行
     *
     * @see ChannelDataTask#run
     */
    @Override
    public final void onData(String channel, byte[] data)
    {
        // Each call posts its own task, so payloads are handled in posting order on the handler's
        // thread rather than on the caller's.
        BleManager.getInstance().getHandler().post(new ChannelDataTask(this, channel, data));
    }
}
