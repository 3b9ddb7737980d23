/*
 * Wraps the SDK's BtDeviceManager singleton for scanning and connecting, and exposes the results
 * through LiveData. Readiness checks run as a chain: the permission request, then the GPS provider
 * check, then the Bluetooth adapter being present and enabled, then SDK init, which registers the
 * listener on success. Each step reports a failure to the caller's BluetoothCheckCallback and
 * stops there. After that, the scan and connect methods drive the SDK. The listener posts scan
 * state, device lists and connection state, and saves each connected MAC for the adapter's
 * auto-connect. clearAll and onCleared tear the manager down.
 */
package com.privevia.bluetothlibrary.operation;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.privevia.bluetothlibrary.BleDeviceStore;
import com.privevia.bluetothlibrary.callback.BluetoothCheckCallback;
import com.privevia.bluetothlibrary.callback.ErrorSatus;
import com.privevia.btlib.data.BleDevice;
import com.privevia.log.LogUtil;
import com.privevia.permissionlibrary.PermissionRequester;
import com.privevia.rechargesdk.listener.BtDeviceCallbackListener;
import com.privevia.rechargesdk.listener.CallBack;
import com.privevia.rechargesdk.manager.BtDeviceManager;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 所有手机和蓝牙设备的交互都是通过此类完成
 *
 */

public class BluetoothOperationViewModel extends AndroidViewModel {

    private static final String TAG = "BluetoothOperation";
    private Application application;
    /**
     * checkPermissionStatus requests these together, and its callback reports only overall success
     * or failure.
     */
    protected String[] bluetoothPermissionString = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    private int mMaxLen = 92;
    //扫描周围蓝牙设备的超时时间
    private int mScanTimeOut = 20*1000;
    //连接指定蓝牙设备的超时时间
    private int mConnectTimeOut = 10*1000;

    /**
     * 蓝牙连接状态
     */
    private final MutableLiveData<String> mConnectionState = new MutableLiveData<>();
    /**
     * Holds the plain strings Connecting, Connected, Disconnecting, Disconnected or ConnectError,
     * which observers must match exactly. postValue lets SDK threads update it, and several quick
     * posts may reach observers as only the last value.
     */
    public LiveData<String> getConnectionState() {
        return mConnectionState;
    }
    /**
     * 返回已经连接上的蓝牙设备
     */
    private BluetoothDevice mDevice;
    /**
     * Set only on a successful connect and never cleared on disconnect, so it can still hold the
     * last device after the link drops.
     */
    public BluetoothDevice getBluetoothDevice() {
        return mDevice;
    }

    /**
     * 扫描到的蓝牙设备
     */
    private final MutableLiveData<List<BleDevice>> bleDevicesLiveData = new MutableLiveData<>();
    /**
     * Holds the SDK's latest full list. A disconnect posts an empty list.
     */
    public LiveData<List<BleDevice>> getBleDevices() {
        return bleDevicesLiveData;
    }
    /**
     * 蓝牙扫描状态
     */
    private final MutableLiveData<String> scannerState = new MutableLiveData<>();
    /**
     * Holds StartScanner, Scannering (posted on every result batch), StopScanner or ErrorScanner.
     */
    public LiveData<String> getScannerState() {
        return scannerState;
    }
    /**
     * 连接状态
     */
    private boolean isConnectSuccess;
    /**
     * A plain field written from SDK callbacks. It becomes true only in onDeviceConnected, and
     * false on error 2004, on disconnect and in clearAll.
     */
    public boolean getConnectSuccess() {
        return isConnectSuccess;
    }

