/*
 * Drives one BLE link and one outstanding command at a time, with every timer run on the given
 * handler. A scan posts each found device to a listener until a delayed task stops it. connect
 * opens a GATT link, discovers the service and turns on notifications on NOTIFY, and only then
 * marks the link connected and calls onConnect. send wraps the data in a frame, splits it into
 * packets and writes them one by one, each write callback triggering the next; when a reply is
 * needed it waits for a frame that onReply hands to the sender's DataListener. GattCallback feeds
 * system events into the package-private methods here, and closeGatt is the common teardown that
 * ends the session and clears link state.
 */
package com.dratetia.bluetoothstatusapi.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;

import com.dratetia.bluetoothstatusapi.exception.BleException;
import com.dratetia.bluetoothstatusapi.model.SessionState;
import com.dratetia.common.log.LogHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * BLE客户端：扫描、连接、分包发送与应答等待。所有状态只在蓝牙线程(handler)上改动。
 */
public class BleClient {
    private static final String TAG = "BleClient";
    /**
     * The service and characteristics are looked up after discovery; CLIENT_CONFIG is the
     * descriptor written to turn notifications on.
     */
    static final UUID SERVICE = UUID.fromString("0000FFE0-0000-1000-8000-00805f9b34fb");
    static final UUID WRITE = UUID.fromString("0000FFE1-0000-1000-8000-00805f9b34fb");
    static final UUID NOTIFY = UUID.fromString("0000FFE2-0000-1000-8000-00805f9b34fb");
    static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Frames are cut into packets of at most this many bytes.
     */
    private static final int PACKET_SIZE = 20;
    /**
     * Session states: write results only count while SENDING and reply timeouts only while
     * WAITING, so late events from the other phase are ignored.
     */
    private static final int STATE_SENDING = 1;
    private static final int STATE_WAITING = 2;

    private final Context context;
    private final BluetoothAdapter adapter;
    private final Handler handler;
    private final GattCallback gattCallback;
    final GattEventHandler eventHandler;

    /**
     * Set by startScan and cleared by stopScanQuietly; posted result tasks and the timeout check
     * it to drop stale work.
     */
    private ScanCallback scanCallback;
    private Runnable scanTimeout;

    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writeCharacteristic;
    private ConnectionListener connectionListener;
    private Runnable connectTimeout;
    /**
     * Volatile so isConnected can read it without taking the lock.
     */
    private volatile boolean connected;
    private boolean notifyEnabled;

    /**
     * When false, a command ends as soon as its last packet is written and no reply is awaited.
     */
    private boolean needReply = true;
    private SessionState session;
    /**
     * Index of the packet being written, and how often it has been rewritten; frameReCount and
     * frameTimeout come from the latest send.
     */
    private int packetIndex;
    private int frameTries;
    private int frameReCount;
    private int frameTimeout;
    /**
     * Kept so endSession can cancel them; each is replaced when a new packet write or reply wait
     * starts.
     */
    private Runnable frameTimeoutTask;
    private Runnable replyTimeoutTask;

    public BleClient(Context context, BluetoothAdapter adapter, Handler handler) {
        this.context = context;
        this.adapter = adapter;
        this.handler = handler;
        this.gattCallback = new GattCallback(this, handler);
        this.eventHandler = new GattEventHandler(this);
    }

    public GattEventHandler getEventHandler() {
        return eventHandler;
    }

    public void setNeedReply(boolean needReply) {
        this.needReply = needReply;
    }

    public boolean isConnected() {
        return connected;
    }

    private void checkAdapter() throws BleException {
        if (adapter == null) {
            throw new BleException("设备不支持蓝牙");
        }
        if (!adapter.isEnabled()) {
            throw new BleException("蓝牙未开启");
        }
    }

