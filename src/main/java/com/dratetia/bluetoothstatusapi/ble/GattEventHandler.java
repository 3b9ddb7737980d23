/*
 * Thin bridge between the event tasks and BleClient: each method forwards one event to a
 * package-private client method, which synchronizes on the client itself.
 */
package com.dratetia.bluetoothstatusapi.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.dratetia.common.log.LogHelper;

/**
 * 蓝牙事件处理器：各处理任务在蓝牙线程上把事件交给它，再由它交给蓝牙客户端
 */
public class GattEventHandler {
    private static final String TAG = "GattEventHandler";
    private final BleClient client;

    GattEventHandler(BleClient client) {
        this.client = client;
    }

    /** 通知描述符写完，链路可用 */
    public void onConnected() {
        client.onLinkReady();
    }

    /** 一个完整的应答帧：帧类型，数据 */
    public void onChannelData(String channel, byte[] data) {
        client.onReply(channel, data);
    }

    /** 通知开关的结果 */
    public void onCharacteristicNotify(BluetoothGattCharacteristic characteristic, int status) {
        LogHelper.LogD(TAG, "notify " + characteristic.getUuid() + " status:" + status);
        // Only GATT_SUCCESS counts as enabled; any other status leaves the flag false, and
        // onLinkReady then closes the link with an error.
        client.setNotifyEnabled(status == BluetoothGatt.GATT_SUCCESS);
    }
}