    /**
     * 对应的蓝牙设备
     */
    private BleDevice bleDevice;
    /**
     * The device most recently passed to connectBluetoothDevice, kept even if that attempt fails.
     */
    public BleDevice getBleDevice() {
        return bleDevice;
    }
    /**
     * 注册对外开发的蓝牙设备监听器
     */
    private BtDeviceCallbackListener mBtDeviceCallbackListener = new BtDeviceCallbackListener() {
        @Override
        public void onReady(BluetoothDevice bluetoothDevice) {
        }
        @Override
        public void onDeviceConnected(BluetoothDevice bluetoothDevice) {
            LogUtil.i(TAG,"连接设备成功");
            mDevice = bluetoothDevice;
            isConnectSuccess = true;
            // A missing store entry starts a new list, and a MAC is appended only if absent, so
            // the stored list holds no duplicates.
            List<String> savedDeviceList = (List<String>) BleDeviceStore.load(application.getApplicationContext(), "ble_devices");
            if (savedDeviceList == null) {
                savedDeviceList = new ArrayList<>();
            }
            if (!savedDeviceList.contains(bluetoothDevice.getAddress())) {
                savedDeviceList.add(bluetoothDevice.getAddress());
            }
            BleDeviceStore.save(application.getApplicationContext(), "ble_devices", savedDeviceList);
            mConnectionState.postValue("Connected");
        }
        @Override
        public void onDataFromDevcie(String data) {
        }
        @Override
        public void onError(int errorNo, String cause, Bundle extData) {
            LogUtil.i(TAG,"errorNo:"+errorNo+"errorCause:"+cause);
            // Only codes 2003 and 2004 change state. Any other code is only logged.
            switch (errorNo){
                //蓝牙扫描异常回调
                case 2003:
                    scannerState.postValue("ErrorScanner");
                    break;
                //蓝牙连接配对错误回调
                case 2004:
                    mConnectionState.postValue("ConnectError");
                    isConnectSuccess = false;
                    break;
            }
        }
        @Override
        public void onDevicesDiscovered(List<BleDevice> devices) {   //扫描到设备列表时回调
            // Scannering is re-posted with every batch, so observers see it repeatedly during one
            // scan.
            scannerState.postValue("Scannering");
            LogUtil.i(TAG, "扫描结果返回:" + devices.size());
            LogUtil.i(TAG,bleDevicesLiveData.toString());
            bleDevicesLiveData.postValue(devices);
        }
        @Override
        public void onDeviceDiscovered(BluetoothDevice device) {
        }
        @Override
        public void onDeviceDisConnected() {   //蓝牙断开连接回调
            LogUtil.i(TAG,"和设备连接已经断开");
            // The empty list also clears the adapter's rows, not just the connection state.
            List<BleDevice> bleDeviceList=new ArrayList<>();
            mConnectionState.postValue("Disconnected");
            bleDevicesLiveData.postValue(bleDeviceList);
            isConnectSuccess = false;
        }
        @Override
        public void onBoxScannered() { //扫描完成回调
            LogUtil.i(TAG,"扫描已经停止");
            scannerState.postValue("StopScanner");
        }
    };