    /** 扫描timeout毫秒；每个扫到的设备交给listener.onScan，到时停止并通知onScanTimeout */
    public synchronized void startScan(int timeout, final ScanListener listener) throws BleException {
        checkAdapter();
        final BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner == null) {
            throw new BleException("无法扫描");
        }
        // Cancels any earlier scan and its timeout, so only one scan callback is registered.
        stopScan();
        final ScanCallback callback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                final BluetoothDevice device = result.getDevice();
                // Results are re-posted so the listener runs on the client's handler; a result
                // whose task runs after the scan stopped is dropped.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (scanCallback != null) {
                            listener.onScan(device);
                        }
                    }
                });
            }

            @Override
            public void onScanFailed(int errorCode) {
                LogHelper.LogD(TAG, "scan failed:" + errorCode);
            }
        };
        scanCallback = callback;
        scanTimeout = new Runnable() {
            @Override
            public void run() {
                // Acts only if this scan is still current, so a timeout that runs after a restart
                // leaves the new scan alone.
                if (scanCallback == callback) {
                    stopScanQuietly();
                    listener.onScanTimeout();
                }
            }
        };
        scanner.startScan(callback);
        handler.postDelayed(scanTimeout, timeout);
    }

    public synchronized void stopScan() throws BleException {
        if (adapter == null) {
            throw new BleException("设备不支持蓝牙");
        }
        stopScanQuietly();
    }

    private synchronized void stopScanQuietly() {
        if (scanTimeout != null) {
            handler.removeCallbacks(scanTimeout);
            scanTimeout = null;
        }
        if (scanCallback != null) {
            BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
            // With the adapter off the scanner call is skipped, but the callback is still
            // forgotten.
            if (scanner != null && adapter.isEnabled()) {
                scanner.stopScan(scanCallback);
            }
            scanCallback = null;
        }
    }

    /** 发起连接；结果经listener的onConnect / onTimeout / onError 送回 */
    public synchronized void connect(BluetoothDevice device, int timeout, final ConnectionListener listener)
            throws BleException {
        checkAdapter();
        if (device == null) {
            throw new BleException("设备为空");
        }
        // Any previous link, session and timeout are torn down first.
        closeGatt();
        connectionListener = listener;
        gatt = device.connectGatt(context, false, gattCallback);
        if (gatt == null) {
            throw new BleException("连接失败");
        }
        // Captured so a late timeout from this attempt cannot close a gatt opened by a later
        // connect.
        final BluetoothGatt pending = gatt;
        connectTimeout = new Runnable() {
            @Override
            public void run() {
                synchronized (BleClient.this) {
                    if (gatt == pending && !connected) {
                        closeGatt();
                        if (listener != null) {
                            listener.onTimeout();
                        }
                    }
                }
            }
        };
        // The timeout covers connection, discovery and the descriptor write; it is cancelled by
        // onLinkReady or closeGatt.
        handler.postDelayed(connectTimeout, timeout);
    }

    public synchronized void disconnect(ConnectionListener listener) throws BleException {
        if (adapter == null) {
            throw new BleException("设备不支持蓝牙");
        }
        // Read before closeGatt clears it, so onDisconnect fires only for a link that was fully
        // up.
        boolean wasConnected = connected;
        closeGatt();
        if (wasConnected && listener != null) {
            listener.onDisconnect();
        }
    }

    /** 蓝牙关闭：链路已断 */
    public synchronized void onBluetoothOff() {
        stopScanQuietly();
        boolean wasConnected = connected;
        // Uses the listener stored by connect, since no caller supplies one here.
        ConnectionListener listener = connectionListener;
        closeGatt();
        if (wasConnected && listener != null) {
            listener.onDisconnect();
        }
    }

    /**
     * Common teardown; every caller holds the lock. It leaves connectionListener and any scan as
     * they are.
     */
    private void closeGatt() {
        if (connectTimeout != null) {
            handler.removeCallbacks(connectTimeout);
            connectTimeout = null;
        }
        endSession();
        connected = false;
        notifyEnabled = false;
        writeCharacteristic = null;
        gattCallback.reset();
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
    }

    synchronized void onConnectionState(BluetoothGatt g, int status, int newState) {
        // Events for a gatt that was already closed or replaced are ignored.
        if (g != gatt) {
            return;
        }
        // Only a successful connect starts discovery; a disconnect or any failed status tears
        // down, and other transitions with success do nothing.
        if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
            g.discoverServices();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED
                || status != BluetoothGatt.GATT_SUCCESS) {
            boolean wasConnected = connected;
            ConnectionListener listener = connectionListener;
            closeGatt();
            // A drop after onConnect is reported as onDisconnect; a failure before it goes to
            // onError with the status.
            if (listener != null) {
                if (wasConnected) {
                    listener.onDisconnect();
                } else {
                    listener.onError("连接失败,status:" + status);
                }
            }
        }
    }

    synchronized void onServicesDiscovered(BluetoothGatt g, int status) {
        if (g != gatt) {
            return;
        }
        // A failed discovery, a missing service or a missing characteristic ends the attempt with
        // an error.
        BluetoothGattService service = status == BluetoothGatt.GATT_SUCCESS ? g.getService(SERVICE) : null;
        BluetoothGattCharacteristic notify = service == null ? null : service.getCharacteristic(NOTIFY);
        writeCharacteristic = service == null ? null : service.getCharacteristic(WRITE);
        if (notify == null || writeCharacteristic == null) {
            ConnectionListener listener = connectionListener;
            closeGatt();
            if (listener != null) {
                listener.onError("未找到OBU服务");
            }
            return;
        }
        g.setCharacteristicNotification(notify, true);
        BluetoothGattDescriptor descriptor = notify.getDescriptor(CLIENT_CONFIG);
        // Without the descriptor, notifications count as on and the link is ready now; otherwise
        // readiness waits for the descriptor write callback, and if none comes the pending connect
        // timeout ends the attempt.
        if (descriptor == null) {
            notifyEnabled = true;
            onLinkReady();
            return;
        }
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        g.writeDescriptor(descriptor);
    }

    synchronized void setNotifyEnabled(boolean enabled) {
        notifyEnabled = enabled;
    }

    synchronized void onLinkReady() {
        // Repeated calls, or calls after teardown, do nothing.
        if (gatt == null || connected) {
            return;
        }
        ConnectionListener listener = connectionListener;
        if (!notifyEnabled) {
            closeGatt();
            if (listener != null) {
                listener.onError("打开通知失败");
            }
            return;
        }
        if (connectTimeout != null) {
            handler.removeCallbacks(connectTimeout);
            connectTimeout = null;
        }
        connected = true;
        if (listener != null) {
            listener.onConnect();
        }
    }

    /**
     * 发送一条指令：等待delay毫秒后分包写出；每包frameTimeout毫秒内未写完则重写，最多frameReCount次；
     * 需要应答时timeOut毫秒内无应答则整帧重发，最多reCount次，之后receiver.onSendTimeout。
     * 应答交给receiver.onRecv；写失败经stateListener.onError报告。
     */
    public synchronized void send(byte[] data, int delay, int reCount, int frameReCount, int timeOut,
            int frameTimeout, DataListener receiver, ConnectionListener stateListener) throws BleException {
        if (!connected || writeCharacteristic == null) {
            throw new BleException("蓝牙未连接");
        }
        // The length is stored in two bytes, so 1 to 65535 bytes are accepted.
        if (data == null || data.length == 0 || data.length > 0xFFFF) {
            throw new BleException("数据长度无效");
        }
        // Frame layout is head, length high and low bytes, data, then the XOR of the data. The new
        // array starts at zero, so the loop leaves the XOR in the last byte; for example, data 01
        // 02 gives 33 00 02 01 02 03.
        byte[] frame = new byte[data.length + 4];
        frame[0] = GattCallback.FRAME_HEAD;
        frame[1] = (byte) (data.length >> 8);
        frame[2] = (byte) data.length;
        System.arraycopy(data, 0, frame, 3, data.length);
        for (byte b : data) {
            frame[frame.length - 1] ^= b;
        }
        List<byte[]> packets = new ArrayList<byte[]>();
        // Example: 45 data bytes make a 49-byte frame, sent as packets of 20, 20 and 9 bytes.
        for (int off = 0; off < frame.length; off += PACKET_SIZE) {
            packets.add(Arrays.copyOfRange(frame, off, Math.min(frame.length, off + PACKET_SIZE)));
        }
        final SessionState s = new SessionState();
        s.setRawBytes(data);
        s.setPackets(packets);
        s.setFrameCount(packets.size());
        s.setTotalSize(frame.length);
        s.setDelay(delay);
        s.setMaxRetries(reCount);
        s.setTimeout(timeOut);
        s.setDataListener(receiver);
        s.setStateListener(stateListener);
        s.setState(STATE_SENDING);
        // Replaces any command still in flight; its timers are cancelled and its listeners get no
        // further calls.
        endSession();
        session = s;
        this.frameReCount = frameReCount;
        this.frameTimeout = frameTimeout;
        // If another send or a teardown happens during the delay, startFrame sees a different
        // session and does nothing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startFrame(s);
            }
        }, delay);
    }

    /**
     * Starts the whole frame from packet 0; used for the first try and for each resend after a
     * reply timeout.
     */
    private synchronized void startFrame(SessionState s) {
        if (session != s) {
            return;
        }
        s.setState(STATE_SENDING);
        s.setReceivedSize(0);
        packetIndex = 0;
        frameTries = 0;
        writePacket();
    }

    /**
     * Callers hold the lock, since all of them are synchronized.
     */
    private void writePacket() {
        final SessionState s = session;
        if (s == null || gatt == null || writeCharacteristic == null) {
            return;
        }
        if (packetIndex >= s.getFrameCount()) {
            if (needReply) {
                s.setState(STATE_WAITING);
                replyTimeoutTask = new Runnable() {
                    @Override
                    public void run() {
                        onReplyTimeout(s);
                    }
                };
                handler.postDelayed(replyTimeoutTask, s.getTimeout());
            } else {
                endSession();
            }
            return;
        }
        byte[] packet = s.getPackets().get(packetIndex);
        // Armed before the write, so a write callback that never comes still counts as a failure
        // after frameTimeout ms.
        frameTimeoutTask = new Runnable() {
            @Override
            public void run() {
                onPacketFailed(s);
            }
        };
        handler.postDelayed(frameTimeoutTask, frameTimeout);
        writeCharacteristic.setValue(packet);
        writeCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        // The timer is removed first so this failure is not counted a second time when it fires.
        if (!gatt.writeCharacteristic(writeCharacteristic)) {
            handler.removeCallbacks(frameTimeoutTask);
            onPacketFailed(s);
        }
    }

    synchronized void onPacketWritten(int status) {
        SessionState s = session;
        if (s == null || s.getState() != STATE_SENDING) {
            return;
        }
        handler.removeCallbacks(frameTimeoutTask);
        if (status != BluetoothGatt.GATT_SUCCESS) {
            onPacketFailed(s);
            return;
        }
        // Adds the packet just written; after the last packet this equals the frame size.
        s.setReceivedSize(s.getReceivedSize() + s.getPackets().get(packetIndex).length);
        packetIndex++;
        // Each packet gets its own retry budget.
        frameTries = 0;
        writePacket();
    }

    private synchronized void onPacketFailed(SessionState s) {
        if (session != s || s.getState() != STATE_SENDING) {
            return;
        }
        // Rewrites the same packet; with frameReCount 2, a packet is written at most three times
        // before onError.
        if (frameTries < frameReCount) {
            frameTries++;
            writePacket();
            return;
        }
        endSession();
        if (s.getStateListener() != null) {
            s.getStateListener().onError("数据发送失败");
        }
    }

    private synchronized void onReplyTimeout(SessionState s) {
        if (session != s || s.getState() != STATE_WAITING) {
            return;
        }
        // Retries are kept on the session, so startFrame does not reset them; with reCount 1 and
        // none used yet, the frame is sent twice in full before onSendTimeout gets the original
        // data.
        if (s.getRetries() < s.getMaxRetries()) {
            s.setRetries(s.getRetries() + 1);
            startFrame(s);
            return;
        }
        endSession();
        if (s.getDataListener() != null) {
            s.getDataListener().onSendTimeout(s.getRawBytes());
        }
    }

    /** 一个完整应答帧：交给当前指令的接收者 */
    void onReply(String channel, byte[] data) {
        DataListener receiver = null;
        synchronized (this) {
            // Any reply ends the current command whatever its channel; the receiver is called
            // outside the lock.
            if (session != null) {
                receiver = session.getDataListener();
                endSession();
            }
        }
        if (receiver != null) {
            receiver.onRecv(channel, data);
        } else {
            LogHelper.LogD(TAG, "无人接收的应答 channel:" + channel);
        }
    }

    /**
     * Cancels both timers and drops the session without notifying any listener.
     */
    private void endSession() {
        if (frameTimeoutTask != null) {
            handler.removeCallbacks(frameTimeoutTask);
            frameTimeoutTask = null;
        }
        if (replyTimeoutTask != null) {
            handler.removeCallbacks(replyTimeoutTask);
            replyTimeoutTask = null;
        }
        session = null;
    }
}
