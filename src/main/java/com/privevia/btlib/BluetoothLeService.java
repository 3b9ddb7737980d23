/*
 * Runs a bound Android service that scans for Bluetooth LE devices, opens a GATT connection, picks
 * a protocol handler from the services the peer offers, and moves bytes in both directions. Every
 * result leaves as a broadcast limited to the app's own package, carrying a hex string or a
 * Parcelable in one shared extra key. Call initialize() first, then either the legacy scan
 * (startScan / startScanWithNames) or one of the two batch scans, then connect(). A successful
 * connection starts service discovery, then protocol selection, notification setup and the init
 * check. Incoming notifications feed the protocol. The protocol asks for writes through
 * callbackListener, and those writes run on worker threads serialized by writeLock and paced by
 * the writeCompleted flag.
 */
package com.privevia.btlib;

import android.annotation.TargetApi;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.ParcelUuid;
import android.os.Parcelable;
import android.text.TextUtils;

import com.privevia.btlib.data.BleDevice;
import com.privevia.btlib.protocol.BaseProtocol;
import com.privevia.btlib.protocol.ProtocolTypeC;
import com.privevia.btlib.protocol.ProtocolTypeD;
import com.privevia.btlib.protocol.ProtocolTypeE;
import com.privevia.btlib.listener.BtServiceCallBackListener;
import com.privevia.log.LogUtil;
import com.privevia.rechargesdk.log.BtFileLog;
import com.privevia.rechargesdk.manager.BtDeviceManager;
import com.privevia.rechargesdk.utils.ThreadUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

/**
 * GATT and scan callbacks arrive on Bluetooth binder threads, timeouts run on handler's thread,
 * and writes run on threads created here, so most fields are touched from several threads without
 * locking.
 */
