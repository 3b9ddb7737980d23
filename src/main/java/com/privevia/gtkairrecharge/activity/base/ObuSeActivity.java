/*
 * Drives card reading through either the phone's NFC reader or a Bluetooth OBU. onCreate builds
 * both readers, and the NFC reader is enabled and disabled along with the activity's resume and
 * pause. OBU scans, connections, power checks and card reads run on background threads through
 * small Runnable classes that reach back into this activity's public fields. Subclasses receive a
 * parsed card through onCardRead. AppPrefs.getCardDevice picks the source: 1 for the OBU, 2 for
 * NFC.
 */
package com.privevia.gtkairrecharge.activity.base;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ListView;

import com.privevia.logging.BluetoothListener;
import com.privevia.logging.ObuManager;
import com.privevia.card.CardCallback;
import com.privevia.card.CardInfo;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.adapter.BluetoothDeviceListAdapter;
import com.privevia.gtkairrecharge.app.GTKAirrechargeApp;
import com.privevia.gtkairrecharge.nfc.ForegroundNfcReader;
import com.privevia.gtkairrecharge.nfc.NfcReader;
import com.privevia.gtkairrecharge.nfc.NfcReaderFactory;
import com.privevia.gtkairrecharge.nfc.ReaderModeNfcReader;
import com.privevia.gtkairrecharge.util.AppPrefs;
import com.privevia.gtkairrecharge.util.DeviceInfo;
import com.privevia.gtkairrecharge.util.ScanAnimations;
import com.privevia.gtkairrecharge.util.ToastUtil;

import java.util.HashMap;

/**
 * 读卡的activity基类(手机NFC感应和蓝牙OBU)
 * Base activity class for card operations, supporting
 * NFC card reading, Bluetooth OBU scanning and connection.
 */
public class ObuSeActivity extends BaseSubActivity {
    // 系统SDK版本，API 18及以上才初始化蓝牙OBU
    protected  int sdkVersion=0;
    /**用于显示扫描到的OBU蓝牙设备列表adapter**/
    public BluetoothDeviceListAdapter deviceAdapter;
    /**NFC感应对象**/
    public NfcReader cardReader;

    /** 蓝牙OBU读写对象 **/
    public ObuManager obuReader;
    /** 保存读取到的卡信息实体 **/
    public CardInfo cardData;
    /**
     * stopScanning resets this to the idle scan image when it is not null.
     */
    ImageView scanImage;
    // 蓝牙扫描中的动画效果
    Animation scanAnimation;
    //蓝牙连接超时的时间器
    CountDownTimer connectTimer;
    /**
     * Scanned devices keyed by the value the list adapter returns as an item; the adapter is built
     * over this map and DeviceItemClickListener looks devices up in it.
     */
    public HashMap<String, BluetoothDevice> foundDevices = new HashMap<String, BluetoothDevice>();
    boolean scanning = false;
    public Boolean enabledFlag = false;

