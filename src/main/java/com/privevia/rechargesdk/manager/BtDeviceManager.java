/*
 * Drives a Bluetooth LE box through a bound BluetoothLeService: init binds the service and
 * registers a receiver, scan and connect calls go to the service, and the service's broadcasts
 * update connected, deviceName and discoveryIdle and are passed on to the listener lists. Commands
 * travel as hex strings through sendToBox or sendToBoxNoCheck, which refuse to send while
 * disconnected or busy and turn box status bytes into error callbacks. Card reads batch APDU
 * commands through the protocol picked when a connection starts, and firmware upgrade splits an
 * image into 512-byte CRC-checked blocks closed by an end block. Calls must go in order: init,
 * service bound, connect, then commands; onDestory tears everything down and drops the singleton.
 */
package com.privevia.rechargesdk.manager;

import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.privevia.btlib.BluetoothLeService;
import com.privevia.btlib.DebugConfig;
import com.privevia.btlib.HexUtil;
import com.privevia.btlib.ProtocolFactory;
import com.privevia.btlib.SleepUtil;
import com.privevia.btlib.data.BleDevice;
import com.privevia.btlib.message.BoxErrorMessages;
import com.privevia.btlib.message.StatusMessages;
import com.privevia.btlib.protocol.ProtocolTypeC;
import com.privevia.btlib.protocol.ProtocolTypeE;
import com.privevia.cards.ApduCommands;
import com.privevia.cards.BaseUtil;
import com.privevia.cards.CardInfo_GuoBiao;
import com.privevia.log.LogUtil;
import com.privevia.rechargesdk.apdu.ApduHexCodec;
import com.privevia.rechargesdk.apdu.BoxProtocol;
import com.privevia.rechargesdk.apdu.BoxProtocolFactory;
import com.privevia.rechargesdk.apdu.BoxStateListener;
import com.privevia.rechargesdk.apdu.ApduCommandBuilder;
import com.privevia.rechargesdk.frame.ApduCommand;
import com.privevia.rechargesdk.message.ErrorMessages;
import com.privevia.rechargesdk.message.ErrorMessages2;
import com.privevia.rechargesdk.listener.BtDeviceCallbackListener;
import com.privevia.rechargesdk.listener.BtDeviceListener;
import com.privevia.rechargesdk.listener.CallBack;
import com.privevia.rechargesdk.listener.DeviceCallbackListener;
import com.privevia.rechargesdk.listener.UpdateProgressObuListener;
import com.privevia.rechargesdk.log.BtFileLog;
import com.privevia.rechargesdk.utils.CardDataUtil;
import com.privevia.rechargesdk.utils.Crc16Util;
import com.privevia.rechargesdk.utils.LogReporter;
import com.privevia.rechargesdk.utils.ThreadPoolUtil;
import com.privevia.rechargesdk.utils.ThreadUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @Des 蓝牙设备管理类
 */