@TargetApi (Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BluetoothLeService extends Service {

    private final static String TAG = BluetoothLeService.class.getSimpleName();

    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    // Address of the last connect() call that created a GATT client; a repeat call with the same
    // address reuses bluetoothGatt instead of opening a new one.
    private String deviceAddress;
    private BluetoothGatt bluetoothGatt;
    // Set only from onConnectionStateChange to the last connected or finally disconnected state;
    // an auto-reconnect leaves it unchanged.
    private int connectionState;

    // Created during service construction, so posted timeouts run on the looper of the thread that
    // built the service.
    private Handler handler = new Handler();
    // Devices seen by the batch scans; both stop methods set it to null, and the scan callbacks
    // create it again when needed.
    private ArrayList<BleDevice> bleDevices = new ArrayList<>();

    // Chooses what the legacy scan callback does with each new named device: 1 matches by name, 2
    // by address, 3 broadcasts every device; any other value only logs.
    private int scanMode;
    // Shared by the legacy scan and both batch scans; each timeout acts only while it is still
    // true, so a stop that clears it makes a pending timeout do nothing.
    private boolean scanning;
    private List<String> targetNames;
    private String targetAddress;
    // Address de-duplication list for the legacy scan; it stays null until the first named device
    // is seen, and the 30 s timeout uses that null to decide that nothing was found.
    private List<BluetoothDevice> scannedDevices;
    private boolean targetFound;
    private Runnable leScanTimeoutRunnable;
    // Time of the most recent notification in milliseconds, updated before the data reaches the
    // protocol.
    public static long lastDataTime;
    // Volatile because onCharacteristicWrite sets it on a binder thread while a writer thread
    // polls it in waitForWriteComplete.
    public static volatile boolean writeCompleted = false;
    // Held for a whole batch of writes, so packets from two write requests never interleave and no
    // request clears writeCompleted while another is waiting on it.
    private static final Object writeLock = new Object();

    private BaseProtocol protocol;
    // Handed to the chosen protocol through init() in selectProtocol; the protocol reports decoded
    // data and asks for writes through it.
    private BtServiceCallBackListener callbackListener = new BtServiceCallBackListener() {

        @Override
        public void onRecvDataSuccess(byte[] buffer) {
            // Received bytes are sent as an upper-case hex string, so each byte becomes two
            // characters.
            String bufferStr = HexUtil.bytesToHex(buffer).toUpperCase();

            broadcastExtra("com.privevia.btlib.le.ACTION_DATA_AVAILABLE_HG", bufferStr);
        }

        @Override
        public void onRecvAllDataSuccess(byte[] buffer) {
            String bufferStr = HexUtil.bytesToHex(buffer).toUpperCase();

            broadcastExtra("com.privevia.btlib.le.ACTION_ALL_DATA_AVAILABLE_HG", bufferStr);
        }

        @Override
        public void onWriteCharacteristic(byte[] buffer) {
            final byte[] data = buffer;
            // A new thread per request, because a batch can block up to 2 s per packet in
            // waitForWriteComplete and must not hold up the caller.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    if (data != null) {
                        synchronized (writeLock) {
                            // A single packet is only queued; nothing waits for its write callback
                            // before the lock is released.
                            writeHexData(HexUtil.bytesToHex(data));
                        }
                    }
                }
            });
            thread.start();
        }

        @Override
        public void onWriteCharacteristics(List<byte[]> dataArray) {
            final List<byte[]> data = dataArray;
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    if (data != null) {
                        synchronized (writeLock) {
                            // Waits between packets; see writeDataList for the timing rules.
                            writeDataList(data);
                        }
                    }
                }
            });
            thread.start();
        }

        @Override
        public void onWriteCharacteristicss(List<List<byte[]>> datas) {
            final List<List<byte[]>> data = datas;
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    if (data != null) {
                        synchronized (writeLock) {
                            // Each inner list is one group; see writeNestedPackets for how a
                            // timeout ends the whole run.
                            writeNestedPackets(data);
                        }
                    }
                }
            });
            thread.start();
        }
    };
    // Consecutive disconnects counted by tryReconnect; reset to zero on any successful connection
    // and after the final disconnect is reported.
    private int repeatConnectCount = 0;
    // Cleared on every successful connection and final disconnect, so auto-reconnect must be
    // allowed again for each new connection.
    private boolean isAllowRepeatConnect = false;

    /**
     * 等待写入回调，超过2秒返回-1
     */
    private int waitForWriteComplete() {
        // Polls every 10 ms and returns 1 as soon as writeCompleted is true, or -1 once more than
        // 2000 ms have passed. For example, a write callback after 35 ms is seen on about the
        // fourth poll. The caller must set writeCompleted to false before writing, or a leftover
        // true returns 1 at once.
        long currentMs = System.currentTimeMillis();

        while (!writeCompleted) {

            long elapseMs = System.currentTimeMillis() - currentMs;
            if (elapseMs > 2000) {
                return -1;
            }

            ThreadUtil.sleep(10);
        }

        return 1;
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            LogUtil.i(TAG, "status:" + status + ",newState" + newState);
            String intentAction;
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                repeatConnectCount = 0;
                isAllowRepeatConnect = false;
                intentAction = "com.privevia.btlib.le.ACTION_GATT_CONNECTED_HG";
                connectionState = BluetoothProfile.STATE_CONNECTED;
                broadcastAction(intentAction);
                LogUtil.i(TAG, "Connected to GATT server.");
                boolean result = false;
                if (bluetoothGatt != null) {
                    // Discovery finishes in onServicesDiscovered, which drives protocol setup;
                    // without it nothing after the connected broadcast happens.
                    result = bluetoothGatt.discoverServices();
                    LogUtil.i(TAG, "Attempting to start service discovery:" + result);
                }

            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {

                // When a reconnect is started, the disconnected broadcast and state change are
                // skipped, so listeners see the link stay up.
                if (tryReconnect()) {
                    return;
                }

                repeatConnectCount = 0;
                isAllowRepeatConnect = false;
                intentAction = "com.privevia.btlib.le.ACTION_GATT_DISCONNECTED_HG";
                connectionState = BluetoothProfile.STATE_DISCONNECTED;
                LogUtil.i(TAG, "Disconnected from GATT server.");
                broadcastAction(intentAction);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            LogUtil.i(TAG, "onServicesDiscovered");
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // The discovery broadcast goes out before a protocol is chosen, so receivers
                // cannot assume protocol is set yet.
                broadcastExtra("com.privevia.btlib.le.ACTION_GATT_SERVICES_DISCOVERED_HG", gatt.getDevice());

                //区分协议
                try {
                    // When no known service matches, the exception is only logged.
                    // enableNotification then returns early because protocol is null, and
                    // handleAuthProcess disconnects and sends the timeout broadcast.
                    selectProtocol();
                } catch (Exception e) {
                    LogUtil.e("Exception","异常信息打印："+e.getMessage());
                }

                enableNotification();
                handleAuthProcess(gatt.getDevice());
            } else {
                LogUtil.w(TAG, "onServicesDiscovered received: " + status);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic,
                                         int status) {
            LogUtil.i(TAG, "onCharacteristicRead");
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcastExtra("com.privevia.btlib.le.ACTION_DATA_AVAILABLE_HG", characteristic);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            if (DebugConfig.enabled) {
                BtFileLog.logInstance().addNormalLog("bt wx recv:" + HexUtil.bytesToHex(characteristic.getValue()).toUpperCase());
            }
            LogUtil.i(TAG, "onCharacteristicChanged=" + HexUtil.bytesToHex(characteristic.getValue()));
            // Stamped for every notification, even when no protocol is set to process it.
            lastDataTime = System.currentTimeMillis();
            processReceivedData(characteristic);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            byte[] bytes = characteristic.getValue();
            String hexStr = HexUtil.bytesToHex(bytes);

            if (hexStr != null) {
                if (DebugConfig.enabled) {
                    BtFileLog.logInstance().addNormalLog("bt wx send:" + hexStr.toUpperCase());
                }
                LogUtil.i(TAG, "onCharacteristicWrite=" + hexStr.toUpperCase());
            }
            // Set whatever the status is, so a failed write still releases waitForWriteComplete
            // instead of waiting out the 2 s.
            writeCompleted = true;

        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);
            LogUtil.i(TAG, "onDescriptorRead");
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            LogUtil.i(TAG, "onDescriptorWrite=" + HexUtil.bytesToHex(descriptor.getValue()));
            // Only TypeC and TypeD protocols, as returned by ProtocolFactory.getCurrent(), get a
            // descriptor-write broadcast; any other protocol type gets only the log line.
            if (ProtocolFactory.getCurrent() instanceof ProtocolTypeC) {
                broadcastExtra("com.privevia.btlib.le.ACTION_Descriptor_Write", gatt.getDevice());
            } else if (ProtocolFactory.getCurrent() instanceof ProtocolTypeD) {
                broadcastExtra("com.privevia.btlib.le.ACTION_Descriptor_Write", gatt.getDevice());
            }
        }
    };

    // Returns null when there is no GATT client, which selectProtocol treats as no match.
    private List<BluetoothGattService> getServices() {
        if (bluetoothGatt == null) return null;
        return bluetoothGatt.getServices();
    }

    // Counts every disconnect and reconnects only when allowed and the count is at most 3. With
    // reconnect allowed and the count at 0, disconnects one to three each close the old client and
    // call connectGatt again on remoteDevice; the fourth returns false and the disconnect is
    // reported. The old client is closed first so each device has one open client.
    private boolean tryReconnect() {
        repeatConnectCount += 1;
        LogUtil.i(TAG, "isAllowRepeateConnect:" + isAllowRepeatConnect + ",repeateConnetcCount:" + repeatConnectCount);
        if (isAllowRepeatConnect && repeatConnectCount <= 3) {
            LogUtil.i(TAG, "自动重连次数 -> " + repeatConnectCount);
            if (bluetoothGatt != null) bluetoothGatt.close();
            bluetoothGatt = remoteDevice.connectGatt(this, false, gattCallback);
            return true;
        }
        return false;
    }

    /**
     * 获取协议
     */
    private void selectProtocol() throws Exception{
        ProtocolState.state = 1;
        protocol = null;
        List<UUID> serviceList = new ArrayList<>();
        List<BluetoothGattService> services = getServices();
        if (services != null) {
            for (BluetoothGattService tempService : services) {
                LogUtil.i(TAG, "selectDeviceArea: " + tempService.getUuid().toString());
                serviceList.add(tempService.getUuid());
            }

            // Checked in the fixed order D, E, C, so a peer offering several of these services
            // gets the first. If the factory returns null for a present service, the next type is
            // tried.
            if (serviceList.contains(ProtocolTypeD.serviceUuid)) {
                protocol = ProtocolFactory.getProtocol(ProtocolTypeD.serviceUuid);
                if (protocol != null) {
                    protocol.init(callbackListener);
                    return;
                }
            }
            if (serviceList.contains(ProtocolTypeE.serviceUuid)) {
                protocol = ProtocolFactory.getProtocol(ProtocolTypeE.serviceUuid);
                if (protocol != null) {
                    protocol.init(callbackListener);
                    return;
                }
            }
            if (serviceList.contains(ProtocolTypeC.serviceUuid)) {
                protocol = ProtocolFactory.getProtocol(ProtocolTypeC.serviceUuid);
                if (protocol != null) {
                    protocol.init(callbackListener);
                    return;
                }
            }
        }

        // Reached when there are no services, no known service UUID, or only null factory results;
        // protocol has already been set to null above.
        if (protocol == null) {
            throw new Exception("BaseProtocol is null");
        }
    }

    /**
     * 蓝牙搜索回调
     */
    private BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice bluetoothDevice, int i, byte[] bytes) {
            // Devices without a name are dropped before de-duplication and are never reported.
            if (bluetoothDevice != null && bluetoothDevice.getName() != null) {
                // The first named device creates the list; later ones are skipped if their address
                // is already in it, so each device is handled once per scan.
                if (scannedDevices == null) {
                    scannedDevices = new ArrayList<BluetoothDevice>();
                    scannedDevices.add(bluetoothDevice);
                } else {
                    if (isDeviceScanned(bluetoothDevice)) return;
                    scannedDevices.add(bluetoothDevice);
                }

                switch (scanMode) {
                    case 3: {
                        broadcastExtra("com.privevia.btlib.le.ACTION_FIND_DEVICE_HG", bluetoothDevice);
                        break;
                    }
                    case 1: {
                        handleFilteredDevice(bluetoothDevice);
                        break;
                    }
                    case 2: {
                        handleTargetDevice(bluetoothDevice);
                        break;
                    }
                }
                LogUtil.i(TAG, "found device:" + bluetoothDevice.getAddress());
            }
        }
    };

    /**
     * 扫描超时定时器
     */
    Runnable scanTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (scanning) {
                if (bleDevices != null && bleDevices.size() <= 0) {
                    broadcastAction("com.privevia.btlib.le.ACTION_NOT_FIND_DEVICE_HG");
                }
                scanning = false;
                stopFilterScan();
            }
        }
    };

    // Scans started with this callback use a report delay, so results come in onBatchScanResults;
    // onScanResult only logs.
    private ScanCallback scanCallback = new ScanCallback() {

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);

            LogUtil.i(TAG, "callbackType：" + callbackType);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
            LogUtil.i(TAG, "onBatchScanResults：" + results.size());
            for (ScanResult result : results) {
                // Devices with this one fixed name are always skipped.
                if ("WizarCan".equals(result.getDevice().getName())) {
                    continue;
                }
                // A device is added and broadcast only when its name is non-null, non-empty and
                // not the text "null" in any case; later batches skip any device whose name plus
                // address is already stored, so each device is broadcast once per scan.
                if (bleDevices == null) {
                    bleDevices = new ArrayList<>();
                    if (result.getDevice().getName() != null && !result.getDevice().getName().equalsIgnoreCase("null") &&
                            result.getDevice().getName().length() > 0) {
                        BleDevice bleDevice = new BleDevice(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes(),
                                System.currentTimeMillis());
                        bleDevices.add(bleDevice);
                        broadcastExtra("com.privevia.btlib.le.ACTION_FIND_DEVICE_HG", result.getDevice());
                    }
                } else {
                    if (!isBleDeviceFound(result.getDevice())) {
                        if (result.getDevice().getName() != null && !result.getDevice().getName().equalsIgnoreCase("null") &&
                                result.getDevice().getName().length() > 0) {
                            BleDevice bleDevice = new BleDevice(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes(),
                                    System.currentTimeMillis());
                            bleDevices.add(bleDevice);
                            broadcastExtra("com.privevia.btlib.le.ACTION_FIND_DEVICE_HG", result.getDevice());
                        }
                    }
                }
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            LogUtil.i(TAG, "onScanFailed：" + errorCode);
            // A scan failure is reported as not-found, but the timeout stays posted and scanning
            // stays true until it fires.
            broadcastAction("com.privevia.btlib.le.ACTION_NOT_FIND_DEVICE_HG");
        }
    };

    /**
     * 发送带附加数据的广播
     *
     * @param action 广播动作
     * @param obj    附加数据，字符串或Parcelable
     */
    private void broadcastExtra(String action, Object obj) {
        // Strings go in as String extras and everything else is cast to Parcelable, so a
        // non-Parcelable object throws ClassCastException; null takes the Parcelable branch and is
        // stored as a null extra.
        final Intent intent = new Intent(action);
        if (obj instanceof String) {
            intent.putExtra("com.privevia.btlib.le.EXTRA_DATA_HG", (String) obj);
        } else {
            intent.putExtra("com.privevia.btlib.le.EXTRA_DATA_HG", (Parcelable) obj);
        }
        // Limits delivery to receivers in this app's own package.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    private void broadcastDeviceList(String action, ArrayList<BleDevice> bleList) {
        final Intent intent = new Intent(action);
        intent.putParcelableArrayListExtra("com.privevia.btlib.le.EXTRA_DATA_HG", bleList);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    // Returns false before initialize() has succeeded or for a null address. Connecting to the
    // same address again while a GATT client exists reuses it, and true only means a connection
    // attempt was queued. The result arrives in onConnectionStateChange.
    public boolean connect(final String address) {
        if (bluetoothAdapter == null || address == null) {
            LogUtil.w(TAG, "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }

        if (deviceAddress != null && address.equals(deviceAddress) && bluetoothGatt != null) {
            LogUtil.i(TAG, "Trying to use an existing mBluetoothGatt for connection.");
            if (bluetoothGatt.connect()) {
                return true;
            } else {
                return false;
            }
        }

        // remoteDevice is kept for tryReconnect; getRemoteDevice throws IllegalArgumentException
        // for a malformed address instead of returning null.
        if ((remoteDevice = bluetoothAdapter.getRemoteDevice(address)) == null) {
            LogUtil.w(TAG, "Device not found.  Unable to connect.");
            return false;
        }
        BtDeviceManager.instance().logInfo.setDeviceNo(remoteDevice.getName());
        // autoConnect is false, so this is a direct connection attempt rather than a wait in the
        // background.
        bluetoothGatt = remoteDevice.connectGatt(this, false, gattCallback);
        LogUtil.i(TAG, "Trying to create a new connection.");
        deviceAddress = address;
        return true;
    }

    // Releases the GATT client; deviceAddress is kept, but with bluetoothGatt null the next
    // connect() builds a new client.
    public void close() {
        if (bluetoothGatt == null) return;

        bluetoothGatt.close();
        bluetoothGatt = null;
    }

    // Lets clients in the same process call the service's public methods directly after binding.
    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // The GATT client is released when the last client unbinds.
    @Override
    public boolean onUnbind(Intent intent) {
        close();
        return super.onUnbind(intent);
    }

    private final IBinder binder = new LocalBinder();

    // Fills bluetoothManager once, then fetches the adapter on every call. connect() and
    // disconnect() refuse to work until this returns true, and the legacy scan methods use
    // bluetoothAdapter directly.
    public boolean initialize() {
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                LogUtil.e(TAG, "Unable to initialize BluetoothManager.");
                return false;
            }
        }

        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            LogUtil.e(TAG, "Unable to obtain a BluetoothAdapter.");
            return false;
        }
        return true;
    }

    // Legacy scan with a fixed 30 s timeout. Only one timeout runnable is kept; the previous one
    // is removed before a new one is posted.
    @Deprecated
    public void startScan() {
        LogUtil.i(TAG, "startScan");
        if (scanning) {
            stopScan();
        }

        //延时
        handler.removeCallbacks(leScanTimeoutRunnable);
        leScanTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                if (scanning) {
                    // In name or address mode, not-found means no target matched; in other modes
                    // it means no named device was seen at all.
                    if (scanMode == 1 || scanMode == 2) {
                        if (!targetFound) {
                            broadcastAction("com.privevia.btlib.le.ACTION_NOT_FIND_DEVICE_HG");
                        }
                    } else {
                        if (scannedDevices == null) {
                            broadcastAction("com.privevia.btlib.le.ACTION_NOT_FIND_DEVICE_HG");
                        }
                    }

                    scanning = false;
                    stopScan();
                    bluetoothAdapter.stopLeScan(leScanCallback);
                }
            }
        };
        handler.postDelayed(leScanTimeoutRunnable, 30000L);

        scanning = true;

        LogUtil.i(TAG, "startLeScan");
        bluetoothAdapter.startLeScan(leScanCallback);
    }

    // Last device resolved by connect(); tryReconnect opens new connections to it.
    private BluetoothDevice remoteDevice;

    // Only requests the disconnect; the outcome comes through onConnectionStateChange, where
    // tryReconnect may reconnect if allowed.
    public void disconnect() {
        LogUtil.i(TAG,"disconnect: " +(bluetoothAdapter == null) + (bluetoothGatt == null) );
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            LogUtil.w(TAG, "BluetoothAdapter not initialized");
            return;
        }
        bluetoothGatt.disconnect();
    }

    // Resets all legacy-scan state, including targetFound and the de-duplication list, so the next
    // scan starts fresh.
    @Deprecated
    public void stopScan() {
        LogUtil.i(TAG, "stopScan");
        scanning = false;
        targetNames = null;
        targetAddress = null;
        scannedDevices = null;
        targetFound = false;
        bluetoothAdapter.stopLeScan(leScanCallback);
    }

    // Also discards bleDevices, which the second batch scan shares, and cancels only this scan's
    // timeout.
    public void stopFilterScan() {
        LogUtil.i(TAG, "stopFilterScan");
        scanning = false;
        bleDevices = null;
        handler.removeCallbacks(scanTimeoutRunnable);//关闭的时候停止定时器
        BluetoothLeScannerCompat scanner = BluetoothLeScannerCompat.getScanner();
        scanner.stopScan(scanCallback);
    }

    // Stops any earlier run of this scan first, so its timeout and device list never carry over;
    // timeout is in milliseconds.
    public void startScanFilter(int timeout) {
        stopFilterScan();
        LogUtil.i(TAG, "startScanFilter");
        handler.postDelayed(scanTimeoutRunnable, timeout);
        scanning = true;
        BluetoothLeScannerCompat scanner = BluetoothLeScannerCompat.getScanner();
        ScanSettings.Builder builder = new ScanSettings.Builder();
        builder.setLegacy(false);
        builder.setScanMode(2);
        // A 1000 ms report delay makes results arrive as batches in onBatchScanResults.
        builder.setReportDelay(1000L);
        builder.setUseHardwareBatchingIfSupported(false);
        ScanSettings settings = builder.build();
        List<ScanFilter> filters = new ArrayList<>();

        ScanFilter.Builder filterBuild = new ScanFilter.Builder();
        filterBuild.setServiceUuid(ParcelUuid.fromString("0000FF16-0000-1000-8000-00805f9b34fb"));
        filters.add(filterBuild.build());
        ScanFilter.Builder filterBuild2 = new ScanFilter.Builder();
        filterBuild2.setServiceUuid(ParcelUuid.fromString("0000FFE0-0000-1000-8000-00805F9B34FB"));
        filters.add(filterBuild2.build());
        ScanFilter.Builder filterBuild3 = new ScanFilter.Builder();
        filterBuild3.setServiceUuid(ParcelUuid.fromString("0000FEE7-0000-1000-8000-00805F9B34FB"));
        filters.add(filterBuild3.build());
        // With Bluetooth off, the timeout is cancelled and not-found is broadcast at once instead
        // of starting the scanner.
        BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
        if(!mAdapter.isEnabled()) {
            scanning = false;
            handler.removeCallbacks(scanTimeoutRunnable);
            broadcastAction("com.privevia.btlib.le.ACTION_NOT_FIND_DEVICE_HG");
        } else {
            scanner.startScan(null, settings, scanCallback);
        }
    }

    // Like startScanFilter but with a 3000 ms report delay. Each batch is sent as a whole list,
    // and a completion broadcast follows when the timeout fires.
    public void startScanFilterTwo(int timeout) {
        LogUtil.i(TAG, "startScanFilterTwo");
        stopFilterScanTwo();
        handler.postDelayed(scanTimeoutRunnableTwo, timeout);
        scanning = true;
        BluetoothLeScannerCompat scanner = BluetoothLeScannerCompat.getScanner();
        ScanSettings.Builder builder = new ScanSettings.Builder();
        builder.setLegacy(false);
        builder.setScanMode(2);
        builder.setReportDelay(3000L);
        builder.setUseHardwareBatchingIfSupported(false);
        ScanSettings settings = builder.build();
        List<ScanFilter> filters = new ArrayList<>();

        ScanFilter.Builder filterBuild = new ScanFilter.Builder();
        filterBuild.setServiceUuid(ParcelUuid.fromString("0000FF16-0000-1000-8000-00805f9b34fb"));
        filters.add(filterBuild.build());
        ScanFilter.Builder filterBuild2 = new ScanFilter.Builder();
        filterBuild2.setServiceUuid(ParcelUuid.fromString("0000FFE0-0000-1000-8000-00805F9B34FB"));
        filters.add(filterBuild2.build());
        ScanFilter.Builder filterBuild3 = new ScanFilter.Builder();
        filterBuild3.setServiceUuid(ParcelUuid.fromString("0000FEE7-0000-1000-8000-00805F9B34FB"));
        filters.add(filterBuild3.build());

        BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
        if(!mAdapter.isEnabled()) {
            scanning = false;
            handler.removeCallbacks(scanTimeoutRunnableTwo);
            broadcastAction("com.privevia.btlib.le.ACTION_NOT_FIND_DEVICE_HG");
        } else {
            scanner.startScan(null, settings, scanCallbackTwo);
        }
    }
    Runnable scanTimeoutRunnableTwo = new Runnable() {
        @Override
        public void run() {
            if (scanning) {

                if (bleDevices != null && bleDevices.size() <= 0) {
                    broadcastAction("com.privevia.btlib.le.ACTION_NOT_FIND_DEVICE_HG");
                }

                // Sent on every timeout that finds the scan still running, after any not-found
                // broadcast.
                broadcastAction("com.privevia.btlib.le.ACTION_SCANNERED_HG");
                scanning = false;
                stopFilterScanTwo();
            }
        }
    };
    private ScanCallback scanCallbackTwo = new ScanCallback() {

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);

            LogUtil.i(TAG, "callbackType：" + callbackType);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
            LogUtil.i(TAG, "onBatchScanResults：" + results.size());

            // The list is emptied on every batch, so each broadcast carries only the devices from
            // that one batch, with no merging across batches.
            if (bleDevices != null) {
                bleDevices.clear();
            } else {
                bleDevices = new ArrayList<>();
            }

            for (ScanResult result : results) {
                //把设备名为空或设备名为WizarCan的过滤掉
                if (TextUtils.isEmpty(result.getDevice().getName()) || "WizarCan"
                        .equals(result.getDevice().getName())) {
                    continue;
                }

                BleDevice bleDevice = new BleDevice(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes(),
                        System.currentTimeMillis());
                bleDevices.add(bleDevice);
            }
            broadcastDeviceList("com.privevia.btlib.le.ACTION_FIND_DEVICES_HG", bleDevices);
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            LogUtil.i(TAG, "onScanFailed：" + errorCode);
            broadcastAction("com.privevia.btlib.le.ACTION_NOT_FIND_DEVICE_HG");
            stopFilterScan();
        }
    };

    // Linear address comparison; the caller ensures scannedDevices is not null.
    private boolean isDeviceScanned(BluetoothDevice bluetoothDevice) {
        for (int i = 0; i < scannedDevices.size(); i++) {
            if (bluetoothDevice.getAddress().equals(scannedDevices.get(i).getAddress())) {
                return true;
            }
        }

        return false;
    }

    // Shares the scanning flag and bleDevices with the first batch scan, so it also resets the
    // first scan's state.
    public void stopFilterScanTwo() {
        LogUtil.i(TAG, "stopFilterScanTwo");
        scanning = false;
        bleDevices = null;
        handler.removeCallbacks(scanTimeoutRunnableTwo);
        BluetoothLeScannerCompat scanner = BluetoothLeScannerCompat.getScanner();
        scanner.stopScan(scanCallbackTwo);
    }

    // Name-matching mode for the legacy scan; a matching device is connected automatically.
    @Deprecated
    public void startScanWithNames(List<String> names) {
        scanMode = 1;
        targetNames = names;
        startScan();
    }

    private void broadcastAction(String action) {
        final Intent intent = new Intent(action);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    // Compares the device's name plus address against each stored entry's getNameAddress();
    // bleDevices must not be null.
    private boolean isBleDeviceFound(BluetoothDevice bluetoothDevice) {
        String deviceInfo = bluetoothDevice.getName() + bluetoothDevice.getAddress();
        for (int i = 0; i < bleDevices.size(); i++) {
            if (deviceInfo.equals(bleDevices.get(i).getNameAddress())) {
                return true;
            }
        }

        return false;
    }

    // The first exact, case-sensitive name match connects, stops the scan and broadcasts the
    // device. Because stopScan clears scanning, the pending 30 s timeout then does nothing.
    private void handleFilteredDevice(BluetoothDevice bluetoothDevice) {
        if (targetNames != null) {
            for (int i = 0; i < targetNames.size(); i++) {
                if (bluetoothDevice.getName().equals(targetNames.get(i))) {
                    targetFound = true;
                    connect(bluetoothDevice.getAddress());
                    stopScan();
                    broadcastExtra("com.privevia.btlib.le.ACTION_FIND_DEVICE_HG", bluetoothDevice);
                    break;
                }
            }
        }
    }

    // When targetAddress is null, equals() is always false, so no device matches.
    private void handleTargetDevice(BluetoothDevice bluetoothDevice) {
        if (bluetoothDevice.getAddress().equals(targetAddress)) {
            connect(targetAddress);
            stopScan();
            broadcastExtra("com.privevia.btlib.le.ACTION_FIND_DEVICE_HG", bluetoothDevice);
        }
    }


    // Enables delivery on the local client only; the peer starts sending once the descriptor write
    // in enableNotification succeeds.
    private void setCharacteristicNotification(BluetoothGattCharacteristic characteristic,
                                               boolean enabled) {
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            LogUtil.w(TAG, "BluetoothAdapter not initialized");
            return;
        }

        bluetoothGatt.setCharacteristicNotification(characteristic, enabled);
    }

    // Notify is preferred over indicate when the characteristic supports both; if neither is
    // supported, no descriptor is written and no data arrives.
    private void enableNotification() {
        if (protocol == null) {
            return;
        }

        BluetoothGattService gattService = bluetoothGatt.getService(protocol.getServiceUuid());
        BluetoothGattCharacteristic characteristic = gattService.getCharacteristic(protocol.getNotifyCharacteristicUuid());
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG_UUID);
        if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
            setCharacteristicNotification(characteristic, true);
            if (descriptor != null) {
               descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            }
           bluetoothGatt.writeDescriptor(descriptor);
        } else if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) > 0) {
            setCharacteristicNotification(characteristic, true);
            if (descriptor != null) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
            }
            bluetoothGatt.writeDescriptor(descriptor);
        }
    }

    // Must be set after a connection is made, because a successful connection clears it.
    public void setAllowRepeatConnect(boolean allow) {
        isAllowRepeatConnect = allow;
    }

    // Presetting the count reduces the reconnects left: with 2, only one more disconnect is
    // retried.
    public void setRepeatConnectCount(int count) {
        repeatConnectCount = count;
    }

    // Converts the hex string back to bytes and queues one characteristic write. It does nothing
    // without a GATT client or protocol, does not wait for completion, and ignores whether the
    // write was accepted.
    public void writeHexData(String hexData) {
        if (bluetoothGatt != null) {
            if (protocol != null) {
                //获取了指定的服务
                BluetoothGattService gattService = bluetoothGatt.getService(protocol.getServiceUuid());
                //获取指定的特征值
                BluetoothGattCharacteristic characteristic = gattService.getCharacteristic(protocol.getWriteCharacteristicUuid());
                //写入数据类型转换

                characteristic.setValue(HexUtil.hexToBytes(hexData));
                //向写入接口写入。
                if (bluetoothGatt != null)
                bluetoothGatt.writeCharacteristic(characteristic);
            }
        }
    }

    /**
     * 逐组写入数据包，某包写入超时则停止
     *
     * @param buffer 数据包
     */
    public void writeNestedPackets(List<List<byte[]>> buffer) {
        // Writes every packet of every group and waits for each one's callback; null groups are
        // skipped. A single timeout ends the whole run: with groups [[a, b], [c]], if b times out,
        // c is never sent.
        int writeErrorCount = 0;
        for (int i = 0; i < buffer.size(); i++) {
            List<byte[]> apdu = buffer.get(i);
            if (apdu != null) {
                for (int n = 0; n < apdu.size(); n++) {
                    byte[] temp = apdu.get(n);
                    // Cleared before each write so that a completion from an earlier packet cannot
                    // satisfy this wait.
                    writeCompleted = false;
                    writeHexData(HexUtil.bytesToHex(temp));
                    int ret = waitForWriteComplete();
                    if (ret == -1) {
                        writeErrorCount = 1;
                        break;
                    }
                }
            }

            if (writeErrorCount == 1) {
                break;
            }
        }
    }

    // Data arriving before a protocol is chosen is dropped.
    private void processReceivedData(BluetoothGattCharacteristic characteristic) {
        byte[] buffer = characteristic.getValue();
        if (buffer == null) {
            return;
        }
        if (protocol != null) {
            protocol.recvProtoProcess(buffer);
        }
    }

    // Runs the init check on a new thread, off the GATT callback thread. On success the
    // business-start broadcast is sent; otherwise the link is disconnected and the connect-timeout
    // broadcast goes out.
    private void handleAuthProcess(final BluetoothDevice device) {

        LogUtil.i(TAG, "handleAuthProcess");
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (protocol != null && protocol.isInitSuccess()) {
                    broadcastExtra("com.privevia.btlib.le.ACTION_GATT_BUSINESS_START_HG", device);
                } else {
                    disconnect();
                    broadcastExtra("com.privevia.btlib.connect.timeout", device);

                }
            }
        });

        thread.start();
    }

    // The descriptor read on the protocol's notify characteristic and written with the enable
    // value.
    private static UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * 分包发送
     *
     * @param dataList 数据包
     */
    public void writeDataList(List<byte[]> dataList) {
        // Waits for the write callback after every packet except the last. With three packets, the
        // waits follow packets 1 and 2, and the lock is released right after packet 3 is queued. A
        // timeout stops the remaining packets.
        for (int i = 0; i < dataList.size(); i++) {
            byte[] data = dataList.get(i);
            writeCompleted = false;
            writeHexData(HexUtil.bytesToHex(data));
            if (i != dataList.size() - 1) {
                int ret = waitForWriteComplete();
                if (ret == -1) {
                    break;
                }
            }
        }

    }

    /**
     * 发送命令并返回应答
     */
    public String sendDataForResponse(byte[] sendBuffer) {
        // Returns "" when there is no protocol. Otherwise it returns the protocol's reply in upper
        // case and appends it to the log cause; a null reply is returned as null and not logged.
        if (protocol == null) {
            return "";
        }

        String ret = protocol.writeData(sendBuffer);
        if (ret != null) {
            ret = ret.toUpperCase();
            BtDeviceManager.instance().logInfo.setCause(BtDeviceManager.instance().logInfo.getCause() + ",返回指令:" + ret);
        }
        return ret;
    }

    // Does nothing before a protocol has been selected.
    public void sendDataNoResponse(byte[] sendBuffer) {
        if (protocol == null) {
            return;
        }

        protocol.writeDataNoResponse(sendBuffer);
    }
}
