/*
 * Wraps the shared BleManager client as one process-wide handler for scanning, connecting to and
 * exchanging hex commands with a Bluetooth LE device, turning every library event into a call on
 * one replaceable BluetoothObuCallback. Scan, connection and data listeners are held as fields and
 * handed to the client, so each result comes back through them and is passed on only when a
 * callback is set. Failures raised as BleException are caught and reported through onError instead
 * of thrown, and the public methods return a flag or nothing. The connection flag and the retry
 * and timeout settings are shared state read by the send overloads.
 */
package com.dratetia.newbluetoothapi;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;

import com.dratetia.bluetoothstatusapi.ble.ConnectionListener;
import com.dratetia.bluetoothstatusapi.ble.DataListener;
import com.dratetia.bluetoothstatusapi.ble.ScanListener;
import com.dratetia.bluetoothstatusapi.core.BleManager;
import com.dratetia.bluetoothstatusapi.exception.BleException;
import com.dratetia.bluetoothstatusapi.util.HexConverter;
import com.dratetia.bluetoothstatusapi.service.BluetoothStateListener;
import com.dratetia.common.log.LogHelper;

public class BluetoothObuHandler{
    private static final String TAG = "BluetoothHelper";
    /**
     * Set by initializeObu or setmCallback and checked for null before every use, so events that
     * arrive while it is null are dropped.
     */
    BluetoothObuCallback mCallback;
    private static volatile BluetoothObuHandler mInstance;
    /**
     * Volatile because it is written from the library's connection listener and read by callers on
     * other threads; it becomes true on onConnect and false on onDisconnect, and can also be
     * forced through setmIsConnect.
     */
    volatile boolean mIsConnect = false;
    /**
     * Default send settings used by the two-argument sendObuCmd; the other overloads take some of
     * them as parameters that shadow these fields.
     */
    private int sendCmdDelay = 10;
    private int reCount = 5;
    private int timeOut = 20000;
    private int frameTimeout = 400;
    private int frameReCount = 5;

    /**
     * Read each time the global listener fires, so a later setGloableReceiver or a null value
     * takes effect for the next received data.
     */
    Receiver gloableReceiver;
    private BluetoothObuHandler() {
    }

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to other
     * threads, and the second null check inside the lock stops two threads that both saw null from
     * each creating one.
     */
    public static BluetoothObuHandler getInstance() {
        if (mInstance == null) {
            synchronized (BluetoothObuHandler.class) {
                if (mInstance == null) {
                    mInstance = new BluetoothObuHandler();
                }
            }
        }
        return mInstance;
    }

    /**
     * Starts the BluetoothStateListener service and runs BleManager's init with the given context;
     * it always returns 0, and a null callback is accepted and simply leaves events unreported.
     */
    public  int initializeObu(Context context,
            BluetoothObuCallback callback) {
        mCallback = callback;
        Intent intent = new Intent();
        intent.setClass(context, BluetoothStateListener.class);
        context.startService(intent);
        //init ble
        BleManager.getInstance().init(context);
        return 0;
    }

    private ScanListener scanCallback = new ScanListener() {
        @Override
        public void onScan(BluetoothDevice device) {
            if (mCallback != null) {
                mCallback.onScanSuccess(device);
            }
        }

        @Override
        public void onScanTimeout() {
            if (mCallback != null) {
                mCallback.onScanTimeout();
            }
        }
    };

    public boolean startScan(int timeout) {
        try {
            // Scan hits and the scan timeout come back through scanCallback; true only means the
            // client accepted the request without throwing.
            BleManager.getInstance().getBleClient().startScan(timeout, scanCallback);
            return true;
        } catch (BleException e) {
            if (mCallback != null) {
                mCallback.onError("startScan", "扫描蓝牙:" + e.getMessage());
            }
        }
        return false;
    }

    public void stopScan() {
        try {
            BleManager.getInstance().getBleClient().stopScan();
        } catch (BleException e) {
            if (mCallback != null) {
                mCallback.onError("stopScan", "停止扫描蓝牙异常:" + e.getMessage());
            }
        }
    }

    private ConnectionListener connectCallback = new ConnectionListener() {

        @Override
        public void onConnect() {
            mIsConnect = true;
            if (mCallback != null) {
                mCallback.onConnect();
            }
        }

        @Override
        public void onDisconnect() {
            mIsConnect = false;
            if (mCallback != null) {
                mCallback.onDisconnect();
            }
        }

        @Override
        public void onError(String errorMessage) {
            if (mCallback != null) {
                // The first argument is a fixed error label, not the method name used by the other
                // onError calls.
                mCallback.onError("连接失败", errorMessage);
            }
        }

        @Override
        public void onTimeout() {
            if (mCallback != null) {
                mCallback.onConnectTimeout();
            }
        }
    };