public class BtDeviceManager extends BaseDeviceManager implements BtDeviceListener {
    /**
     * Size of the scratch buffers in doUpdateBlock; the largest frame built there is 2 header
     * bytes + 512 data bytes + 2 CRC bytes = 516, which fits.
     */
    public static final int maxDataLen = 600;
    /**
     * Lazily created by instance() and reset to null by onDestory, so the next instance() call
     * builds a fresh manager with no listeners or service.
     */
    private static BtDeviceManager instance = null;
    /**
     * Holds at most one listener, because addBtCallBackListener replaces slot 0 instead of
     * appending; every event loop below therefore reaches zero or one listener.
     */
    public List<BtDeviceCallbackListener> mBtCallbackListeners = new ArrayList<>();
    public List<DeviceCallbackListener> mDeviceCallbackListeners = new ArrayList<>();
    /**
     * Set in onServiceConnected and cleared on service disconnect or onDestory; most public calls
     * quietly do nothing while it is null.
     */
    private BluetoothLeService bleService = null;
    /**
     * Set true only on the business-start broadcast and false on disconnect, not-found,
     * device-list results and disconnectBle; sendToBox refuses to send while it is false.
     */
    private boolean connected = false;
    /**
     * True while no scan or connect is pending; the not-found broadcast is acted on only when it
     * is false, and that handler sets it back to true so one search reports once.
     */
    private boolean discoveryIdle = true;
    /**
     * Raised around each send so a second send arriving while a reply is pending can be refused as
     * busy.
     */
    private boolean sendingCommand = false;
    /**
     * Filled from the services-discovered broadcast and read by executePbocCmds to decide between
     * one-by-one and batched APDU execution.
     */
    private String deviceName;
    private String deviceAddress;
    /**
     * Timer and task armed by startConnectTimeout and cancelled by cancelConnectTimer once the
     * connection starts.
     */
    private Timer connectTimer;
    private TimerTask connectTimerTask;
    private Context context;
    /**
     * Chosen from BoxProtocolFactory in onBoxConnected; it stays null until the first connection,
     * so methods that dereference it without a check need a prior connection.
     */
    private BoxProtocol protocol;
    /**
     * Turns the receiver's broadcasts into listener callbacks; the receiver is the only caller of
     * these methods apart from the connect-timeout task.
     */
    private BoxStateListener boxStateListener = new BoxStateListener() {
        @Override
        public void onBoxNotFound() {
            // Error 2003 goes through reportError, so it reaches both the Bluetooth and the device
            // listener lists.
            reportError(2003);
        }

        @Override
        @TargetApi(18)
        public void onBoxFound(BluetoothDevice box) {
            for (BtDeviceCallbackListener listener : mBtCallbackListeners) {
                listener.onDeviceDiscovered(box);
            }
        }

        @Override
        public void onBoxesFound(List<BleDevice> boxes) {
            for (BtDeviceCallbackListener listener : mBtCallbackListeners) {
                listener.onDevicesDiscovered(boxes);
            }
        }

        @Override
        public void onBoxConnected(BluetoothDevice box) {
            // The protocol is fetched here on each new connection, before authentication, because
            // authenticateDevice sends through sendToBox, which needs connected already set by the
            // receiver.
            protocol = BoxProtocolFactory.getProtocol();
            // Runs before listeners hear of the connection, so any setup frame is sent before the
            // app can start its own commands.
            authenticateDevice(box);
            // Stops a pending connect-timeout task so it cannot fire onBoxConnectTimeOut and
            // disconnect an already working link.
            cancelConnectTimer();
            for (BtDeviceCallbackListener listener : mBtCallbackListeners) {
                listener.onDeviceConnected(box);
            }
        }

        @Override
        public void onBoxReady(BluetoothDevice ready) {
            for (BtDeviceCallbackListener listener : mBtCallbackListeners) {
                // Only this callback skips null entries; the other loops would throw on a null
                // listener.
                if (listener != null) {
                    listener.onReady(ready);
                }
            }
        }

        @Override
        public void onBoxDisconnected() {
            for (BtDeviceCallbackListener listener : mBtCallbackListeners) {
                listener.onDeviceDisConnected();
            }

        }

        @Override
        public void onBoxConnectTimeOut() {
            for (BtDeviceCallbackListener listener : mBtCallbackListeners) {
                // A timeout is reported as code 355 with the message from ErrorMessages2 and is
                // not passed to the device listener list.
                listener.onError(355, ErrorMessages2.getMessage(355), null);
            }
        }

        @Override
        public void onBoxScannered() {
            for (BtDeviceCallbackListener listener : mBtCallbackListeners) {
                listener.onBoxScannered();
            }
        }
    };
    /**
     * Holds the binding to BluetoothLeService created by registerBoxService and unbound in
     * onDestory.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            LogUtil.i("BoxDeviceManager", "service连接成功");
            // The binder is cast to the service's LocalBinder, so this connection only works with
            // that in-process service.
            bleService = ((BluetoothLeService.LocalBinder) iBinder).getService();
            // If the service fails to initialize and the context is an Activity, that Activity is
            // finished; with any other context the failure is ignored and bleService stays set.
            if (!bleService.initialize() && context instanceof Activity) {
                ((Activity) context).finish();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Clearing the reference makes scan, connect and send calls no-ops until the service
            // binds again.
            bleService = null;
        }
    };
    /**
     * Receives the service's broadcasts; several if blocks are checked in sequence for each
     * intent, and any exception, such as a null action or a missing extra, is logged and dropped.
     */
    private final BroadcastReceiver bleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                // On disconnect the state is cleared before listeners are told, so a listener that
                // queries isConnect sees false; the GATT client is then closed.
                if (action.equals("com.privevia.btlib.le.ACTION_GATT_DISCONNECTED_HG")) {
                    connected = false;
                    deviceAddress = null;
                    deviceName = null;
                    boxStateListener.onBoxDisconnected();
                    if (bleService != null) {
                        bleService.close();
                    }
                }
                // Business start is the point where the link is counted as connected, before
                // onBoxConnected runs, so the authentication send in it is not refused.
                if (action.equals("com.privevia.btlib.le.ACTION_GATT_BUSINESS_START_HG")) {
                    connected = true;
                    BluetoothDevice device = intent.getParcelableExtra(
                            "com.privevia.btlib.le.EXTRA_DATA_HG");
                    boxStateListener.onBoxConnected(device);
                    // Protocol type E is treated as ready at once; other protocols become ready
                    // only after the descriptor-write broadcast below.
                    if (ProtocolFactory.getCurrent() instanceof ProtocolTypeE) {
                        boxStateListener.onBoxReady(device);
                    }
                }
                // Name and address are kept for later routing decisions; a null device here throws
                // and is swallowed by the catch.
                if (action.equals("com.privevia.btlib.le.ACTION_GATT_SERVICES_DISCOVERED_HG")) {
                    BluetoothDevice device = intent.getParcelableExtra(
                            "com.privevia.btlib.le.EXTRA_DATA_HG");
                    deviceName = device.getName();
                    deviceAddress = device.getAddress();
                }
                // Data pushed by the box outside a request is passed to dispatchDeviceData, which
                // forwards only frames starting with B4.
                if (action.equals("com.privevia.btlib.le.ACTION_DATA_AVAILABLE_HG")) {
                    final String data = intent.getStringExtra("com.privevia.btlib.le.EXTRA_DATA_HG");
                    dispatchDeviceData(data);
                }
                if (action.equals("com.privevia.btlib.le.ACTION_ALL_DATA_AVAILABLE_HG")) {
                    intent.getStringExtra("com.privevia.btlib.le.EXTRA_DATA_HG");
                }
                // Ignored unless a scan or connect is pending; otherwise marks the link down,
                // reports 2003 and marks discovery idle so repeats are not reported.
                if (action.equals("com.privevia.btlib.le.ACTION_NOT_FIND_DEVICE_HG")) {
                    if (!discoveryIdle) {
                        connected = false;
                        boxStateListener.onBoxNotFound();
                        discoveryIdle = true;
                    }
                }
                if (action.equals("com.privevia.btlib.connect.timeout")) {
                    LogUtil.i("BoxDeviceManager", "connect_time_out");
                    boxStateListener.onBoxConnectTimeOut();
                }
                if (action.equals("com.privevia.btlib.le.ACTION_SCANNERED_HG")) {
                    boxStateListener.onBoxScannered();
                }
                // A device list from a scan also marks the manager as disconnected, since scanList
                // calls disconnect before scanning.
                if (action.equals("com.privevia.btlib.le.ACTION_FIND_DEVICES_HG")) {
                    LogUtil.i("BoxDeviceManager", "ACTION_FIND_DEVICES_HG");
                    final ArrayList<BleDevice> boxes = intent.getParcelableArrayListExtra(
                            "com.privevia.btlib.le.EXTRA_DATA_HG");
                    connected = false;
                    boxStateListener.onBoxesFound(boxes);
                }
                if (action.equals("com.privevia.btlib.le.ACTION_FIND_DEVICE_HG")) {
                    BluetoothDevice box = intent.getParcelableExtra(
                            "com.privevia.btlib.le.EXTRA_DATA_HG");
                    boxStateListener.onBoxFound(box);
                }
                // Completion of the descriptor write is the readiness signal for protocols other
                // than type E.
                if (action.equals("com.privevia.btlib.le.ACTION_Descriptor_Write")) {
                    BluetoothDevice device = intent.getParcelableExtra(
                            "com.privevia.btlib.le.EXTRA_DATA_HG");
                    boxStateListener.onBoxReady(device);
                }
            } catch (Exception e) {
                // Errors in one broadcast are only logged, so later broadcasts are still handled.
                LogUtil.e(Exception.class.getSimpleName(),"异常信息打印："+e.getMessage());
            }
        }
    };

    private BtDeviceManager() {
    }

    /**
     * Synchronized method with an inner double check; the method lock alone already serializes
     * creation.
     */
    public static synchronized BtDeviceManager instance() {
        if (instance == null) {
            synchronized (BtDeviceManager.class) {
                if (instance == null) {
                    instance = new BtDeviceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Protocol type C is the legacy format; every other protocol uses the newer box frames with a
     * status byte at hex characters 2 to 4.
     */
    private boolean isBoxProtocol() {
        return !(ProtocolFactory.getCurrent() instanceof ProtocolTypeC);
    }

    /**
     * Lists every action the receiver can see; the GATT-connected action is registered but has no
     * branch in onReceive.
     */
    private static IntentFilter buildIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.privevia.btlib.le.ACTION_GATT_CONNECTED_HG");
        filter.addAction("com.privevia.btlib.le.ACTION_GATT_DISCONNECTED_HG");
        filter.addAction("com.privevia.btlib.le.ACTION_GATT_SERVICES_DISCOVERED_HG");
        filter.addAction("com.privevia.btlib.le.ACTION_NOT_FIND_DEVICE_HG");
        filter.addAction("com.privevia.btlib.le.ACTION_FIND_DEVICE_HG");
        filter.addAction("com.privevia.btlib.le.ACTION_FIND_DEVICES_HG");
        filter.addAction("com.privevia.btlib.le.ACTION_GATT_BUSINESS_START_HG");
        filter.addAction("com.privevia.btlib.le.ACTION_SCANNERED_HG");
        filter.addAction("com.privevia.btlib.le.ACTION_DATA_AVAILABLE_HG");
        filter.addAction("com.privevia.btlib.le.ACTION_ALL_DATA_AVAILABLE_HG");
        filter.addAction("com.privevia.btlib.le.ACTION_Descriptor_Write");
        filter.addAction("com.privevia.btlib.le.EXTRA_DATA_HG");
        filter.addAction("com.privevia.btlib.connect.timeout");
        return filter;
    }

    /**
     * Legacy init sends its frame and always returns an empty string, whatever the box replies.
     */
    private String sendFallbackCommand() {
        sendToBox(ApduHexCodec.buildLegacyInitCommand());
        return "";
    }

    /**
     * Binding with BIND_AUTO_CREATE starts the service if needed; the receiver is registered
     * non-exported so only this app's broadcasts arrive.
     */
    private void registerBoxService() {
        Intent bindIntent = new Intent(context, BluetoothLeService.class);
        context.bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        // From API 33 the export flag is passed to the platform directly; on older versions
        // ContextCompat applies the same non-exported rule.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(bleReceiver, buildIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
        } else {
            ContextCompat.registerReceiver(context, bleReceiver, buildIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    /**
     * A listener already present is left alone; otherwise it becomes the only entry, replacing any
     * previous listener rather than adding a second one.
     */
    @Override
    public void addBtCallBackListener(BtDeviceCallbackListener listener) {
        if (!mBtCallbackListeners.contains(listener)) {
            if (mBtCallbackListeners.size() == 0) {
                mBtCallbackListeners.add(listener);
            } else {
                mBtCallbackListeners.set(0, listener);
            }
        }
    }

    /**
     * Same single-slot rule as the Bluetooth list: a new listener replaces the one in slot 0.
     */
    @Override
    public void addDeviceCallBackListener(DeviceCallbackListener listener) {
        if (!mDeviceCallbackListeners.contains(listener)) {
            if (mDeviceCallbackListeners.size() == 0) {
                mDeviceCallbackListeners.add(listener);
            } else {
                mDeviceCallbackListeners.set(0, listener);
            }
        }
    }

    /**
     * Success is judged by the protocol's own beep-reply check; a refusal code such as "-3" is
     * passed to that check as the reply.
     */
    public boolean beeper() {
        String share = sendToBox(protocol.buildBeepCommand());
        return protocol.isBeepSuccess(share);
    }

    /**
     * Sends the init frame and renders the box status as newline-separated text; legacy protocol,
     * short replies and parse failures yield an empty string, and error status codes yield a
     * one-word text.
     */
    public String boxInit() {
        // Legacy boxes get the legacy init frame and an empty result.
        if (!isBoxProtocol()) {
            return sendFallbackCommand();
        }
        StringBuilder sb = new StringBuilder();
        try {
            // The reply is upper-cased so the hex comparisons below match whichever case the box
            // used.
            String data = sendToBox(ApduHexCodec.buildInitCommand()).toUpperCase();
            LogUtil.i("BoxDeviceManager", "box初始化结果:" + data);

            // Status 00 at characters 2 to 4 means success; characters 4 to 6 carry the packet
            // length and 6 to 10 a 16-bit status word.
            if (data.length() >= 4 && data.substring(2, 4).equals("00")) {
                //parse packageLen and statuses
                long statuses = BaseUtil.hexToTen(data.substring(6, 10));
                // Each flag is masked and shifted out of the status word; for example 0x1400 gives
                // iccPresent 0, iccType (0x1000 >> 12) = 1, locked (0x0400 >> 10) = 1 and all
                // other flags 0.
                byte iccPresent = (byte) ((statuses & 0x8000) >> 15);
                byte iccType = (byte) ((statuses & 0x7000) >> 12);
                byte iccStatus = (byte) ((statuses & 0x0800) >> 11);
                byte locked = (byte) ((statuses & 0x0400) >> 10);
                byte tampered = (byte) ((statuses & 0x0200) >> 9);
                byte battery = (byte) ((statuses & 0x0100) >> 8);
                byte reserved = (byte) (statuses & 0x00ff);
                LogUtil.i("BoxDeviceManager", "正常->分包长度:" + BaseUtil.hexToTen((data.substring(4, 6))));
                LogUtil.i("BoxDeviceManager", "正常->iccPresent=" + (iccPresent == 0 ? "存在" : "无"));
                LogUtil.i("BoxDeviceManager", "正常->iccType=" + iccType);
                LogUtil.i("BoxDeviceManager", "正常->iccStatus=" + (iccStatus == 0 ? "IC卡正常" : "IC卡出错"));
                LogUtil.i("BoxDeviceManager", "正常->locked=" + (locked == 0 ? "OBU未锁" : "OBU已锁"));
                LogUtil.i("BoxDeviceManager", "正常->tampered=" + (tampered == 0 ? "OBU未被拆动" : "OBU被拆动"));
                LogUtil.i("BoxDeviceManager", "正常->battery=" + (battery == 0 ? "OBU电池正常" : "OBU电量低"));
                LogUtil.i("BoxDeviceManager", "正常->reservedBits=" + reserved);
                // The logging here already takes substrings up to character 150, so a reply
                // shorter than 150 hex characters throws before anything is appended and ends in
                // the catch with an empty result.
                LogUtil.i("BoxDeviceManager", "正常->ESAMInfo=" + data.substring(10, 64));
                LogUtil.i("BoxDeviceManager", "正常->Version=" + data.substring(64, 150));

                sb.append("分包长度:" + BaseUtil.hexToTen((data.substring(4, 6))));
                sb.append("\n");
                sb.append("iccPresent:" + (iccPresent == 0 ? "存在" : "无"));
                sb.append("\n");
                sb.append("iccType:" + iccType);
                sb.append("\n");
                sb.append("iccStatus:" + (iccStatus == 0 ? "IC卡正常" : "IC卡出错"));
                sb.append("\n");
                sb.append("locked:" + (locked == 0 ? "OBU未锁" : "OBU已锁"));
                sb.append("\n");
                sb.append("tampered:" + (tampered == 0 ? "OBU未被拆动" : "OBU被拆动"));
                sb.append("\n");
                sb.append("battery:" + (battery == 0 ? "OBU电池正常" : "OBU电量低"));
                sb.append("\n");
                sb.append("reservedBits:" + reserved);
                sb.append("\n");
                sb.append("ESAMInfo:" + data.substring(10, 64));
                // The ESAM block in characters 10 to 64 is split into issuer id, contract version,
                // serial number, signing and expiry dates and removal status; characters 26 to 28
                // are not shown.
                sb.append("-发行方标识:" + data.substring(10, 26));
                sb.append("-合同版本:" + data.substring(28, 30));
                sb.append("-合同序列号:" + data.substring(30, 46));
                sb.append("-合同签署日期:" + data.substring(46, 54));
                sb.append("-合同过期日期:" + data.substring(54, 62));
                sb.append("-拆卸状态:" + data.substring(62, 64));
                sb.append("\n");
                // Characters 64 to 150 are 43 bytes decoded as text with the platform default
                // charset.
                sb.append("Version:" + new String(BaseUtil.hexStringToBytes(data.substring(64, 150))));
            } else if (data.substring(2, 4).equals("01")) {
                LogUtil.e("出错->电量不足");
                sb.append("电量不足");
            } else if (data.substring(2, 4).equals("02")) {
                LogUtil.e("出错->升级中断");
                sb.append("升级中断");
            } else if (data.substring(2, 4).equals("03")) {
                LogUtil.e("出错->设备故障");
                sb.append("设备故障");
            }

        } catch (Exception e) {
            // A failure is recorded as an init error and reported before returning whatever text
            // was built.
            logInfo.setErrorDes("初始化错误");
            LogReporter.getInstance().report(logInfo);
            LogUtil.e(Exception.class.getSimpleName(),"异常信息打印："+e.getMessage());
        }
        return sb.toString();
    }

    /**
     * Sends the close frame on a new thread without waiting for a reply, and does nothing when no
     * link is up.
     */
    public void closeBox() {
        if (!connected) {
            return;
        }

        // The thread makes closeBox return at once; sendToBoxNoResponse may drop the frame with
        // error 2001 if another send is in progress.
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendToBoxNoResponse(ApduHexCodec.buildCloseCommand());
            }
        }).start();
    }

    /**
     * Does nothing while connected, before the service is bound, or with a null address; the name
     * argument is not used.
     */
    @Override
    public void connectDevice(String buletoothName, String buletoothAddress) {
        if (connected || bleService == null) return;
        if (buletoothAddress != null) {
            LogUtil.i("BoxDeviceManager", "connectDevice:," + buletoothAddress);
            // Marks discovery as active so a not-found broadcast for this attempt is reported.
            discoveryIdle = false;
            // Enables automatic reconnection in the service and resets its retry count before
            // connecting.
            setRepeateStatus(true);
            bleService.connect(buletoothAddress);
        }
    }

    /**
     * Like connectDevice, but first stops the second scan mode and arms a timeout of time
     * milliseconds that disconnects if business start has not arrived.
     */
    @Override
    public void connectDeviceFilterTwo(String buletoothAddress, int time) {
        if (connected || bleService == null) {
            return;
        }
        if (buletoothAddress != null) {
            LogUtil.i("BoxDeviceManager", "connectDevice:" + buletoothAddress);
            // The scan is stopped before connecting so the service is not scanning and connecting
            // at once.
            stopScanFilterTwo();
            discoveryIdle = false;
            setRepeateStatus(true);
            bleService.connect(buletoothAddress);
            // Any earlier timer is cancelled first, so only the latest attempt can time out.
            cancelConnectTimer();
            startConnectTimeout(time);
        }
    }

    /**
     * Disconnects and then closes the GATT client with 200 ms pauses before, between and after;
     * exceptions are logged, not thrown.
     */
    @Override
    public void disConnectDevice() {
        LogUtil.i("BoxDeviceManager", "disConnectDevice: ");
        try {
            SleepUtil.sleep(200);
            disconnectBle();
            SleepUtil.sleep(200);
            if (bleService != null) {
                bleService.close();
            }
            SleepUtil.sleep(200);
        } catch (Exception e) {
            LogUtil.e(Exception.class.getSimpleName(),"异常信息打印："+e.getMessage());
        }
    }

    /**
     * Show types 1 to 4 are sent through the protocol's LCD builder; any other value sends
     * nothing, leaves the reply empty and so returns false after reporting.
     */
    public boolean displayLcd(int showType) {
        String share = "";
        logInfo.cleanData();
        logInfo.setCause("oub显示LCD操作");
        logInfo.setErrorDes("打开LCD失败");
        // The cases differ only in the number passed, so the valid range is exactly 1 to 4.
        switch (showType) {
            case 1:
                share = sendToBox(protocol.buildLcdCommand(1));
                break;
            case 2:
                share = sendToBox(protocol.buildLcdCommand(2));
                break;
            case 3:
                share = sendToBox(protocol.buildLcdCommand(3));
                break;
            case 4:
                share = sendToBox(protocol.buildLcdCommand(4));
                break;
        }
        return checkStatusOk(share);
    }

    /**
     * Enabling uses the protocol's LED builder; disabling sends a fixed frame, so the off command
     * does not depend on the current protocol.
     */
    public boolean displayLed(boolean enable) {
        String result;
        if (enable) {
            result = sendToBox(protocol.buildLedCommand(0x00, 0x05));
        } else {
            // Fixed frame for turning the LED off; it passes through sendToBox and its status
            // check like any other command.
            result = sendToBox("c203070080058103010000");
        }
        return checkStatusOk(result);
    }

    /**
     * Sends one upgrade frame and checks the reply; returns 0 on success, -2 on a refused send, a
     * parse failure or a reply not starting with B1, and -3 when the box reports an error, with
     * reply bytes 1 to 3 copied into outrt.
     */
    public int doUpdateBlock(byte blockNum, byte[] data, int crc, byte[] outrt) {
        int dataToBoxLen = 0;
        byte[] dataToBox = new byte[maxDataLen];
        byte[] dataFromBox = new byte[maxDataLen];
        dataToBox[0] = (byte) 0xC1;
        dataToBox[1] = blockNum;
        // Block number 0xFF is the end marker and is sent as just C1 FF with no data or CRC.
        if (blockNum == (byte) 0xFF) {
            LogUtil.i("BoxDeviceManager", "Send ending block !");
            dataToBoxLen = 2;
        } else {
            LogUtil.i("BoxDeviceManager", "Send block:" + blockNum);
            System.arraycopy(data, 0, dataToBox, 2, data.length);
            // The CRC is stored low byte first after the data; for crc 0x1234 the bytes after the
            // data are 34 then 12.
            dataToBox[2 + data.length] = (byte) (crc & 0xff);
            dataToBox[3 + data.length] = (byte) ((crc >> 8) & 0xff);
            // The frame length assumes data holds exactly 512 bytes, which updateCommand always
            // provides.
            dataToBoxLen = 2 + 512 + 2;
        }
        try {
            // Only the used part of the 600-byte buffer is hex-encoded, so the box sees 2 or 516
            // bytes.
            byte[] dataToBoxCopy = Arrays.copyOfRange(dataToBox, 0, dataToBoxLen);
            String hexString = BaseUtil.bytesToHexString(dataToBoxCopy);
            String result = sendToBox(hexString);
            // Refusal codes from sendToBox, including "-1" for a failed status check, all become
            // -2 here.
            if (result.equals("-1") || result.equals("-2") || result.equals("-3")) {
                return -2;
            } else {
                dataFromBox = BaseUtil.hexStringToBytes(result);
            }
        } catch (Exception e) {
            LogUtil.e(Exception.class.getSimpleName(),"异常信息打印："+e.getMessage());
        }
        // If parsing threw, dataFromBox is still the zeroed buffer, so its first byte is 0 and the
        // block counts as failed with -2.
        if (dataFromBox[0] != (byte) 0xB1) {
            return -2;
        } else {
            // A non-zero second byte is the box's error status; bytes 1 to 3 are handed back so
            // updateCommand can return the status byte.
            if (dataFromBox[1] != 0) {
                System.arraycopy(dataFromBox, 1, outrt, 0, 3);
                return -3;
            }
        }
        return 0;
    }

    /**
     * Keep-link succeeds only when the status byte is 00; any other reply, including refusal
     * codes, reports and returns false.
     */
    public boolean enableBoxKeep(int ensure) {
        String data = sendToBox(protocol.buildKeepLinkCommand(ensure)).toUpperCase();
        if (data.length() >= 4) {
            if (data.substring(2, 4).equals("00")) {
                return true;
            }
        }
        logInfo.setErrorDes("保持链路指令失败");
        LogReporter.getInstance().report(logInfo);
        return false;
    }

    /**
     * Returns "-3" with error 2004 before the first connection, since no protocol has been chosen
     * yet.
     */
    @Override
    public String executeCommand(String apdu) {
        if (protocol == null) {
            reportError(2004);
            return "-3";
        }
        // The unchecked send lets the protocol parse replies with non-zero box status instead of
        // seeing "-1".
        String resp = sendToBoxNoCheck(protocol.buildApduCommand(apdu));
        return protocol.parseApduResponse(resp);
    }

    /**
     * Routes a command list to one-by-one or batched execution and returns the parsed commands, or
     * null on null input, any failed batch or an exception.
     */
    @Override
    public List<ApduCommand> executePbocCmds(List<ApduCommand> cmds) {
        if (cmds == null) {
            return null;
        }
        try {
            boolean obuJudge = ProtocolFactory.getCurrent() instanceof ProtocolTypeC;
            // One-by-one is used for two listed device names or whenever the current protocol is
            // the legacy type C; with no device name yet the batched path is taken unless the
            // protocol is type C.
            if (deviceName != null && (deviceName.equals("HG_WeChat") || deviceName.equals("BoxDeviceManager")
                    || obuJudge)) {
                return executePbocOneByOne(cmds);
            } else {
                return executePbocMixed(cmds);
            }
        } catch (Exception e) {
            LogUtil.e(Exception.class.getSimpleName(),"异常信息打印："+e.getMessage());
            return null;
        }
    }

    /**
     * Reads three files in order: application select, file 0015 and file 0002; any failure returns
     * null and reports the log record.
     */
    @Override
    public CardInfo_GuoBiao getCardInformation() {
        // The result of transAuth is not checked; in this class it always returns true.
        transAuth();
        this.logInfo.setOperate("蓝牙读卡");
        List<ApduCommand> cmdList = new ArrayList<>();
        // The select command's response is not used; the two read commands are flagged true in the
        // second constructor argument.
        ApduCommand cmd1 = new ApduCommand(BaseUtil.hexStringToBytes(ApduCommands.selectCommand()), false, false);
        ApduCommand cmd2 = new ApduCommand(BaseUtil.hexStringToBytes(ApduCommands.read0015Command()), true, false);
        ApduCommand cmd3 = new ApduCommand(BaseUtil.hexStringToBytes(ApduCommands.read0002Command()), true, false);
        cmdList.add(cmd1);
        cmdList.add(cmd2);
        cmdList.add(cmd3);

        CardInfo_GuoBiao mCardInfo = null;
        List<ApduCommand> result;
        try {
            result = executePbocCmds(cmdList);
            if (result != null) {
                LogUtil.i("BoxDeviceManager", "read card=" + result.size() + "条");
            } else {
                LogUtil.i("BoxDeviceManager", "read card=" + 0 + "条");
            }
            if (result != null) {
                CardInfo_GuoBiao info = new CardInfo_GuoBiao();
                // Results are used by position, so indexes 1 and 2 hold the 0015 and 0002 replies
                // in the order added above.
                info.read0015(result.get(1).getResponse());
                info.read0002(result.get(2).getResponse());
                mCardInfo = info;
                LogUtil.i("BoxDeviceManager", "mCardInfo=" + mCardInfo.toString());
            }
        } catch (Exception e) {
            logInfo.setErrorDes("读卡错误:" + e.getMessage());
            LogUtil.e(Exception.class.getSimpleName(),"异常信息打印："+e.getMessage());
        }
        // A successful read stores the card number in the log record; a failure reports the
        // record.
        if (mCardInfo != null) {
            logInfo.setCardNo(mCardInfo.getCardNo());
        } else {
            LogUtil.i("BoxDeviceManager", "读卡错误");
            LogReporter.getInstance().report(logInfo);
        }
        return mCardInfo;
    }

    /**
     * Requires a readable card with network number 3601 that is not of type 23, then reads 50
     * records of file 0018 after a command built from file 0015; each rule failure throws with its
     * own message.
     */
    @Override
    public CardInfo_GuoBiao getCardRecords() throws Exception {
        CardInfo_GuoBiao mCardInfo = getCardInformation();
        if (mCardInfo == null) {
            throw new Exception("读卡错误");
        }
        if (mCardInfo.getNetworkNo() != 3601) {
            throw new Exception("非江西卡");
        } else if (mCardInfo.getType() == 23) {
            throw new Exception("记账卡");
        }
        List<ApduCommand> cmdList = new ArrayList<>();
        // This first command is built from the card's 0015 data and its response is skipped when
        // the records are parsed below.
        cmdList.add(new ApduCommand(CardDataUtil.buildCommandFromFile0015(mCardInfo.getFile0015()), true, false));
        // The loop counter is a byte; 1 to 50 fits without overflow and gives record numbers 1 to
        // 50.
        for (byte i = 1; i <= 50; i++) {
            cmdList.add(new ApduCommand(BaseUtil.hexStringToBytes(ApduCommands.read0018Command(i)), true, true));
        }
        // Records are always sent one by one, whatever the device name or protocol.
        List<ApduCommand> result = executePbocOneByOne(cmdList);
        if (result != null) {
            // Starting at index 1 skips the 0015-based command, so result index i maps to record
            // i.
            for (int i = 1; i < result.size(); i++) {
                mCardInfo.read0018(i, result.get(i).getResponse());
            }
            return mCardInfo;
        }
        return null;
    }

    /**
     * Returns null while disconnected; otherwise the device number, or an empty string when it
     * cannot be read, which is always the case on the legacy protocol.
     */
    @Override
    public String getDeviceNo() {
        if (!connected) {
            return null;
        }
        // The legacy branch calls getLegacyDeviceNo, which always returns null, so legacy boxes
        // give an empty string.
        String deviceModel = isBoxProtocol() ? readDeviceNo() : getLegacyDeviceNo();
        return deviceModel != null ? deviceModel : "";
    }

    /**
     * Uses the protocol's power command and parser; a parse result of -1 is returned as "1".
     */
    @Override
    public String getDevicePower() {
        String response = sendToBox(protocol.buildPowerCommand());
        long battery = protocol.parsePower(response);
        // For example a parsed level of 85 returns "85", while a failed parse (-1) returns "1".
        return battery == -1 ? "1" : "" + battery;
    }

    /**
     * Only a protocol that is an ApduCommandBuilder supports keep-link here; other protocols get
     * an empty string and nothing is sent.
     */
    public String getEnableBoxKeep(int BuletoothKeepStatus) {
        if (protocol instanceof ApduCommandBuilder) {
            return sendToBox(protocol.buildKeepLinkCommand(BuletoothKeepStatus));
        } else {
            return "";
        }
    }

    /**
     * True only when the device-log command's reply carries status 00.
     */
    public boolean getObuDeviceLog() {
        String data = sendToBox(ApduHexCodec.buildDeviceLogCommand());
        return checkStatusOk(data);
    }

    /**
     * Reads the firmware version; any exception, such as a reply too short for the substring,
     * gives an empty string.
     */
    public String getVersion() {
        String version = "";
        try {
            if (isBoxProtocol()) {
                String packet = sendToBox(protocol.buildVersionInfoCommand());
                // The newer protocol returns version text at characters 64 to 150; only the part
                // before the first space is kept.
                version = new String(BaseUtil.hexStringToBytes(packet.substring(64, 150))).split(" ")[0];
                LogUtil.i("BoxDeviceManager", "getVersion: " + version);
            } else {
                String paket = sendToBox(protocol.buildLegacyVersionCommand());
                String data = paket.substring(4, 6);
                // The legacy reply carries the version as one hex byte at characters 4 to 6; for
                // example "1A" becomes "26".
                version = String.valueOf(Integer.parseInt(data, 16));
            }
        } catch (Exception e) {
            LogUtil.e(Exception.class.getSimpleName(),"异常信息打印："+e.getMessage());
        }
        return version;
    }

    /**
     * Stores the context, reports 2005 and stops if there is no adapter or no BLE support, then
     * binds the service only if it is not bound and Bluetooth is on.
     */
    @Override
    public void init(Context context) {
        this.context = context;


        // No default adapter means the device has no Bluetooth hardware the platform can use.
        if (BluetoothAdapter.getDefaultAdapter() == null) {
            LogUtil.i("BoxDeviceManager", "BluetoothAdapter has be broken.");
            reportError(2005);
            return;
        }

        if (!isSupportBt(context)) {
            LogUtil.i("BoxDeviceManager", "Ble is not support.");
            reportError(2005);
            return;
        }
        // With Bluetooth switched off nothing is bound, yet the method still logs success.
        if (bleService == null) {
            if (isEnableDevice()) {
                registerBoxService();
            }
        }
        LogUtil.i("BoxDeviceManager", "init: success");
        BtFileLog.logInstance().addNormalLog("bt init finish");
    }

    @Override
    public boolean isConnect() {
        return connected;
    }

    /**
     * True only when an adapter exists and it is switched on.
     */
    public boolean isEnableDevice() {
        BluetoothAdapter btAdapter1 = BluetoothAdapter.getDefaultAdapter();
        return btAdapter1 != null && btAdapter1.isEnabled();
    }

    /**
     * BLE needs API 18 or later and the BLE system feature; both must hold.
     */
    @Override
    public boolean isSupportBt(Context context) {
        return Build.VERSION.SDK_INT >= 18 && context.getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean ismIsConnect() {
        return connected;
    }

    /**
     * Stops both scan modes, disconnects and closes, unregisters and unbinds, stops the service
     * and drops the singleton; any exception stops the remaining steps and is only logged.
     */
    @Override
    public void onDestory() {
        LogUtil.i("BoxDeviceManager", "onDestory: ");
        try {
            stopScan();
            stopScanFilterTwo();
            if (bleService != null) {
                bleService.disconnect();
                bleService.close();
            }
            // Unregistering a receiver that was never registered throws IllegalArgumentException,
            // which lands in the catch below and skips the remaining cleanup.
            context.unregisterReceiver(bleReceiver);
            context.unbindService(serviceConnection);
            if (bleService != null) {
                bleService.close();
                bleService.stopSelf();
            }
            bleService = null;
            deviceName = null;
            // Clearing the static reference means the next instance() call creates a new manager
            // with empty listener lists.
            if (instance != null) {
                instance = null;
            }
        } catch (Exception e) {
            LogUtil.e(Exception.class.getSimpleName(),"异常信息打印："+e.getMessage());
        }
    }

    @Override
    public void onPause() {
    }

    /**
     * Only logs an error when init has not run; no state is changed.
     */
    @Override
    public void onResume() {
        if (context == null) {
            try {
                throw new Exception("must call init() first.");
            } catch (Exception e) {
                LogUtil.e(Exception.class.getSimpleName(),"异常信息打印："+e.getMessage());
            }
        }
    }

    /**
     * Removes the listener if present; a listener not in the list is ignored.
     */
    @Override
    public void removeBtCallBackListener(BtDeviceCallbackListener listener) {
        if (mBtCallbackListeners.contains(listener)) {
            mBtCallbackListeners.remove(listener);
        }
    }

    /**
     * Sends three wrapped APDUs in sequence; the results of the first two are ignored and only the
     * third reply's status byte decides the result.
     */
    public boolean sam() {
        String data00A4000002DF01 = BaseUtil.bytesToHexString(ApduHexCodec.wrapApdu("00A4000002DF01"));
        sendToBox(data00A4000002DF01);
        String data00D684001050423856635702542707216112037056 = BaseUtil.bytesToHexString(ApduHexCodec.wrapApdu("00D684001050423856635702542707216112037056"));
        sendToBox(data00D684001050423856635702542707216112037056);
        String data00B0840010 = BaseUtil.bytesToHexString(ApduHexCodec.wrapApdu("00B0840010"));
        return checkStatusOk(sendToBox(data00B0840010));
    }

    /**
     * Starts a name-filtered scan for a fixed list of five device names; ignored while connected
     * or before the service is bound.
     */
    @Override
    public void scan() {
        if (connected || bleService == null) {
            return;
        }
        deviceName = null;
        // Clearing the name and marking discovery active lets a later not-found broadcast be
        // reported and routing start fresh.
        discoveryIdle = false;

        List<String> names = new ArrayList<String>();

        names.add("BoxDeviceManager");
        names.add("GV__BT_WX");
        names.add("HG_WeChat");
        names.add("Artc_Wechat");
        names.add("GV_BT_WX");
        bleService.startScanWithNames(names);
    }

    /**
     * Disconnects any current link first, then starts a timed filtered scan for time milliseconds;
     * nothing happens before the service is bound.
     */
    public void scanList(int time) {
        if (bleService != null) {
            // The disconnect sleeps about 600 ms in total before the scan starts.
            disConnectDevice();
            deviceName = null;
            discoveryIdle = false;
            bleService.startScanFilter(time);
        }
    }

    /**
     * Same steps as scanList but starts the service's second filtered scan mode.
     */
    @Override
    public void scanListFilterTwo(int time) {
        LogUtil.i("BoxDeviceManager", "scanListFilterTwo");
        if (bleService != null) {
            LogUtil.i("BoxDeviceManager", "scanListFilterTwo_mService");
            disConnectDevice();
            deviceName = null;
            discoveryIdle = false;
            bleService.startScanFilterTwo(time);
        }
    }

    /**
     * Wraps two fixed data bytes into a data frame and reports whether the box answered with
     * status 00.
     */
    public boolean sendDown() {
        String dataDwon = BaseUtil.bytesToHexString(ApduHexCodec.wrapData(BaseUtil.hexStringToBytes("1234")));
        return checkStatusOk(sendToBox(dataDwon));
    }

    /**
     * 发送指令并校验返回数据; 未连接返回-3, 设备忙返回-2, 校验失败返回-1
     */
    public String sendToBox(String hexString) {
        // The log record is filled before any check, so every refusal or failure is reported with
        // the frame that was being sent.
        logInfo.setCause("发送底层指令：" + hexString);
        logInfo.setErrorDes("指令执行失败");
        if (!connected) {
            reportError(2004);
            return "-3";
        }

        // A send is refused only when another send is marked in progress and the service received
        // data less than 150 ms ago; if the flag is set but 150 ms have passed, the send goes
        // ahead.
        if (bleService != null && isSendingCommand() && (System.currentTimeMillis() - BluetoothLeService.lastDataTime < 150)) {
            LogUtil.i("BoxDeviceManager", "设备好忙,拒绝发送");
            logInfo.setErrorDes("设备好忙,拒绝发送");
            reportError(2001);
            return "-2";
        }
        LogUtil.i("BoxDeviceManager", "发送过去的指令:" + hexString);
        // The flag is set just before the service call and cleared just after it, so it covers the
        // whole request and reply.
        sendingCommand = true;

        if (DebugConfig.fileLogEnabled) {
            BtFileLog.logInstance().addNormalLog("bt send:" + hexString);
        }
        String dataFromBox = "";
        if (bleService != null)
            dataFromBox = bleService.sendDataForResponse(BaseUtil.hexStringToBytes(hexString));
        LogUtil.i("BoxDeviceManager", "回来的指令:" + dataFromBox);
        sendingCommand = false;
        if (DebugConfig.fileLogEnabled) {
            BtFileLog.logInstance().addNormalLog("bt recv:" + dataFromBox);
        }

        // A reply failing checkResponse is replaced by "-1" after reporting, so callers only see
        // either a good reply or one of the three codes.
        if (!checkResponse(dataFromBox)) {
            LogReporter.getInstance().report(logInfo);
            dataFromBox = "-1";
        }

        return dataFromBox;
    }

    /**
     * 发送指令, 不校验返回数据; 未连接返回-3, 设备忙返回-2
     */
    public String sendToBoxNoCheck(String hexString) {
        logInfo.setCause("发送底层指令：" + hexString);
        logInfo.setErrorDes("指令执行失败");
        if (!connected) {
            reportError(2004);
            return "-3";
        }

        // Same busy rule as sendToBox: flag set and last data less than 150 ms old.
        if (bleService != null && isSendingCommand()
                && (System.currentTimeMillis() - BluetoothLeService.lastDataTime < 150)) {
            LogUtil.i("BoxDeviceManager", "设备好忙,拒绝发送");
            logInfo.setErrorDes("设备好忙,拒绝发送");
            reportError(2001);
            return "-2";
        }
        LogUtil.i("BoxDeviceManager", "发送过去的指令:" + hexString);

        sendingCommand = true;

        if (DebugConfig.fileLogEnabled) {
            BtFileLog.logInstance().addNormalLog("bt send:" + hexString);
        }

        String dataFromBox = "";
        if (bleService != null)
            dataFromBox = bleService.sendDataForResponse(BaseUtil.hexStringToBytes(hexString));

        LogUtil.i("BoxDeviceManager", "回来的指令:" + dataFromBox);
        sendingCommand = false;

        if (DebugConfig.fileLogEnabled) {
            BtFileLog.logInstance().addNormalLog("bt recv:" + dataFromBox);
        }

        // The raw reply is returned even if the box reported an error status; only not-connected
        // and busy are turned into codes.
        return dataFromBox;
    }

    /**
     * Sends without waiting for a reply and without checking the connection; refused with 2001
     * whenever another send is marked in progress, with no 150 ms window.
     */
    public void sendToBoxNoResponse(String hexString) {
        // Unlike the other send methods, the busy check here ignores how long ago data last
        // arrived.
        if (bleService != null && isSendingCommand()) {
            reportError(2001);
            return;
        }
        LogUtil.i("BoxDeviceManager", "发送过去的指令:" + hexString);
        sendingCommand = true;
        if (bleService != null) bleService.sendDataNoResponse(HexUtil.hexStringToBytes(hexString));

        sendingCommand = false;
    }

    /**
     * 设置掉线重连
     *
     * @param status
     */
    public void setRepeateStatus(boolean status) {
        // Resets the service's reconnect counter and turns automatic reconnection on or off; does
        // nothing before the service is bound.
        if (bleService != null) {
            bleService.setRepeatConnectCount(0);
            bleService.setAllowRepeatConnect(status);
        }
    }

    /**
     * Only an ApduCommandBuilder protocol supports the write-card switch; other protocols get an
     * empty string and nothing is sent.
     */
    public String setWriteCardStatus(boolean allowWrite) {
        if (protocol instanceof ApduCommandBuilder) {
            return sendToBox(protocol.buildWriteCardStatusCommand(allowWrite));
        } else {
            return "";
        }
    }

    /**
     * Like executeCommand but through the checked send, so a box error status reaches the parser
     * as "-1"; it has no null-protocol guard.
     */
    public String snedCmdToBox(String cmd) {
        String result = sendToBox(protocol.buildApduCommand(cmd));
        return protocol.parseApduResponse(result);
    }

    /**
     * Stops the first filtered scan mode if the service is bound.
     */
    @Override
    public void stopScan() {
        if (bleService != null) {
            bleService.stopFilterScan();
        }
    }

    /**
     * Stops the second filtered scan mode if the service is bound.
     */
    @Override
    public void stopScanFilterTwo() {
        if (bleService != null) {
            bleService.stopFilterScanTwo();
        }
    }

    /**
     * Splits an image into 512-byte blocks padded with 0xFF, sends each with its CRC and then the
     * end block; returns 0, -1 for empty input, -2 for more than 254 blocks or a refused block, or
     * the box's error status byte.
     */
    public int updateCommand(byte[] inData, int inDataLen, UpdateProgressObuListener updateProgressObuListener) {
        if (inData == null || inDataLen <= 0) {
            return -1;
        }
        LogUtil.i("BoxDeviceManager", "inData, len: " + inDataLen);
        int sendBlockNum = 0;
        int remainLen = 0;
        // A short image is one block; for 300 bytes, remainLen is 212 bytes of padding.
        if (inDataLen <= 512) {
            sendBlockNum = 1;
            remainLen = 512 - inDataLen;
        } else {
            // For 1300 bytes: 1300 / 512 = 2 full blocks, remainder 276, so 3 blocks with 512 -
            // 276 = 236 padding bytes; for 1024 bytes, 2 blocks and no padding.
            sendBlockNum = inDataLen / 512;
            remainLen = inDataLen % 512;
            if (remainLen > 0) {
                sendBlockNum += 1;
                remainLen = 512 - remainLen;
            } else {
                remainLen = 0;
            }
            // At most 254 blocks (0xFE), so block indexes stay 0 to 253 and never collide with the
            // 0xFF end marker; the largest image is 254 × 512 = 130048 bytes.
            if (sendBlockNum > 0xFE) {
                return -2;
            }
            LogUtil.i("BoxDeviceManager", "blockCount: " + sendBlockNum + " remainLen: " + (inDataLen % 512));
        }
        byte[] errorData = new byte[512];
        int pos = 0;
        for (int i = 0; i < sendBlockNum; ++i) {
            LogUtil.i("BoxDeviceManager", "Block  i : " + Integer.toString(i));
            byte[] sendData = new byte[512];
            // Only the last block of an image whose length is not a multiple of 512 is partial;
            // its tail is padded from index inDataLen % 512.
            if ((i == sendBlockNum - 1) && (remainLen != 0)) {
                LogUtil.i("BoxDeviceManager", "last block: " + Integer.toString(i) + " pos  : " + Integer.toString(pos));
                try {
                    System.arraycopy(inData, pos, sendData, 0, inDataLen % 512);
                } catch (Exception e) {
                   LogUtil.e(Exception.class.getSimpleName(),"异常信息打印："+e.getMessage());
                }
                // Padding starts right after the copied bytes; in the 1300-byte example, indexes
                // 276 to 511 become 0xFF.
                for (int idx = inDataLen % 512, j = 0; j < remainLen; ++idx, ++j) {
                    sendData[idx] = (byte) 0xFF;
                }
                LogUtil.i("BoxDeviceManager", "block : " + i + " data : " + BaseUtil.bytesToHexString(sendData));
            } else {
                if (i == sendBlockNum - 1) {
                    LogUtil.i("BoxDeviceManager", "last block: " + Integer.toString(i) + " pos  : " + Integer.toString(pos));
                } else {
                    LogUtil.i("BoxDeviceManager", "Block  : " + Integer.toString(i) + " pos : " + Integer.toString(pos));
                }
                try {
                    System.arraycopy(inData, pos, sendData, 0, 512);
                } catch (Exception e) {
                   LogUtil.e(Exception.class.getSimpleName(),"异常信息打印："+e.getMessage());
                }
                pos += 512;
                LogUtil.i("BoxDeviceManager", "block : " + i + " data : " + BaseUtil.bytesToHexString(sendData));
            }
            // The CRC-16 covers the full padded 512 bytes with initial value 0xFFFF; the log
            // prints its low byte first, matching the order in the frame.
            char crc16 = Crc16Util.calculate(sendData, 512, (char) 0xFFFF);
            LogUtil.i("BoxDeviceManager", "block : " + i + " crc16 : " + String.format("%02x%02x", (byte) (crc16 & 0xFF), (byte) ((crc16 >> 8) & 0xFF)));
            // The block index is cast to a byte, which is safe because the block count was capped
            // at 254.
            int ret = doUpdateBlock((byte) i, sendData, crc16, errorData);
            if (ret == 0) {
                LogUtil.i("BoxDeviceManager", "Send block " + i + " success!");
                if (updateProgressObuListener != null)
                    updateProgressObuListener.onProgressObu(sendBlockNum, i);
            } else {
                // A -3 from doUpdateBlock is replaced by the box's own status byte, so callers see
                // that code instead.
                if (ret == -3) {
                    ret = errorData[0];
                }
                if (updateProgressObuListener != null) updateProgressObuListener.onUpdateFail();
                LogUtil.i("BoxDeviceManager", "Send block: " + i + " failed! error code: " + ret);
                return ret;
            }
        }
        // The end block is sent only after every data block succeeded; its failure is reported the
        // same way.
        int endRet = doUpdateBlock((byte) 0xFF, null, 0, errorData);
        if (endRet != 0) {
            if (endRet == -3) {
                endRet = errorData[0];
            }
            if (updateProgressObuListener != null) updateProgressObuListener.onUpdateFail();
            LogUtil.i("BoxDeviceManager", "Send ending block failed! error code: " + endRet);
            return endRet;
        }
        return 0;

    }

    /**
     * Opens the asset and hands it to the stream version, which closes it; an open failure is only
     * logged.
     */
    public void updateObu(String assetsFilePath, UpdateProgressObuListener updateProgressObuListener) {
        AssetManager assetManager = context.getResources().getAssets();
        InputStream open = null;
        try {
            open = assetManager.open(assetsFilePath);
            updateObu(open, updateProgressObuListener);
        } catch (IOException e) {
            LogUtil.e(Exception.class.getSimpleName(),"异常信息打印："+e.getMessage());
        }
    }

    /**
     * Fills the log record for an upgrade and reports it only when the file cannot be opened; the
     * stream version closes the file stream.
     */
    public void updateObuFromFile(File file, UpdateProgressObuListener updateProgressObuListener) {
        logInfo.cleanData();
        logInfo.setCause("升级obu");
        logInfo.setErrorDes("升级失败");
        try {
            updateObu(new FileInputStream(file), updateProgressObuListener);
        } catch (FileNotFoundException e) {
            LogReporter.getInstance().report(logInfo);
            LogUtil.e(Exception.class.getSimpleName(),"异常信息打印："+e.getMessage());
        }
    }

    /**
     * Writes a fixed 16-character serial value; success means the reply status is 00.
     */
    public boolean updateObuSn() {
        logInfo.cleanData();
        logInfo.setCause("更新obu号");
        logInfo.setErrorDes("更新obu号失败");
        return checkStatusOk(sendToBox(ApduHexCodec.buildObuSnCommand("1234567890123456".getBytes())));
    }

    /**
     * Read through a synchronized getter; the writes in the send methods do not take this lock.
     */
    private synchronized boolean isSendingCommand() {
        return sendingCommand;
    }

    /**
     * Returns the device number as text, or null when the reply is null or has no more than 16 hex
     * characters.
     */
    @Nullable
    private String readDeviceNo() {
        String data = sendToBox(ApduHexCodec.buildDeviceNoCommand());
        if (data != null && data.length() > 16) {
            // The first 16 hex characters, 8 bytes, are skipped and the rest decoded as text with
            // the default charset.
            return new String(BaseUtil.hexStringToBytes(data.substring(16, data.length())));
        }
        return null;
    }

    /**
     * Schedules a one-shot task after time milliseconds that turns off reconnection, reports
     * timeout 355 and disconnects; each call makes a new Timer thread.
     */
    private void startConnectTimeout(int time) {
        connectTimer = new Timer();
        connectTimerTask = new TimerTask() {
            @Override
            public void run() {
                LogUtil.i("BoxDeviceManager", "connect,time out");
                setRepeateStatus(false);
                boxStateListener.onBoxConnectTimeOut();
                disConnectDevice();
            }
        };
        // The task runs on the Timer's own thread, so listeners get the timeout callback off the
        // caller's thread.
        connectTimer.schedule(connectTimerTask, time);
    }

    /**
     * Reads the whole stream into memory, runs updateCommand and reports success with the elapsed
     * milliseconds; a null stream does nothing, and the stream is closed in every case.
     */
    public void updateObu(InputStream open, UpdateProgressObuListener updateProgressObuListener) {
        context.getResources().getAssets();
        try {
            if (open != null) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                // The 100 KiB array is only a read chunk; the buffer grows to hold the whole
                // image.
                byte[] inData = new byte[102400];
                int readLen;
                while ((readLen = open.read(inData)) != -1) {
                    buffer.write(inData, 0, readLen);
                }
                byte[] finalInData = buffer.toByteArray();
                int inDataLen = finalInData.length;
                LogUtil.i("BoxDeviceManager", "length：" + inDataLen);
                long time = System.currentTimeMillis();
                int ret = updateCommand(finalInData, inDataLen, updateProgressObuListener);
                long endTime = System.currentTimeMillis();
                // Only success is reported here; updateCommand has already called onUpdateFail on
                // any block failure.
                if (ret == 0 && updateProgressObuListener != null) {
                    updateProgressObuListener.onUpdateSuccess(endTime - time);
                }
                LogUtil.i("BoxDeviceManager", "升级耗时:" + (endTime - time));
            }
        } catch (IOException e) {
           LogUtil.e(Exception.class.getSimpleName(),"异常信息打印："+e.getMessage());
        } finally {
            // Closing here covers both the normal path and an IOException during reading.
            if (open != null) {
                try {
                    open.close();
                } catch (IOException e) {
                    LogUtil.e(Exception.class.getSimpleName(),"异常信息打印："+e.getMessage());
                }
            }
        }
    }

    /**
     * Packs the whole list into one protocol frame, sends it through the checked send and lets the
     * protocol match replies to the commands; a refusal code goes to the parser as the reply.
     */
    private List<ApduCommand> executePbocBatch(List<ApduCommand> cmdList) throws Exception {
        String Qpboc = protocol.buildPbocCommand(cmdList);
        String result = sendToBox(Qpboc);
        return protocol.parsePbocResponse(cmdList, result);
    }

    /**
     * Cancels both timer and task so neither the thread nor a pending timeout survives; safe to
     * call when no timer was armed.
     */
    private void cancelConnectTimer() {
        if (connectTimer != null) {
            connectTimer.cancel();
        }
        if (connectTimerTask != null) {
            connectTimerTask.cancel();
        }
    }

    /**
     * For devices whose name contains either of two markers, a fixed frame is sent right after
     * connecting; its reply is not checked, and other names get nothing.
     */
    private void authenticateDevice(BluetoothDevice device) {
        LogUtil.i("BoxDeviceManager", "lgtAuth: " + device.getName());
        String obuDeviceName = device.getName();
        if (obuDeviceName != null && (obuDeviceName.contains("路港通") || obuDeviceName.contains("Artc_Wechat"))) {
            sendToBox("CF3400a4b8b9c399c3b193c2c5c89bb5c996bfc2a6b5c2b9b6c9a4b8b5bcb7c491c0c031353038383133353239383833666500e062bf94");
        }
    }

    /**
     * Only frames longer than one byte starting with B4, in any case, are forwarded, with that
     * prefix byte removed; other unsolicited data is dropped.
     */
    private void dispatchDeviceData(String data) {
        if (data.length() > 2 && data.substring(0, 2).toUpperCase().equals("B4")) {
            LogUtil.i("BoxDeviceManager", "设备主动数据=" + data);
            for (BtDeviceCallbackListener listener : mBtCallbackListeners) {
                listener.onDataFromDevcie(data.substring(2));
            }
        }
    }

    /**
     * Sends each command in its own batch and gathers the parsed results in order; any failed
     * batch returns null and discards earlier results.
     */
    private List<ApduCommand> executePbocOneByOne(List<ApduCommand> cmdList) throws Exception {
        LogUtil.i("BoxDeviceManager", "executePbocCmdsOneByOne: ");
        List<ApduCommand> cmds = new ArrayList<ApduCommand>();
        List<ApduCommand> list = new ArrayList<ApduCommand>();

        for (int i = 0; i < cmdList.size(); i++) {
            cmds.clear();
            cmds.add(cmdList.get(i));
            // cmds is replaced by the parsed list and cleared on the next pass, which is fine
            // because its items were already copied into list.
            cmds = executePbocBatch(cmds);
            if (cmds != null) {
                list.addAll(cmds);
            } else {
                return null;
            }
        }
        return list;
    }

    /**
     * 初始化蓝牙服务
     *
     * @param callBack 回调
     */
    @Override
    public void init(Context context, CallBack<String> callBack) {
        // The log record is reset for this operation; failures report 351 for a missing adapter or
        // no BLE support and 352 for Bluetooth switched off, each through the callback on a pool
        // thread.
        this.context = context;
        logInfo.setContext(context);
        logInfo.cleanData();
        logInfo.setOperate("蓝牙设备初始化");
        // Both hardware checks report the same code, 351, so the callback cannot tell a missing
        // adapter from missing BLE support.
        if (BluetoothAdapter.getDefaultAdapter() == null) {
            LogUtil.i("BoxDeviceManager", "BluetoothAdapter has be broken.");
            logInfo.setCause(ErrorMessages2.getMessage(351));
            logInfo.setErrorDes(ErrorMessages2.getMessage(351));
            LogReporter.getInstance().report(logInfo);
            notifyFailure(callBack, 351, ErrorMessages2.getMessage(351),
                    ErrorMessages2.isDefaultReader(351));
            return;
        }
        if (!isSupportBt(context)) {
            LogUtil.i("BoxDeviceManager", "Ble is not support.");
            logInfo.setCause(ErrorMessages2.getMessage(351));
            logInfo.setErrorDes(ErrorMessages2.getMessage(351));
            LogReporter.getInstance().report(logInfo);
            notifyFailure(callBack, 351, ErrorMessages2.getMessage(351),
                    ErrorMessages2.isDefaultReader(351));
            return;
        }
        // Unlike the single-argument init, switched-off Bluetooth is a failure here instead of a
        // silent skip.
        if (!isEnableDevice()) {
            LogUtil.i("BoxDeviceManager", "Ble is not enable.");
            logInfo.setCause(ErrorMessages2.getMessage(352));
            logInfo.setErrorDes(ErrorMessages2.getMessage(352));
            LogReporter.getInstance().report(logInfo);
            notifyFailure(callBack, 352, ErrorMessages2.getMessage(352),
                    ErrorMessages2.isDefaultReader(352));
            return;
        }
        // Binding only when not already bound lets init be called again without a second binding
        // or receiver.
        if (bleService == null) {
            registerBoxService();
        }
        LogUtil.i("BoxDeviceManager", "init: success");
        BtFileLog.logInstance().addNormalLog("bt init finish");
        // Success is reported once the binding is requested; the service may not be connected yet,
        // so bleService can still be null at that moment.
        notifySuccess(callBack, "初始化成功");
    }

    /**
     * Marks discovery idle and the link down right after asking the service to disconnect, without
     * waiting for the disconnect broadcast; nothing happens before the service is bound.
     */
    private void disconnectBle() {
        if (bleService != null) {
            discoveryIdle = true;
            bleService.disconnect();
            connected = false;
        }
    }

    /**
     * Decides whether a reply is usable and records the reason: "-1" is a timeout (2002),
     * legacy-protocol replies always pass, and newer replies fail on the exact strings 9110 or
     * 9104, fewer than 4 characters, or a non-zero status byte.
     */
    private boolean checkResponse(String hexString) {
        if (hexString.equals("-1")) {
            reportError(2002);
            logInfo.setErrorDes("蓝牙接收指令超时");
            return false;
        }

        // Legacy replies skip every later check; the recorded error text is set even though true
        // is returned.
        if (!isBoxProtocol()) {
            logInfo.setErrorDes("蓝牙旧协议接收指令长度不对");
            return true;
        }

        // These compare the whole reply to the decimal text "9110" or "9104", not a prefix.
        if (String.valueOf(9110).equals(hexString)) {
            logInfo.setErrorDes(StatusMessages.getMessage(9110));
            return false;
        }

        if (String.valueOf(9104).equals(hexString)) {
            logInfo.setErrorDes(StatusMessages.getMessage(9104));
            return false;
        }

        if (hexString.length() < 4) {
            logInfo.setErrorDes("蓝牙接收指令长度不对");
            return false;
        }

        byte[] data = HexUtil.hexStringToBytes(hexString.substring(2, 4));
        // Converts the signed byte to 0 to 255; for status 0x85 the byte is -123 and (-123 + 256)
        // % 256 = 133, so listeners receive code 2133.
        int errorCode = (data[0] + 256) % 256;
        if (errorCode != 0) {
            BtFileLog.logInstance().addNormalLog("bt onError:2000" + errorCode);
            for (BtDeviceCallbackListener listener : mBtCallbackListeners) {
                listener.onError(errorCode + 2000, BoxErrorMessages.getMessage(errorCode), null);
            }

            // Box status errors go to both listener lists, unlike busy error 2001 in reportError.
            for (DeviceCallbackListener listener : mDeviceCallbackListeners) {
                listener.onError(errorCode + 2000, BoxErrorMessages.getMessage(errorCode), null);
            }
            logInfo.setErrorDes(BoxErrorMessages.getMessage(errorCode));
            LogUtil.e("BoxDeviceManager", "盒子指令返回错误状态码:" + BoxErrorMessages.getMessage(errorCode));
            return false;
        }
        return true;
    }

    /**
     * True only for a reply of at least 4 characters whose status byte is 00; refusal codes such
     * as "-1" fail on length, and every failure reports the log record.
     */
    private boolean checkStatusOk(String data) {
        if (data.length() >= 4) {
            if (data.substring(2, 4).equals("00")) {
                return true;
            }
        }
        LogReporter.getInstance().report(logInfo);
        return false;
    }

    /**
     * Legacy boxes have no device-number query here, so getDeviceNo turns this null into an empty
     * string.
     */
    private String getLegacyDeviceNo() {
        return null;
    }

    /**
     * Always succeeds in this class; getCardInformation calls it and ignores the result.
     */
    @Override
    public boolean transAuth() {
        return true;
    }

    /**
     * Reads the card on a ThreadUtil thread and delivers the result on a pool thread; a failed
     * read gives code 358.
     */
    public void getCardInformation(CallBack<CardInfo_GuoBiao> callBack) {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                // The blocking read runs off the caller's thread, so this overload can be called
                // from the main thread.
                CardInfo_GuoBiao mCardInfo = getCardInformation();
                if (mCardInfo == null) {
                    notifyFailure(callBack, 358, ErrorMessages2.getMessage(358), false);
                } else {
                    ThreadPoolUtil.getExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(mCardInfo);
                        }
                    });
                }
            }
        });
    }

    /**
     * Sends the list in batches of up to 10 commands; for 23 commands the batches are 0 to 9, 10
     * to 19 and 20 to 22.
     */
    private List<ApduCommand> executePbocMixed(List<ApduCommand> cmdList) throws Exception {
        LogUtil.i("BoxDeviceManager", "executePbocCmdsMixed: ");
        List<ApduCommand> cmds = new ArrayList<ApduCommand>();
        List<ApduCommand> list = new ArrayList<ApduCommand>();

        // subList views of the caller's list are passed, so the input must not change while the
        // batches run.
        for (int i = 0; i < cmdList.size(); i += 10) {
            if (cmdList.size() - i >= 10) {
                cmds = cmdList.subList(i, i + 10);
            } else {
                cmds = cmdList.subList(i, cmdList.size());
            }
            cmds = executePbocBatch(cmds);
            if (cmds != null) {
                list.addAll(cmds);
            } else {
                return null;
            }
        }
        return list;
    }

    /**
     * Logs the code and tells every Bluetooth listener, using messages from ErrorMessages.
     */
    private void reportError(int error) {
        BtFileLog.logInstance().addNormalLog("bt onError:" + error);
        for (BtDeviceCallbackListener listener : mBtCallbackListeners) {
            listener.onError(error, ErrorMessages.getMessage(error), null);
        }

        // Busy error 2001 is kept from the device listener list; every other code reaches both
        // lists.
        if (error != 2001) {
            for (DeviceCallbackListener listener : mDeviceCallbackListeners) {
                listener.onError(error, ErrorMessages.getMessage(error), null);
            }
        }
    }

    /**
     * Runs the failure callback on a pool thread, so it arrives after this method returns and
     * never on the caller's thread.
     */
    private void notifyFailure(final CallBack callBack, final int code, final String info, final Boolean defaultReader) {
        ThreadPoolUtil.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(code, info, defaultReader);
            }
        });
    }

    /**
     * Runs the success callback on a pool thread, matching notifyFailure's threading.
     */
    private void notifySuccess(final CallBack callBack, final String result) {
        ThreadPoolUtil.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(result);
            }
        });
    }
}
