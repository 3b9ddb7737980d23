/*
 * Runs a card read through either a Bluetooth OBU reader or the phone's NFC, chosen by the "x4"
 * preference (true or unset means Bluetooth). startCardReader registers nfcCallback and btCallback
 * with the two singleton managers, then either requests location permission and opens the OBU
 * dialog, which scans, lists devices and connects, or opens the NFC dialog. Reader events come
 * back through BtCallbackHandler and nfcCallback, which set btReady and nfcReady and call the
 * empty protected hooks onDeviceReady, downloadCert and showCertDownloadSuccess. Scan and connect
 * timeouts and Bluetooth-enable polling are all tasks on the shared handler, which onDestroy
 * clears. View fields are rebound whenever a dialog layout is inflated, so the show* helpers act
 * on the last dialog built.
 */
package com.privevia.gtkairrecharge.base;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.privevia.bluetothlibrary.BleDeviceStore;
import com.privevia.cards.CardInfo_GuoBiao;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.adapter.DeviceAdapter;
import com.privevia.gtkairrecharge.adapter.DeviceViewHolder;
import com.privevia.gtkairrecharge.util.DialogUtil;
import com.privevia.gtkairrecharge.util.PreferenceUtil;
import com.privevia.gtkairrecharge.util.ToastUtil;
import com.privevia.log.LogUtil;
import com.privevia.permissionlibrary.PermissionRequester;
import com.privevia.rechargesdk.listener.BtDeviceCallbackListener;
import com.privevia.rechargesdk.listener.NfcDeviceCallbackListener;
import com.privevia.rechargesdk.manager.BtDeviceManager;
import com.privevia.rechargesdk.manager.NfcDeviceManager;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

import java.util.ArrayList;
import java.util.List;

public class BaseCardReaderActivity extends BaseActivity {