    private DataListener receiver = new DataListener() {
        @Override
        public boolean onRecv(String uuid, byte[] data) {
            if (mCallback != null) {
                // A null payload is still forwarded, with a null hex string, so the callback must
                // accept null.
                String hex = null;
                if (data != null) {
                    hex = HexConverter.toHex(data);
                    mCallback.onReceiveObuCmd(uuid, hex);
                } else {
                    mCallback.onReceiveObuCmd(uuid, hex);
                }
            }
            // Returns true after every call, whether or not a callback is set.
            return true;
        }

        @Override
        public boolean onSendTimeout(byte[] data) {
            if (data != null) {
                String hex = HexConverter.toHex(data);
                if (hex != null) {
                    // Splits the hex text of the unsent data into its first two characters, the
                    // first byte, and the rest; for a three-byte frame the head holds two
                    // characters and the body four.
                    String head = hex.substring(0, 2);
                    String body = hex.substring(2);

                    if (mCallback != null) {
                        mCallback.onSendTimeout(head, body);
                    }
                }
            } else {
                if (mCallback != null) {
                    mCallback.onSendTimeout(null, null);
                }
            }

            return false;
        }
    };


    /**
     * Connection results arrive later on connectCallback, which also updates mIsConnect, so a true
     * return does not mean the link is up yet.
     */
    public boolean connectToObu(BluetoothDevice device, int timeout) {
        boolean isOk = false;
        try {
            BleManager.getInstance().getBleClient()
                    .connect(device, timeout, connectCallback);
            isOk = true;
        } catch (BleException e) {
            if (mCallback != null) {
                mCallback.onError("connect", "连接蓝牙失败:" + e.getMessage());
            }
        }
        return isOk;
    }

    public synchronized void disconnectObu() {
        try {
            // Uses the same connectCallback that was given to connect.
            BleManager.getInstance().getBleClient().disconnect(connectCallback);

        } catch (BleException e) {
            if (mCallback != null) {
                mCallback.onError("disconnect", "断开连接失败:" + e.getMessage());
            }
        }

    }

    public synchronized boolean isObuConnected() {
        return mIsConnect;
    }

    public void sendObuCmd(String cmdid, String value) {
        // Command id and value are joined as hex text before conversion, so both must hold hex
        // digits; for example "0A" plus "FF01" sends the three bytes of "0AFF01".
        String cmd = cmdid+value;
        try {
            // Replies go to receiver and connection events to connectCallback, using the current
            // field values for delay, retries and timeouts.
            BleManager.getInstance().getBleClient().send(HexConverter.toBytes(cmd),sendCmdDelay, reCount,frameReCount, timeOut, frameTimeout, receiver, connectCallback);
        } catch (BleException e) {
            if (mCallback != null) {
                mCallback.onError("send", "发送失败:" + e.getMessage());
            }
        }

    }
    /**
     * Overrides only the overall retry count and timeout; frame retries, frame timeout and delay
     * still come from the fields.
     */
    public void sendObuCmd(String cmdid, String value,int reCount,int timeOut){
        String cmd = cmdid+value;
        try {
            BleManager.getInstance().getBleClient().send(HexConverter.toBytes(cmd),sendCmdDelay, reCount,frameReCount, timeOut, frameTimeout, receiver, connectCallback);
        } catch (BleException e) {
            if (mCallback != null) {
                mCallback.onError("send", "发送失败:" + e.getMessage());
            }
        }
    }

    /**
     * Overrides both the overall and the per-frame retry counts and timeouts; only sendCmdDelay
     * comes from its field.
     */
    public void sendObuCmd(String cmdid, String value,int reCount,int timeOut,int frameReCount,int frameTimeout){
        String cmd = cmdid+value;
        try {
            BleManager.getInstance().getBleClient().send(HexConverter.toBytes(cmd),sendCmdDelay, reCount,frameReCount, timeOut, frameTimeout, receiver, connectCallback);
        } catch (BleException e) {
            if (mCallback != null) {
                mCallback.onError("send", "发送失败:" + e.getMessage());
            }
        }
    }


    public void setmCallback(BluetoothObuCallback callback) {
        if (callback != null) {
            LogHelper.LogD(TAG, "setCallback:" + callback.getClass().getSimpleName());
        }
        mCallback = callback;
    }

    public void setmIsConnect(boolean mIsConnect) {
        this.mIsConnect = mIsConnect;
    }

    public boolean isBluetoothOpen() {
        return BleManager.getInstance().getBluetoothAdapter()!=null &&
                BleManager
                .getInstance().getBluetoothAdapter().isEnabled();
    }

    public void setNeedReply(boolean isNeedReply){
        BleManager.getInstance().setNeedReply(isNeedReply);
    }

    public void setGloableReceiver(final Receiver receiver){
        gloableReceiver = receiver;
        // Installs a new listener on every call that forwards received data to whatever
        // gloableReceiver holds when data arrives; with no receiver set it returns false.
        BleManager.getInstance().setGlobalListener(new DataListener() {
            @Override
            public boolean onRecv(String s, byte[] bytes) {
                return gloableReceiver!=null && gloableReceiver.onRecv(s,bytes);
            }

            @Override
            public boolean onSendTimeout(byte[] bytes) {
                return false;
            }
        });
    }


    public void setSendCmdDelay(int sendCmdDelay) {
        this.sendCmdDelay = sendCmdDelay;
    }

    public void setReCount(int reCount) {
        this.reCount = reCount;
    }

    public void setFrameReCount(int frameReCount) {
        this.frameReCount = frameReCount;
    }
}