    public BluetoothOperationViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
    }

    /**
     * @Description 判断GPS是否打开
     */
    private void checkGpsIsOpen(BluetoothCheckCallback callback) {
        LocationManager locationManager = (LocationManager) application.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gpsIsOpen = false;
        // A missing LocationManager counts as GPS being off.
        if (locationManager != null) {
            gpsIsOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        LogUtil.i(TAG,"GpsIsOpen:"+gpsIsOpen);
        // The chain reaches the caller's onSuccess only through initBluetoothOperation.
        if (gpsIsOpen) {
            checkMobileBlueoothIsOpen(callback);
        } else {
            callback.onFailure(ErrorSatus.GPS_IS_NOT_OPEN);
        }
    }

    /**
     * @Description 判断蓝牙是否打开
     */
    private void checkMobileBlueoothIsOpen(BluetoothCheckCallback callback) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A device with no Bluetooth adapter is reported as an init failure rather than as
        // Bluetooth being off.
        if (adapter == null) {
            callback.onFailure(ErrorSatus.BLUETOOTH_INIT_FAILE);
            return;
        }
        boolean bluetoothOpen = adapter.isEnabled();
        LogUtil.i(TAG,"enableDevice:"+bluetoothOpen);
        if (bluetoothOpen) {
            initBluetoothOperation(callback);
        } else {
            callback.onFailure(ErrorSatus.BLUETOOTH_IS_NOT_OPEN);
        }
    }

    /**
     * @Description 初始化手机蓝牙操作
     */
    private void initBluetoothOperation(BluetoothCheckCallback callback) {
        // Each chain that gets this far calls init again, and on success adds the same listener
        // again. SDK events that arrive before the first success are not observed.
        BtDeviceManager.instance().init(application.getApplicationContext(), new CallBack<String>() {
            @Override
            public void onFailure(int i, String s, Boolean aBoolean) {
                LogUtil.i(TAG,"初始化错误:"+i +"-message:"+s+"-next:"+aBoolean);
                callback.onFailure(ErrorSatus.BLUETOOTH_INIT_FAILE);
            }
            @Override
            public void onSuccess(String msg) {
                LogUtil.i(TAG, "初始化完成");
                BtDeviceManager.instance().addBtCallBackListener(mBtDeviceCallbackListener);
                callback.onSuccess(ErrorSatus.SUCCESS.toString());
            }
        });
    }
    /**
     * @Description: 检查扫描蓝牙的条件，没有context的情况下
     */
    public void checkScanCondition(BluetoothCheckCallback callBack){
        // Runs the same chain without any UI handling, so the caller deals with every failure.
        checkPermissionStatus(callBack);
    }

    /**
     * @Description 检查扫描蓝牙的条件，有context的情况下
     */
    public void checkScanConditionContext(BluetoothCheckCallback callBack, Context context){
        // Forwards every result to the caller first, then reacts in the UI: GPS off shows a
        // settings prompt, Bluetooth off tries to enable it, and any other failure shows a warning
        // tip with setTipTime(3000). The context must be an AppCompatActivity because the dialogs
        // cast it.
        checkPermissionStatus(new BluetoothCheckCallback() {
            @Override
            public void onFailure(ErrorSatus status) {
                callBack.onFailure(status);
                switch (status){
                    case GPS_IS_NOT_OPEN:
                        openGPS(context);
                        break;
                    case BLUETOOTH_IS_NOT_OPEN:
                        // openBluetooth may re-run this method after enabling, so an onFailure for
                        // BLUETOOTH_IS_NOT_OPEN can be followed later by an onSuccess on the same
                        // callback.
                        openBluetooth(context,callBack);
                        break;
                    default:
                        TipDialog.show((AppCompatActivity) context,status.toString(),TipDialog.TYPE.WARNING).setTipTime(3000);
                }
            }
            @Override
            public void onSuccess(String result) {
                callBack.onSuccess(result);

            }
        });
    }
    /**
     * @Description 申请蓝牙所用的权限
     */
    private void checkPermissionStatus(BluetoothCheckCallback callBack){
        // Requests with the application context. The requestCode and the list of failed
        // permissions are only logged or ignored.
        PermissionRequester.instance().request(application.getApplicationContext(), new PermissionRequester.PermissionCallback() {
            @Override
            public void permissionSuccess(int requestCode) {
                LogUtil.i(TAG,"授权成功");
                checkGpsIsOpen(callBack);
            }
            @Override
            public void permissionFailure(int requestCode, String[] failurePermission) {
                LogUtil.i(TAG,"授权失败");
                callBack.onFailure(ErrorSatus.REQUEST_PERMISSION_FAILE);
            }
        },bluetoothPermissionString);
    }

    /**
     * @Description 断开蓝牙连接，关闭蓝牙模块
     */
    public void clearAll(){
        // Unlike onCleared, also resets isConnectSuccess. The order is: post Disconnected, stop
        // scanning, disconnect, unregister the listener, then pause and destroy the manager.
        isConnectSuccess = false;
        mConnectionState.postValue("Disconnected");
        BtDeviceManager.instance().stopScanFilterTwo();
        BtDeviceManager.instance().disConnectDevice();
        BtDeviceManager.instance().removeBtCallBackListener(mBtDeviceCallbackListener);
        BtDeviceManager.instance().onPause();
        BtDeviceManager.instance().onDestory();
    }

    @Override
    protected void onCleared() {
        // Runs the same teardown as clearAll when the owning scope clears this ViewModel, and
        // leaves isConnectSuccess as it is.
        mConnectionState.postValue("Disconnected");
        BtDeviceManager.instance().stopScanFilterTwo();
        BtDeviceManager.instance().disConnectDevice();
        BtDeviceManager.instance().removeBtCallBackListener(mBtDeviceCallbackListener);
        BtDeviceManager.instance().onPause();
        BtDeviceManager.instance().onDestory();
        super.onCleared();
    }

    /**
     * 弹出对话框跳转到打开蓝牙页面
     */
    public void openBluetooth(Context context, BluetoothCheckCallback callback) {

        // enable() returning true means the system started turning Bluetooth on, not that it is
        // already on, hence the delayed recheck below.
        boolean flag = BluetoothAdapter.getDefaultAdapter().enable();
        WaitDialog.show((AppCompatActivity) context, "打开蓝牙中");
        if (flag) {
            //等待蓝牙打开后再检查
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    TipDialog.dismiss();
                    // After 5000 ms, if Bluetooth is on, the whole chain runs again from the
                    // permission step. If it is still off, the user acknowledges the failure and
                    // onBackPressed leaves the activity.
                    if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                        checkScanConditionContext(callback, context);
                    } else {
                        MessageDialog.show((AppCompatActivity) context, "蓝牙打开失败", "", "知道了").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                ((Activity)context).onBackPressed();
                                return false;
                            }
                        });
                    }
                }
            }, 5000);
        } else {
            // When enable() refuses, offers the system enable-Bluetooth request instead, and
            // cancel backs out of the activity.
            TipDialog.dismiss();
            MessageDialog.show((AppCompatActivity) context, "打开蓝牙", "是否跳转到设置页打开蓝牙！", "确定", "取消").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    //请求系统打开蓝牙
                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    // The result of this request is not observed here, so nothing rechecks when
                    // the user returns.
                    context.startActivity(intent);
                    return false;
                }
            }).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    ((Activity)context).onBackPressed();
                    return false;
                }
            });
        }
    }

    /**
     * 弹出窗让跳转到GPS设置页面
     */
    public void openGPS(Context context) {
        // Opens the location settings on confirm and backs out of the activity on cancel. Like the
        // Bluetooth prompt, nothing rechecks GPS on return.
        MessageDialog.show((AppCompatActivity) context, "打开GPS", "是否跳转到设置页打开GPS！", "确定", "取消")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        context.startActivity(intent);
                        return false;
                    }
                }).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        ((Activity)context).onBackPressed();
                        return false;
                    }
                });
    }

    //==================以下为蓝牙经常调用的API====================

    /**
     * @Description 连接指定设备
     */
    public void connectBluetoothDevice(BleDevice bleDevice){
        // Stores the target before posting Connecting, so getBleDevice matches the pending
        // attempt. The outcome arrives later through onDeviceConnected or error 2004.
        this.bleDevice = bleDevice;
        mConnectionState.postValue("Connecting");
        BtDeviceManager.instance().connectDeviceFilterTwo(bleDevice.getMac(),mConnectTimeOut);
    }

    /**
     * @Description 主动断开连接
     */
    public void disconnectBluetoothDevice(){
        // Only posts Disconnecting. Disconnected comes from the listener's onDeviceDisConnected.
        mConnectionState.postValue("Disconnecting");
        BtDeviceManager.instance().disConnectDevice();
    }
    /**
     * @Description 开始扫描蓝牙设备
     */
    public void startSacnBluetoothDevice() {
        // Results arrive through onDevicesDiscovered and the end of the scan through
        // onBoxScannered. mScanTimeOut (20*1000) is passed to the SDK unchanged.
        BtDeviceManager.instance().scanListFilterTwo(mScanTimeOut);
        scannerState.postValue("StartScanner");
    }
    /**
     * @Description 停止扫描蓝牙设备
     */
    public void stopScanBluetoothDevice(){
        // Posts no state itself. StopScanner appears only if the SDK calls onBoxScannered.
        BtDeviceManager.instance().stopScanFilterTwo();
    }

}