    /**
     * Bluetooth OBU dialog; bindTitleViews dismisses it but keeps the reference, and showObuDialog
     * replaces it with a freshly inflated one.
     */
    private Dialog obuDialog;
    /**
     * NFC dialog; created unshown by initDialog in onCreate, rebuilt by showNfcDialog, and set to
     * null when showDefaultErrorTips dismisses it.
     */
    private Dialog nfcDialog;
    //nfc读卡提示文字
    protected TextView nfcTipText;
    //nfc读卡失败界面的关闭控件
    protected ImageView closeFailImage;
    //关闭弹框的控件
    protected ImageView closeImage;
    //切换NFC读卡的文字
    protected TextView changeToNfcText;
    //obu读卡动画界面
    protected LinearLayout scanObuLayout;
    //OBU弹框提示
    private TextView obuTipText;
    //obu读卡错误界面
    protected RelativeLayout readFailLayout;
    //OBU读卡弹框关闭控件
    protected ImageView obuFailCloseImage;
    //obu写卡动画界面
    protected LinearLayout writeCardLayout;
    //obu写卡提示文字
    protected TextView obuWriteCardText;
    //obu错误提示文字
    protected TextView failTextView;
    //OBU错误图片
    protected ImageView failTopImage;
    //OBU重新读卡按钮
    protected Button readAgainButton;
    //切换OBU设备文字
    protected TextView changeToObuText;
    //连接及扫描的超时时间（毫秒）
    private long connectTimeout = 10 * 1000;
    //蓝牙设备列表
    List<BluetoothDevice> devices = new ArrayList<>();
    //蓝牙设备列表适配器
    DeviceAdapter deviceAdapter;
    //OBU设备列表视图
    protected ListView obuListView;
    //读卡成功标志
    protected boolean readSuccess = false;
    //nfc读卡动画界面
    protected LinearLayout nfcReadCardLayout;
    //nfc写卡动画界面
    protected LinearLayout nfcWriteCardLayout;
    //nfc读卡错误界面
    protected LinearLayout nfcReadFailLayout;
    //nfc读卡错误提示文字
    protected TextView nfcFailText;
    //nfc写卡动画提示文字
    protected TextView nfcWriteCardText;
    //nfc读卡错误图片
    protected ImageView nfcFailTopImage;
    //nfc弹框显示标志
    protected boolean nfcDialogShowing = false;
    /**
     * Runtime class name, so log lines from a subclass carry the subclass's name.
     */
    final String simpleName = getClass().getSimpleName();
    protected boolean pending;
    //消息101：延迟检测蓝牙是否已打开
    Handler handler = new Handler() {
        // Built with the no-argument constructor while the activity is created, so messages and
        // posted tasks run on the main thread; message 101 comes from the enable-Bluetooth prompt
        // and from checkBluetoothEnabled re-posting itself, and other codes are ignored.
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 101:
                    checkBluetoothEnabled();
                    break;
            }
        }
    };
    //蓝牙是否就绪的标志
    protected boolean btReady;
    //NFC是否就绪的标志
    protected boolean nfcReady;
    //定位权限
    protected String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    //当前是否处在扫描蓝牙设备中的标志
    boolean scanning = false;
    //蓝牙设备断开时回调，子类按需复写
    protected void showCertDownloadSuccess() {
    }
    //是否显示切换NFC的按钮
    protected boolean showChangeButton = true;
    //NFC监听回调
    private NfcDeviceCallbackListener nfcCallback = new NfcDeviceCallbackListener() {
        // Only clears the ready flag; the dialog is left as it is.
        @Override
        public void onCardDisconnected() {
            nfcReady = false;

        }

        @Override
        public void onError(int errorCode, String message, Bundle extras) {
            LogUtil.i("devuser", "onError: " + errorCode + message);
            // runOnUiThread keeps the view change on the UI thread whatever thread the manager
            // calls back on.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showNfcReadFail();
                }
            });
        }

        @Override
        public void onReady() {
            nfcReady = true;

            // Unlike onError this is called directly on the listener's thread, so downloadCert
            // must do its own switch to the UI thread for view work.
            downloadCert();
        }
    };
    //蓝牙OBU监听回调
    protected BtDeviceCallbackListener btCallback = new BtCallbackHandler(this);

    /**
     * Checks only the GPS provider, so network-only location counts as off.
     */
    private boolean isGpsEnabled() {
        LocationManager locationManager
                = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Armed for connectTimeout ms when a connect starts and removed by onReady or the fail-screen
     * close; when it fires it clears the manager's repeat status, drops the link and shows a read
     * failure.
     */
    Runnable connectTimeoutTask = new Runnable() {
        @Override
        public void run() {
            BtDeviceManager.instance().setRepeateStatus(false);
            BtDeviceManager.instance().disConnectDevice();
            onConnectTimeout();
        }
    };

    /**
     * The retry button is made visible again because connectDevice2 hides it while connecting.
     */
    private void onConnectTimeout() {
        readAgainButton.setVisibility(View.VISIBLE);
        showObuReadFailure("连接超时");
    }

    protected void onDeviceReady(BluetoothDevice device) {
    }

    protected void downloadCert() {
    }

    //关闭弹框
    public void bindTitleViews() {
        // Does nothing when no OBU dialog exists or it is already hidden.
        if (obuDialog != null && obuDialog.isShowing()) {
            obuDialog.dismiss();
        }
    }

    /** The screens' names for startCardReader, bindTitleViews and showDefaultErrorTips. */
    protected void startReadCard() {
        startCardReader();
    }

    public void dismissObuDialog() {
        bindTitleViews();
    }

    public void dismissNfcDialog() {
        showDefaultErrorTips();
    }

    /**
     * 关闭NFC读卡弹框
     */
    public void showDefaultErrorTips() {
        // Only a dialog that is showing is cleared along with nfcDialogShowing; a built but
        // unshown one, such as initDialog's, is kept.
        if (nfcDialog != null && nfcDialog.isShowing()) {
            nfcDialog.dismiss();
            nfcDialog = null;
            nfcDialogShowing = false;
        }
    }

    //判断是否为已经连接的设备
    boolean isKnownBleDevice(BluetoothDevice device) {
        // With BleDeviceStore disabled nothing counts as known, so every discovered device goes to
        // the list instead of being auto-connected; the stored list holds addresses saved by
        // BtCallbackHandler.onReady.
        if (BleDeviceStore.enabled) {
            List<String> devices = (List<String>) BleDeviceStore.get(context, "ble_devices");
            return devices != null && devices.size() > 0 && device != null && devices.contains(device.getAddress());

        }
        return false;
    }

    /**
     * Same panel as showNfcReadFail, but with the transfer-failure image and the caller's text.
     */
    protected void showNfcFailure(String errorMsg) {
        this.nfcReadCardLayout.setVisibility(View.GONE);
        this.nfcReadFailLayout.setVisibility(View.VISIBLE);
        this.nfcWriteCardLayout.setVisibility(View.GONE);
        this.nfcFailTopImage.setBackground(getResources().getDrawable(R.drawable.transf_pic_transfail));
        this.nfcFailText.setText(errorMsg);
    }

    //nfc读卡失败提示
    protected void showNfcReadFail() {
        this.nfcReadCardLayout.setVisibility(View.GONE);
        this.nfcReadFailLayout.setVisibility(View.VISIBLE);
        this.nfcWriteCardLayout.setVisibility(View.GONE);
        this.nfcFailText.setText("读卡失败\n\n请重新贴卡处理");
        this.nfcFailTopImage.setBackground(getResources().getDrawable(R.drawable.transf_pic_readfail));
    }

    //显示写卡过程界面
    protected void showNfcWriting(String tip) {
        this.nfcReadCardLayout.setVisibility(View.GONE);
        this.nfcReadFailLayout.setVisibility(View.GONE);
        this.nfcWriteCardLayout.setVisibility(View.VISIBLE);
        this.nfcWriteCardText.setText(tip);
    }

    protected void setNfcTip(String msg) {
        // Posted to the UI thread so callers on reader threads can update the tip.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BaseCardReaderActivity.this.nfcTipText.setText(msg);

            }
        });

    }

    protected void showNfcDialog() {
        // The manager's logInfo is reset before each new NFC session, as showObuDialog does for
        // Bluetooth.
        BtDeviceManager.instance().logInfo.cleanData();
        BtDeviceManager.instance().logInfo.setContext(this);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A still-visible earlier NFC dialog is closed first so only one is on screen.
                if (nfcDialog != null && nfcDialog.isShowing()) {
                    nfcDialog.dismiss();
                    nfcDialog = null;
                }
                // Inflating a new layout rebinds every NFC view field below; references to the
                // previous layout no longer affect the screen.
                View contentView = LayoutInflater.from(BaseCardReaderActivity.this).inflate(R.layout.dialog_nfc_read_card, null);
                //读取的状态显示
                nfcTipText = contentView.findViewById(R.id.tv_dialog_nfc_tip);
                //读卡的旋转动画
                nfcReadCardLayout = contentView.findViewById(R.id.ll_read_card_nfc);
                //写卡的旋转动画
                nfcWriteCardLayout = contentView.findViewById(R.id.ll_write_card_nfc);
                //读卡失败的提示
                nfcReadFailLayout = contentView.findViewById(R.id.ll_read_fail_nfc);
                //读卡失败的文字提示
                nfcFailText = contentView.findViewById(R.id.tv_fail_text_nfc);
                //写卡的文字提示
                nfcWriteCardText = contentView.findViewById(R.id.tv_dialog_nfc_write_card);
                //读卡失败的图片提示
                nfcFailTopImage = contentView.findViewById(R.id.iv_fail_top_nfc);
                //读卡弹框关闭
                closeImage = contentView.findViewById(R.id.iv_close);
                closeImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        showDefaultErrorTips();

                    }
                });
                //读卡失败弹框关闭
                closeFailImage = contentView.findViewById(R.id.iv_close_fail);
                closeFailImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDefaultErrorTips();
                    }
                });
                changeToObuText = contentView.findViewById(R.id.tv_change2_obu);
                //点击切换使用OBU设备读卡
                changeToObuText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Storing x4 = true sends later startCardReader calls down the OBU path;
                        // the permission request that follows opens the OBU dialog on success.
                        PreferenceUtil.putBoolean("x4", true);
                        showDefaultErrorTips();
                        PreferenceUtil.putBoolean("request_open_bluetooth_list", true);
                        requestPermissions();
                        resetDownloadButton();
                    }
                });

                nfcDialog = DialogUtil.createDialog(BaseCardReaderActivity.this, contentView);
                // The dialog is built even while finishing, but only shown, and nfcDialogShowing
                // set, when the activity is not finishing.
                if (!isFinishing()) {
                    nfcDialog.setCanceledOnTouchOutside(false);
                    nfcDialog.setCancelable(false);
                    nfcDialog.show();
                    nfcDialogShowing = true;
                }
            }
        });
        // A second runOnUiThread call stays ordered after the first, so nfcTipText is already the
        // new layout's view when the reading text is set.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nfcTipText.setText(getString(R.string.dialog_nfc_reading_card));

            }
        });

    }

    /**
     * Listeners are registered before either dialog opens, so scan and tap events reach this
     * activity. "x4" defaults to true, so with no stored choice the Bluetooth path is taken;
     * resetDownloadButton then prompts if the radio for that path is off.
     */
    protected void startCardReader() {
        initCardReader();
        if (PreferenceUtil.getBoolean("x4", true)) {
            requestPermissions();
        } else {
            showNfcDialog();
        }
        resetDownloadButton();

    }

    private void showObuDialog() {
        if (obuDialog != null && obuDialog.isShowing()) {
            obuDialog.dismiss();
            obuDialog = null;
        }
        //初始化日志管理信息
        BtDeviceManager.instance().logInfo.cleanData();
        BtDeviceManager.instance().logInfo.setContext(this);
        // Without this, a connect timeout left from an earlier dialog would fire against the new
        // one.
        handler.removeCallbacks(connectTimeoutTask);
        // The clear is posted, so it runs after this method returns; startScan posts another clear
        // as well.
        handler.post(new Runnable() {
            @Override
            public void run() {
                devices.clear();
                deviceAdapter.notifyDataSetChanged();
            }
        });
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_bluetooth_read_card, null);
        changeToNfcText = contentView.findViewById(R.id.tv_change2_nfc);
        if (!showChangeButton) {
            changeToNfcText.setVisibility(View.GONE);
        }
        changeToNfcText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing x4 = false sends later starts straight to NFC; scanning is stopped
                // before the OBU dialog closes and the NFC one opens.
                PreferenceUtil.putBoolean("x4", false);
                BtDeviceManager.instance().stopScan();
                bindTitleViews();
                showNfcDialog();
                resetDownloadButton();
            }
        });
        //读卡弹框
        closeImage = contentView.findViewById(R.id.iv_close);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only stops the scan; the fail-screen close button also cancels the connect
                // timeout and disconnects.
                BtDeviceManager.instance().stopScan();
                bindTitleViews();
            }
        });
        scanObuLayout = contentView.findViewById(R.id.ll_scan_obu);
        readFailLayout = contentView.findViewById(R.id.rl_read_fail);
        obuFailCloseImage = contentView.findViewById(R.id.iv_fail_close);
        obuFailCloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(connectTimeoutTask);
                BtDeviceManager.instance().stopScan();
                BtDeviceManager.instance().disConnectDevice();

                bindTitleViews();
            }
        });
        //写卡弹框
        writeCardLayout = contentView.findViewById(R.id.ll_write_card);
        failTextView = contentView.findViewById(R.id.tv_fail_text);
        obuWriteCardText = contentView.findViewById(R.id.tv_dialog_obu_write_card);
        failTopImage = contentView.findViewById(R.id.iv_fail_top);
        readAgainButton = contentView.findViewById(R.id.btn_read_again);

        obuListView = contentView.findViewById(R.id.lv_obu);
        obuTipText = contentView.findViewById(R.id.tv_dialog_obu_tip);
        // The adapter wraps the shared devices list, so DeviceListUpdate's edits appear here once
        // it notifies.
        obuListView.setAdapter(deviceAdapter);
        obuDialog = DialogUtil.createDialog(this, contentView);
        obuDialog.setCancelable(false);
        obuDialog.setCanceledOnTouchOutside(false);
        obuDialog.show();
        obuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap ends the scan phase: scanning = false keeps late discoveries off the list,
                // the disabled list blocks a second tap, and the scan timeout is swapped for a
                // connect timeout of connectTimeout ms.
                scanning = false;
                obuListView.setEnabled(false);
                handler.removeCallbacks(scanTimeoutTask);
                BtDeviceManager.instance().stopScan();
                BluetoothDevice device = devices.get(position);
                BtDeviceManager.instance().connectDevice(device.getName(), device.getAddress());
                obuTipText.setText(getString(R.string.dialog_obu_connecting));
                ((DeviceViewHolder) (view.getTag())).findView(R.id.pb_obu_connecting).setVisibility(View.VISIBLE);
                handler.postDelayed(connectTimeoutTask, connectTimeout);
            }
        });
        startScan();

        // Retry restarts a full scan; showObuFailWithConfirm replaces this listener, and only the
        // next showObuDialog, with its new button, brings retry back.
        readAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startScan();
            }
        });
        // Runs on API 23 and up; if GPS is off it closes the OBU dialog just opened.
        if (Build.VERSION.SDK_INT > 22) {
            showGpsDialog();
        }
    }

    /**
     * Fires connectTimeout ms, 10 000, after startScan unless a tap, connectDevice2 or the GPS
     * check removes it first.
     */
    private Runnable scanTimeoutTask = new Runnable() {
        @Override
        public void run() {
            BtDeviceManager.instance().stopScan();
            showObuReadFailure("没有找到默认的连接设备");
        }
    };

    /**
     * Needs the views assigned by showObuDialog. Resets the panel to the scan animation, starts a
     * 10 000 ms scan and re-arms scanTimeoutTask for connectTimeout, also 10 000 ms, removing any
     * earlier one so repeated retries leave only one timeout pending.
     */
    protected void startScan() {
        obuTipText.setText(getString(R.string.dialog_obu_default));
        scanObuLayout.setVisibility(View.VISIBLE);
        readFailLayout.setVisibility(View.GONE);
        writeCardLayout.setVisibility(View.GONE);
        handler.post(new Runnable() {
            @Override
            public void run() {
                devices.clear();
                deviceAdapter.notifyDataSetChanged();
            }
        });
        BtDeviceManager.instance().scanList(10000);
        handler.removeCallbacks(scanTimeoutTask);
        handler.postDelayed(scanTimeoutTask, connectTimeout);
        obuListView.setEnabled(true);
        scanning = true;
    }

    private void showGpsDialog() {
        // With GPS on nothing happens; otherwise scanning and the OBU dialog are shut down and the
        // user is offered location settings under request code 3000, or the activity finishes on
        // cancel.
        if (!isGpsEnabled()) {
            handler.removeCallbacks(scanTimeoutTask);
            BtDeviceManager.instance().stopScan();
            bindTitleViews();
            MessageDialog.show((AppCompatActivity) context, getResources().getString(R.string.notifyTitle),
                    getResources().getString(R.string.gpsNotifyMsg), "确定", "取消")
                    .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 3000);

                            return false;
                        }
                    }).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {

                    finish();
                    return false;
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //从定位设置页返回后重新检查
        if (requestCode == 3000) {
            // Asks again only while GPS is still off; turning it on does not reopen the OBU dialog
            // here.
            showGpsDialog();
        }
    }

    /**
     * Calls the blocking getCardInformation on a new thread and returns to the UI thread with the
     * result. A read counts only when both the card info and its file0015 are non-null; then
     * "is_support" is stored true, onCardInfoRead runs and the OBU dialog closes. The failure path
     * needs showObuDialog's views.
     */
    protected void readCard2() {

        //读卡
        obuTipText.setText(getString(R.string.dialog_obu_reading_card));
        new Thread(new Runnable() {
            @Override
            public void run() {
                final CardInfo_GuoBiao cardInfo = BtDeviceManager.instance().getCardInformation();
                if (cardInfo != null && cardInfo.getFile0015() != null) {
                    PreferenceUtil.putBoolean("is_support", true);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An override runs first, and the close that follows shuts the OBU
                            // dialog even if the override skips super.
                            onCardInfoRead(cardInfo);
                            bindTitleViews();
                        }
                    });
                } else {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showObuReadFailure("读卡失败");
                        }
                    });
                }
            }
        }).start();
    }

    //读卡器回调

    public void onCardInfoRead(CardInfo_GuoBiao cardInfo) {
        // Base handling marks success and closes both the NFC and OBU dialogs.
        readSuccess = true;
        showDefaultErrorTips();
        bindTitleViews();
    }

    protected void requestPermissions() {
        // Only the two location permissions are requested; granting opens the OBU dialog, denying
        // only logs and shows a toast.
        PermissionRequester.getInstance().requestPermissions(context, new PermissionRequester.PermissionCallback() {
            @Override
            public void permissionFailure(int requestCode, String[] permissions) {
                LogUtil.i(simpleName, "授权失败");
                ToastUtil.showToast(context, "未开启蓝牙以及位置权限");
            }

            @Override
            public void permissionSuccess(int requestCode) {
                LogUtil.i(simpleName, "授权成功");
                showObuDialog();
            }
        }, locationPermissions);
    }

    //连接OBU设备
    protected void connectDevice2(String name, String address) {
        // Both name and address must be non-empty or nothing happens. The fail panel doubles as a
        // status panel with the connecting text, retry stays hidden until a timeout restores it,
        // and the scan timeout gives way to a connect timeout.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(address)) {
            readAgainButton.setVisibility(View.GONE);
            obuTipText.setText("连接蓝牙设备中");
            scanObuLayout.setVisibility(View.GONE);

            readFailLayout.setVisibility(View.VISIBLE);
            writeCardLayout.setVisibility(View.GONE);
            failTextView.setText("连接蓝牙设备中");

            handler.removeCallbacks(scanTimeoutTask);
            BtDeviceManager.instance().stopScan();
            BtDeviceManager.instance().connectDevice(name, address);

            handler.postDelayed(connectTimeoutTask, connectTimeout);
        }
    }

    /**
     * Checks the radio the current mode needs: Bluetooth when x4 is true or unset, NFC otherwise.
     * It runs from onResume, startCardReader and both switch links, so the prompt can reappear
     * each time the screen resumes with that radio off.
     */
    public void resetDownloadButton() {
        if (PreferenceUtil.getBoolean("x4", true)) {
            // A device with no Bluetooth adapter gets no prompt.
            if (BluetoothAdapter.getDefaultAdapter() != null && !BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                //没有打开蓝牙权限提示用户打开蓝牙权限
                MessageDialog.show((AppCompatActivity) context, "提示", "蓝牙尚未打开,打开蓝牙?", "确定", "取消")
                        .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                // enable() only reports whether switching on started, so message
                                // 101 then has checkBluetoothEnabled poll every 2000 ms, starting
                                // from count 1, until the adapter reports enabled.
                                boolean result = BluetoothAdapter.getDefaultAdapter().enable();
                                showWaitDialog("正在打开蓝牙！");
                                if (result) {
                                    bluetoothRetryCount = 1;
                                    handler.sendEmptyMessageDelayed(101, 2000);
                                } else {
                                    dismissTipDialog();
                                    ToastUtil.showToast(context, "蓝牙打开失败！");
                                }
                                return false;
                            }
                        }).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // Declining to turn Bluetooth on closes the activity.
                        finish();
                        return false;
                    }
                });
            }

        } else {
            // A device without NFC hardware gets a toast; with the feature but a null adapter
            // nothing is shown.
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC)) {
                NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);

                //支持NFC再判断是否开启
                if (adapter != null) {
                    if (!adapter.isEnabled()) {
                        //没有打开NFC权限提示用户打开NFC权限
                        DialogUtil.showNfcTip(this);
                    }
                }
            } else {
                ToastUtil.showToast(this, "你的手机不支持NFC，请选择蓝牙OBU设备");
            }
        }
    }

    /**
     * Transfer-failure variant; showObuReadFailure is the same panel with the read-failure image.
     */
    protected void showObuFailure(String errorMsg) {
        scanObuLayout.setVisibility(View.GONE);
        readFailLayout.setVisibility(View.VISIBLE);
        writeCardLayout.setVisibility(View.GONE);
        failTopImage.setBackground(getResources().getDrawable(R.drawable.transf_pic_transfail));
        failTextView.setText(errorMsg);
    }

    protected void showObuWriting(String tip) {
        scanObuLayout.setVisibility(View.GONE);
        readFailLayout.setVisibility(View.GONE);
        writeCardLayout.setVisibility(View.VISIBLE);
        obuWriteCardText.setText(tip);
    }

    protected void showObuReadFailure(String errormsg) {
        scanObuLayout.setVisibility(View.GONE);
        readFailLayout.setVisibility(View.VISIBLE);
        writeCardLayout.setVisibility(View.GONE);
        failTopImage.setBackground(getResources().getDrawable(R.drawable.transf_pic_readfail));
        failTextView.setText(errormsg);
    }

    /**
     * Turns retry into a confirm button that only closes the OBU dialog; the new listener stays
     * until showObuDialog inflates a fresh button.
     */
    protected void showObuFailWithConfirm(String errormsg) {
        scanObuLayout.setVisibility(View.GONE);
        readFailLayout.setVisibility(View.VISIBLE);
        writeCardLayout.setVisibility(View.GONE);
        failTopImage.setBackground(getResources().getDrawable(R.drawable.transf_pic_transfail));
        readAgainButton.setText("确定");
        readAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindTitleViews();
            }
        });
        failTextView.setText(errormsg);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.i("TAG", "onCreate" + simpleName);
        // The adapter is built over the shared devices list here because showObuDialog and
        // DeviceListUpdate use it without a null check.
        deviceAdapter = new DeviceAdapter(this, devices);
        initDialog();

    }


    @Override
    protected void onDestroy() {
        LogUtil.i("TAG", "onDestroy" + simpleName);
        // Passing null removes every pending task and message, including scan and connect timeouts
        // and 101 polls, so none fires after destruction.
        handler.removeCallbacksAndMessages(null);
        readSuccess = false;
        // Listeners are removed before the singleton managers are torn down.
        NfcDeviceManager.instance().removeNfcCallBackListener(nfcCallback);

        BtDeviceManager.instance().removeBtCallBackListener(btCallback);
        NfcDeviceManager.instance().onDestroy();
        BtDeviceManager.instance().onDestory();
        // Any dialog still showing is closed before the activity goes away.
        bindTitleViews();
        showDefaultErrorTips();
        super.onDestroy();
    }

    /**
     * Affects only the current OBU dialog; the next showObuDialog shows the link again unless
     * showChangeButton is false.
     */
    protected void hideChangeButton() {
        if (changeToNfcText != null) {
            changeToNfcText.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the NFC layout once in onCreate so the NFC view fields and nfcDialog exist before
     * any NFC callback uses them; this copy gets no close or switch listeners, which showNfcDialog
     * adds to its own layout.
     */
    private void initDialog() {
        LogUtil.i("TAG", "initDialog");
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_nfc_read_card, null);
        //读取的状态显示
        nfcTipText = contentView.findViewById(R.id.tv_dialog_nfc_tip);
        //读卡的旋转动画
        nfcReadCardLayout = contentView.findViewById(R.id.ll_read_card_nfc);
        //写卡的旋转动画
        nfcWriteCardLayout = contentView.findViewById(R.id.ll_write_card_nfc);
        //读卡失败的提示
        nfcReadFailLayout = contentView.findViewById(R.id.ll_read_fail_nfc);
        //读卡失败的文字提示
        nfcFailText = contentView.findViewById(R.id.tv_fail_text_nfc);
        //写卡的文字提示
        nfcWriteCardText = contentView.findViewById(R.id.tv_dialog_nfc_write_card);
        //读卡失败的图片提示
        nfcFailTopImage = contentView.findViewById(R.id.iv_fail_top_nfc);
        nfcDialog = DialogUtil.createDialog(this, contentView);
    }

    /**
     * Runs from onResume and startCardReader; removing each listener before adding it keeps
     * repeated calls from adding the same listener again.
     */
    private void initCardReader() {
        LogUtil.i("TAG", "initCardReader" + simpleName);
        //初始化并打开NFC节点监听
        BtDeviceManager.instance().init(this);
        NfcDeviceManager.instance().init(this);
        NfcDeviceManager.instance().removeNfcCallBackListener(nfcCallback);
        BtDeviceManager.instance().removeBtCallBackListener(btCallback);

        BtDeviceManager.instance().addBtCallBackListener(btCallback);

        NfcDeviceManager.instance().addNfcCallBackListener(nfcCallback);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.i("TAG", "onResume" + simpleName);
        // resetDownloadButton runs before the readers are set up, so the radio prompt can appear
        // on every resume.
        resetDownloadButton();
        initCardReader();
        BtDeviceManager.instance().onResume();
        NfcDeviceManager.instance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        BtDeviceManager.instance().onPause();
        NfcDeviceManager.instance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Poll counter for checkBluetoothEnabled, set to 1 when polling starts and when Bluetooth is
     * found on.
     */
    int bluetoothRetryCount = 1;

    /**
     * Trace: after enable() with count 1, checks at 2, 4, 6, 8 and 10 s find it off and raise the
     * count, and the check at 12 s sees 6 > 5 and gives up with a toast, so six checks over about
     * 12 s. It relies on the adapter that resetDownloadButton already found.
     */
    private void checkBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        boolean enabled = adapter.isEnabled();
        if (enabled) {
            bluetoothRetryCount = 1;
            handler.removeMessages(101);
            dismissTipDialog();
        } else if (bluetoothRetryCount > 5) {
            dismissTipDialog();
            ToastUtil.showToast(context, "蓝牙打开失败！");
        } else {
            bluetoothRetryCount++;
            handler.sendEmptyMessageDelayed(101, 2000);
        }
    }

}
