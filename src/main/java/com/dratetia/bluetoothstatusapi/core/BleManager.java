/*
 * Process-wide holder created lazily under the class lock. init builds a dedicated handler thread,
 * looks up the Bluetooth adapter and creates the BleClient that uses them, so init must come
 * before the client, handler and adapter getters, which return null until then. The global
 * DataListener is volatile, so it can be set and read from any thread without the manager's lock.
 */
package com.dratetia.bluetoothstatusapi.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.dratetia.bluetoothstatusapi.ble.BleClient;
import com.dratetia.bluetoothstatusapi.ble.DataListener;
import com.dratetia.bluetoothstatusapi.ble.GattEventHandler;

/**
 * 蓝牙管理单例：持有蓝牙线程、BLE客户端和全局数据接收器
 */
public final class BleManager {
    private static BleManager instance;

    private Context context;
    private HandlerThread thread;
    private Handler handler;
    private BluetoothAdapter adapter;
    private BleClient client;
    private volatile DataListener globalListener;

    private BleManager() {
    }

    public static synchronized BleManager getInstance() {
        if (instance == null) {
            instance = new BleManager();
        }
        return instance;
    }

    /** 可重复调用；换了应用上下文或蓝牙线程已停时重建客户端 */
    public synchronized void init(Context context) {
        // Keeps the application context when there is one, and otherwise the context that was
        // passed in.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // thread is set before client, so it is non-null here. A second call from another activity
        // of the same app returns here, since both give the same application context.
        if (client != null && app == this.context && thread.isAlive()) {
            return;
        }
        if (thread != null) {
            // quitSafely lets already-due messages run but discards delayed ones, such as the old
            // client's timeouts; the old client is then replaced.
            thread.quitSafely();
        }
        this.context = app;
        thread = new HandlerThread("ble");
        thread.start();
        handler = new Handler(thread.getLooper());
        BluetoothManager manager = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
        // Falls back to the default adapter when there is no BluetoothManager; the adapter may
        // still be null, which BleClient reports as no Bluetooth support.
        adapter = manager != null ? manager.getAdapter() : BluetoothAdapter.getDefaultAdapter();
        client = new BleClient(app, adapter, handler);
    }

    public BleClient getBleClient() {
        return client;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return adapter;
    }

    /** 蓝牙线程的Handler，各事件处理任务都投递到这里 */
    public Handler getHandler() {
        return handler;
    }

    public GattEventHandler getEventHandler() {
        return client == null ? null : client.getEventHandler();
    }

    public void setNeedReply(boolean needReply) {
        if (client != null) {
            client.setNeedReply(needReply);
        }
    }

    /** 全局接收器先看到每个应答帧，返回true则不再交给发送者 */
    public void setGlobalListener(DataListener listener) {
        globalListener = listener;
    }

    public DataListener getDataListener() {
        return globalListener;
    }
}
