/*
 * Mutable holder for one session's settings and progress: connection state, delay, timeout, the
 * retry limit and count, the listeners, and the buffers and counters of a frame transfer. It does
 * no checking or copying, so the list and array it returns are the same objects that were set.
 * Nothing ties receivedSize to totalSize or frameCount to the packet list, so callers must keep
 * them consistent.
 */
package com.dratetia.bluetoothstatusapi.model;

import com.dratetia.bluetoothstatusapi.ble.ConnectionListener;
import com.dratetia.bluetoothstatusapi.ble.DataListener;

import java.util.List;

/**
 * 保持状态数据
 */
public final class SessionState
{
    /**
     * A plain int whose meanings are defined by callers; it starts at 0.
     */
    private int    state;
    private int    delay;
    private int    timeout;
    private int    maxRetries;
    /**
     * Starts at 0 and changes only through setRetries, so counting retries against maxRetries is
     * left to callers.
     */
    private int    retries;
    private int    frameCount;   // 硬件帧总包数
    private byte[] rawBytes;     // 原始数据
    /**
     * Null until setPackets is called; getPackets returns the same list, so additions made through
     * it are seen by every holder.
     */
    private List<byte[]>      packets;      // 接收到的硬件帧
    private ConnectionListener stateListener;// 连接状态监听器
    private DataListener       dataListener; // 数据接收监听器
    /**
     * Both sizes start at 0, so a caller comparing receivedSize with totalSize must set totalSize
     * first.
     */
    private int               totalSize;    // 数据总大小
    private int               receivedSize; // 已经接收的数据大小

    public SessionState()
    {
    }

    public int getTimeout()
    {
        return timeout;
    }

    public void setTimeout(int timeout)
    {
        this.timeout = timeout;
    }

    public void setStateListener(ConnectionListener stateListener)
    {
        this.stateListener = stateListener;
    }

    public void setDataListener(DataListener dataListener)
    {
        this.dataListener = dataListener;
    }

    public void setPackets(List<byte[]> packets)
    {
        this.packets = packets;
    }

    public void setRawBytes(byte[] rawBytes)
    {
        this.rawBytes = rawBytes;
    }

    public int getDelay()
    {
        return delay;
    }

    public void setDelay(int delay)
    {
        this.delay = delay;
    }

    public int getMaxRetries()
    {
        return maxRetries;
    }

    public void setMaxRetries(int maxRetries)
    {
        this.maxRetries = maxRetries;
    }

    public int getRetries()
    {
        return retries;
    }

    public void setRetries(int retries)
    {
        this.retries = retries;
    }

    public int getState()
    {
        return state;
    }

    public void setState(int state)
    {
        this.state = state;
    }

    public int getFrameCount()
    {
        return frameCount;
    }

    public void setFrameCount(int frameCount)
    {
        this.frameCount = frameCount;
    }

    public List<byte[]> getPackets()
    {
        return packets;
    }

    public void setTotalSize(int totalSize)
    {
        this.totalSize = totalSize;
    }

    public int getTotalSize()
    {
        return totalSize;
    }

    public void setReceivedSize(int receivedSize)
    {
        this.receivedSize = receivedSize;
    }

    public int getReceivedSize()
    {
        return receivedSize;
    }

    public DataListener getDataListener()
    {
        return dataListener;
    }

    public ConnectionListener getStateListener()
    {
        return stateListener;
    }

    public byte[] getRawBytes()
    {
        return rawBytes;
    }
}
