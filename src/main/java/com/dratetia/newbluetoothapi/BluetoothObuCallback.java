package com.dratetia.newbluetoothapi;

import android.bluetooth.BluetoothDevice;

/**
 * OBU蓝牙连接与指令收发的回调
 */
public interface BluetoothObuCallback {
    void onScanSuccess(BluetoothDevice device);

    void onScanTimeout();

    void onConnect();

    void onConnectTimeout();

    void onDisconnect();

    /** 收到OBU的一条指令应答：帧头，数据 */
    void onReceiveObuCmd(String header, String data);

    void onSendTimeout(String command, String data);

    void onError(String command, String errorMsg);
}
