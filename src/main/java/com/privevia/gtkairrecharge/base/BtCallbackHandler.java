/*
 * Receives Bluetooth reader events and applies them to the owning activity's fields. A discovered
 * device either auto-connects through connectDevice2, when its address is stored, or is queued
 * onto the list while scanning is on. onReady sets btReady, saves the address for later
 * auto-connect, cancels the connect timeout and passes the device through DeviceReadyPoster to
 * onDeviceReady on the UI thread. Disconnect and error clear btReady.
 */
package com.privevia.gtkairrecharge.base;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;

import com.privevia.bluetothlibrary.BleDeviceStore;
import com.privevia.btlib.data.BleDevice;
import com.privevia.log.LogUtil;
import com.privevia.rechargesdk.listener.BtDeviceCallbackListener;

import java.util.ArrayList;
import java.util.List;

 class BtCallbackHandler implements BtDeviceCallbackListener {
    final BaseCardReaderActivity activity;

    BtCallbackHandler(BaseCardReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeviceConnected(BluetoothDevice bluetoothDevice) {
        LogUtil.d(activity.simpleName, "onDeviceConnected():" + bluetoothDevice.getName() + "  " + bluetoothDevice.getAddress());
    }

    @Override
    public void onDeviceDisConnected() {
        LogUtil.d(activity.simpleName, "onDeviceDisConnected:");
        activity.btReady = false;

        // On disconnect the activity's showCertDownloadSuccess hook runs.
        activity.showCertDownloadSuccess();
    }

    @Override
    public void onDeviceDiscovered(BluetoothDevice bluetoothDevice) {
        LogUtil.i("onDeviceDiscovered:", "name:" + bluetoothDevice.getName() + "address:" + bluetoothDevice.getAddress());
        // The known-device check comes first, so stored devices connect even when scanning is off.
        if (activity.isKnownBleDevice(bluetoothDevice)) {
            activity.connectDevice2(bluetoothDevice.getName(), bluetoothDevice.getAddress());
        } else if (activity.scanning) {
            // Posted to the activity's handler so the list edit runs on the main thread.
            activity.handler.post(new DeviceListUpdate(this, bluetoothDevice));
        }
    }

    @Override
    public void onDataFromDevcie(String s) {
    }

    @Override
    public void onError(int i, String s, Bundle bundle) {
        activity.btReady = false;

    }

    @Override
    public void onDevicesDiscovered(List<BleDevice> list) {

    }

    @Override
    public void onBoxScannered() {

    }


    @Override
    public void onReady(BluetoothDevice device) {
        LogUtil.i("onReady()", "name:" + device.getName() + ",address:" + device.getAddress());
        activity.btReady = true;
        //缓存已连接设备的地址
        List<String> devices = (List<String>) BleDeviceStore.get(activity.context, "ble_devices");
        // The first ready device starts a new address list.
        if (devices == null) {
            devices = new ArrayList<>();
        }
        // Each address is stored once.
        if (!devices.contains(device.getAddress())) {
            devices.add(device.getAddress());
        }
        BleDeviceStore.put(activity.context, "ble_devices", devices);
        // Cancelling here keeps the timeout from disconnecting a device that is ready.
        activity.handler.removeCallbacks(activity.connectTimeoutTask);
        new Thread(new DeviceReadyPoster(this, device)).start();
    }
}