    /**
     * sdkVersion must be set before initReaders, which uses it to decide whether to build the OBU
     * reader.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sdkVersion = Build.VERSION.SDK_INT;
        // 注册activity到全局app
        GTKAirrechargeApp.setCurrentActivity(this);
        initReaders();
    }

    /**
     * Builds the NFC reader with the NFC callback and, on API 18 or later, the OBU manager; a
     * failing OBU constructor leaves obuReader null instead of failing onCreate.
     */
    protected void initReaders() {
        DeviceInfo.logDeviceInfo(this);
        cardReader = NfcReaderFactory.createReader(this, cardReaderCallback);
        if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                obuReader = new ObuManager(this, this.obuCallback);
            } catch (Exception e) {
                obuReader = null;
            }
        }
        scanAnimation = ScanAnimations.createScanAnimation();
        scanAnimation.setAnimationListener(new ObuAnimationListener(this));
    }

    /**
     * 刷新扫描OBU设备
     */
    public void refreshSearch() {
        // If the current layout has no search button, nothing is started.
        View searchBtn = findViewById(R.id.iv_searchObu);
        // A stored non-empty default MAC makes the search prefer that device; otherwise any nearby
        // OBU is scanned. In both cases nothing happens while the OBU is already connected.
        if (AppPrefs.getObuDefaultMac() != null && !AppPrefs.getObuDefaultMac().equals("")) {
            // 指定了蓝牙OBU的MAC id
            if (obuReader != null && !obuReader.isConnected() && searchBtn != null) {
                startObuSearch(searchBtn, true);
            }
        } else {
            if (obuReader != null && !obuReader.isConnected() && searchBtn != null) {
                // 没有指定蓝牙设备，则扫描附近的obu蓝牙设备
                startObuSearch(searchBtn, false);
            }
        }
    }

    /**
     * Empty hook that subclasses may override.
     */
    protected void onReadError(int action, Exception e) {}

    public void searchObu(View view) {
        startObuSearch(view, false);
    }

    /**
     * 开始OBU蓝牙扫描
     * @param scanView 动画基于的UI
     * @param preferBle 是否优先连接设定的蓝牙OBU设备
     */
    public void startObuSearch(final View scanView, final boolean preferBle) {
        new Thread(new StartScanTask(this, preferBle, scanView)).start();
    }

    /**
     * 读卡
     */
    public void readCard(View v) {
        // The view argument is unused, which is why ReReadCardRunnable can pass null.
        new Thread(new ReadCardRunnable(this)).start();
    }

    public void reReadCard(View v) {
        // Resets the readers and disconnects the OBU first, then restarts the chosen source: 1
        // rescans for the OBU, 2 reads NFC again after 300 ms, and other values do nothing.
        stopScanning(false);

        switch (AppPrefs.getCardDevice()) {
            case 1: // OBU
                refreshSearch();
                break;
            case 2: // NFC
                // new Handler() binds to the calling thread's looper, so call this from a looper
                // thread such as the UI thread.
                new Handler().postDelayed(new ReReadCardRunnable(this), 300L);
                break;
            default:
                break;
        }
    }

    /**
     * 结束蓝牙扫描, 刷卡OBU或者手机的NFC感应操作
     */
    protected void stopScanning(boolean clearDevices) {
        // With true the method returns at once; only false performs the reset below.
        if (clearDevices) {
            return;
        }

        // 重新启动NFC设备监听
        if (cardReader != null) {
            if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
                cardReader.restart();
            }
        }

        if (scanAnimation != null) {
            scanAnimation.cancel();
        }

        if (scanImage != null) {
            scanImage.setImageResource(R.drawable.scan_img);
        }
        if (deviceAdapter != null) {
            deviceAdapter.clearDevices();
        }

        if (obuReader != null) {
            obuReader.disconnect();
        }
    }

    /**
     * 读卡成功后的回调处理逻辑，子类实现
     * @param cardInfo 卡信息
     */
    public void onCardRead(CardInfo cardInfo) {}

    /**
     * 绑定蓝牙OBU列表List到ListView
     * @param lv 要绑定的ListView
     */
    public void bindDeviceList(ListView lv) {
        // The adapter over foundDevices is created once and reused on later calls, so every bound
        // ListView shares one list; the click listener is set on each call.
        if (deviceAdapter == null) {
            deviceAdapter = new BluetoothDeviceListAdapter(this, foundDevices);
            lv.setAdapter(deviceAdapter);
        }
        else {
            lv.setAdapter(deviceAdapter);
        }

        lv.setOnItemClickListener(new DeviceItemClickListener(this));
    }

    /**
     * 通过已扫描到的可用蓝牙设备连接OBU
     * @param device 要连接的蓝牙设备
     */
    public void connectObu(BluetoothDevice device) {
        // Without an OBU reader this does nothing, and tapping the already connected device only
        // shows a toast. Otherwise it starts connecting, along with a 10000 ms timeout ticking
        // every 1000 ms.
        if (obuReader != null) {
            BluetoothDevice connectedDevice = obuReader.getConnectedDevice();
            if (connectedDevice != null && connectedDevice.getAddress().equals(device.getAddress())) {
                ToastUtil.show(this, "OBU已经连接");
                return;
            }

            showObuLoadingDialogProgress("正在连接OBU");
            obuReader.connect(device);
            // 连接10秒后检查连接情况
            if (connectTimer != null) {
                connectTimer.cancel();
                connectTimer = null;
            }
            connectTimer = new ConnectTimeoutTimer(this, 10000L, 1000L);
            connectTimer.start();

        }
    }

    /**
     * OBU连接成功: stops the connect timeout and checks the OBU's power.
     */
    public void handleFoundDevice(BluetoothDevice device) {
        // Cancelling here keeps the connect timeout from firing after a successful connection.
        if (connectTimer != null) {
            connectTimer.cancel();
            connectTimer = null;
        }
        checkObuPower(device);
    }

    /**
     * 检测OBU的电量
     * @param device 已连接的蓝牙设备
     */
    public void checkObuPower(final BluetoothDevice device) {
        // The power check exchanges commands with the OBU and waits for replies, so it runs on a
        // worker thread.
        new Thread(new ObuPowerCheckRunnable(this, device)).start();
    }

    /**
     * 显示OBU设备请求操作的loading或进展消息
     * @param msg 消息内容
     */
    protected void showLoadingMessage(String msg) {
        // This can be called from worker threads because the dialog work is posted to the UI
        // thread.
        this.runOnUiThread(new ShowInfoDialogTask(this, msg));
    }

    /**
     * Field initializers run at construction, so both callbacks exist before onCreate calls
     * initReaders.
     */
    private CardCallback cardReaderCallback = new NfcCallback(this);

    private BluetoothListener obuCallback = new BluetoothScanCallback(this);

    @Override
    protected void onPause() {
        super.onPause();
        // NFC listening stops while the activity is paused; onResume enables it again.
        if (cardReader != null) {
            if (cardReader instanceof ReaderModeNfcReader) {
                ReaderModeNfcReader nfcReader = (ReaderModeNfcReader) cardReader;
                nfcReader.disable();
            }
            else if (cardReader instanceof ForegroundNfcReader) {
                ForegroundNfcReader nfcReader = (ForegroundNfcReader) cardReader;
                nfcReader.disable();
            }
            else {
                cardReader.disable();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the NFC reader, disconnects the OBU, resets scanning and cancels the connect
        // timer; any exception is printed so that super.onDestroy still runs.
        try {
            if (cardReader != null) {
                cardReader = null;
            }
            if (obuReader != null) {
                obuReader.disconnect();
                stopScanning(false); // 清空之前扫描到的OBU设备
            }
            if (connectTimer != null) {
                connectTimer.cancel();
                connectTimer = null;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (cardReader != null) {
            if (cardReader instanceof ReaderModeNfcReader) {
                ReaderModeNfcReader nfcReader = (ReaderModeNfcReader) cardReader;
                nfcReader.enable();
            }
            else if (cardReader instanceof ForegroundNfcReader) {
                ForegroundNfcReader nfcReader = (ForegroundNfcReader) cardReader;
                nfcReader.enable();
            }
            else {
                cardReader.enable();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d("ObuSeActivity", "onNewIntent");
        // The incoming intent is handed to the reader only below API 19, and only when it is a
        // ForegroundNfcReader.
        if (cardReader != null && sdkVersion < Build.VERSION_CODES.KITKAT) {
            if (cardReader instanceof ForegroundNfcReader) {
                ForegroundNfcReader nfcReader = (ForegroundNfcReader) cardReader;
                nfcReader.onNewIntent(intent);
            }
        }
    }
}
