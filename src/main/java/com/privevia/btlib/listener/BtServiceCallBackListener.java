/*
 * Lets the protocol layer pass reply data up to the Bluetooth service, and pass packets to be
 * written down to it.
 */
package com.privevia.btlib.listener;

import java.util.List;

/**
 * 协议层与蓝牙服务之间的回调：收到数据、需要写出的数据包
 */
public interface BtServiceCallBackListener {
    /** 收到一个完整的应答帧的数据 */
    void onRecvDataSuccess(byte[] buffer);

    /** 收到的原始数据（含帧头） */
    void onRecvAllDataSuccess(byte[] buffer);

    void onWriteCharacteristic(byte[] buffer);

    /**
     * BaseProtocol passes the packets of one frame here, in sending order.
     */
    void onWriteCharacteristics(List<byte[]> dataArray);

    void onWriteCharacteristicss(List<List<byte[]>> datas);
}
