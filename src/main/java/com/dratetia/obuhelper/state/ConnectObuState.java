/*
 * Scans for the unit whose Bluetooth name ends with a given suffix, connects to it and reports the
 * full device name. run starts the scan, and onScanSuccess tests each device found. A match starts
 * a connect, after which onConnect completes the callback with the name. Scan timeout, connect
 * timeout and disconnect end in onError with this class's own messages instead of the base class
 * ones.
 */
package com.dratetia.obuhelper.state;

import android.bluetooth.BluetoothDevice;

import b.b.a.a.a_2;

import com.dratetia.newbluetoothapi.BluetoothObuHandler;

public class ConnectObuState extends ObuActivateState{

    final String TAG = "ConnectObuState";

    private BluetoothObuHandler bluetoothHandler = BluetoothObuHandler.getInstance();
    private a_2 logger = a_2.g(TAG);
    private String obuName;

    public ConnectObuState(String obuName, ActivateCallback callback) {
        super(callback);
        this.obuName = obuName;

        bluetoothHandler.setGloableReceiver(this);
        bluetoothHandler.setmCallback(this);
    }

    @Override
    public void onConnect() {
        logger.d("连接成功");
        if(callback!=null) {
            callback.onComplete(obuName);
        }
    }

    @Override
    public void onConnectTimeout() {
        logger.f("连接超时");
        if(callback!=null) {
            callback.onError("连接超时");
        }
    }

    @Override
    public void onDisconnect() {
        logger.f("蓝牙连接断开");
        if(callback!=null) {
            callback.onError("蓝牙连接断开");
        }
    }

    @Override
    public void onReceiveObuCmd(String channel, String command) {
        logger.f(new StringBuilder().append("连接状态下收到消息  channel:").append(channel).append(", command:").append(command).toString());
    }

    @Override
    public void onScanSuccess(BluetoothDevice bleDevice) {
        logger.a(new StringBuilder().append("扫描到蓝牙 name:")
                .append(bleDevice.getName()).append(", address:").append(bleDevice.getAddress())
                .toString());

        if(bleDevice.getName()!=null && bleDevice.getName().endsWith(obuName)) {
            bluetoothHandler.connectToObu(bleDevice, 5000);
            // obuName is swapped for the full device name so that onConnect reports it. For
            // example, suffix 1234 and device OBU-1234 gives OBU-1234, and any later scan result
            // must then end with OBU-1234 to match.
            obuName = bleDevice.getName();
        }
    }

    @Override
    public void onScanTimeout() {
        logger.f("扫描超时");
        if(callback!=null) {
            callback.onError("未扫描到相关设备");
        }
    }

    @Override
    public void run() {
        logger.d("开始扫描");
        bluetoothHandler.startScan(10000);
    }
}
