/*
 * Lazily creates one shared instance under the class lock and exposes a Handler bound to the main
 * looper, so anything posted to it runs on the main thread.
 */
package com.dratetia.bluetoothstatusapi.controller;

import android.os.Handler;
import android.os.Looper;

/**
 * 把蓝牙状态事件转到主线程处理
 */
public final class BluetoothStateManager {
    private static BluetoothStateManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private BluetoothStateManager() {
    }

    public static synchronized BluetoothStateManager instance() {
        if (instance == null) {
            instance = new BluetoothStateManager();
        }
        return instance;
    }

    public Handler getHandler() {
        return handler;
    }
}
