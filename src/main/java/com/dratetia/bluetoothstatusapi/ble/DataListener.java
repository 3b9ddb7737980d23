package com.dratetia.bluetoothstatusapi.ble;

/**
 * 数据接收监听接口
 */
public interface DataListener
{
    /**
     * A true from onRecv keeps ChannelDataTask from passing the data on to the event handler.
     */
    public boolean onSendTimeout(byte[] data);

    /**
     * 接收数据
     *
     * @param channel 数据通道
     * @param data 收到的数据
     * @return  返回true表示已经处理该数据
     */
    public boolean onRecv(String channel, byte[] data);
}
