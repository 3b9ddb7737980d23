/*
 * Registers a receiver for adapter state changes for as long as the service exists, from onCreate
 * to onDestroy. When the state is turning off or off, it calls the client's onBluetoothOff, which
 * stops any scan and closes the link.
 */
package com.dratetia.bluetoothstatusapi.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.dratetia.bluetoothstatusapi.core.BleManager;

/**
 * 监听系统蓝牙开关：蓝牙关闭时结束扫描并断开BLE链路
 */
public class BluetoothStateListener extends Service {
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            // Both states act, so one shutdown can call onBluetoothOff twice; the second call
            // finds no scan and connected false, so no listener is notified again.
            if (state == BluetoothAdapter.STATE_OFF || state == BluetoothAdapter.STATE_TURNING_OFF) {
                if (BleManager.getInstance().getBleClient() != null) {
                    BleManager.getInstance().getBleClient().onBluetoothOff();
                }
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        ContextCompat.registerReceiver(this, receiver,
                new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can be started but not bound.
        return null;
    }
}
