/*
 * Callback that receives a channel string and one whole frame's bytes.
 */
package com.dratetia.bluetoothstatusapi.ble;

/**
 * 完整数据帧的接收接口
 */
interface ChannelListener {
    void onData(String channel, byte[] data);
}
