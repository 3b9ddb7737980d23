/*
 * Lets the user connect a Bluetooth device through the card-reader base class and then register it
 * with the server. The base class calls onDeviceReady with a ready device, which is stored and its
 * name shown. Pressing the bind button checks that a name is on screen and then calls
 * isGpsEnabled, which sends the device's name, address and type to requestBindDevice.
 * BleDeviceStore.autoConnect is false while the screen is started and is set back to true in
 * onStop.
 */
package com.privevia.gtkairrecharge.activity.device;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.privevia.bluetothlibrary.BleDeviceStore;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.base.BaseCardReaderActivity;
import com.privevia.gtkairrecharge.net.api.ApiClient;
import com.privevia.gtkairrecharge.net.api.HttpCallback;
import com.privevia.gtkairrecharge.util.PreferenceUtil;
import com.privevia.gtkairrecharge.util.ToastUtil;
import com.privevia.gtkairrecharge.http.model.BaseModel;
import com.privevia.log.LogUtil;

import retrofit2.Response;

/**
 * 设备绑定
 */
public class DeviceBindActivity extends BaseCardReaderActivity {

    /**
     * Null until onDeviceReady runs. The bind button's guard checks the displayed name rather than
     * this field.
     */
    private BluetoothDevice bluetoothDevice;

    @BindView(R.id.tv_scan)
    TextView mTvScan;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.btn_bind_device)
    ImageView mBtnBindDevice;

    /**
     * Sends the bind request for the stored device, so onDeviceReady must have run first. The name
     * is passed as both the first and fourth argument, and the int type is turned into its decimal
     * string.
     */
    private void isGpsEnabled() {
        LogUtil.i("DeviceBindActivity", "bindDevices: " + bluetoothDevice.getName() + "///" + bluetoothDevice.getAddress());
        showWaitDialog("正在绑定设备");
        // 绑定设备
        ApiClient.getInstance().requestBindDevice(bluetoothDevice.getName(), bluetoothDevice.getAddress(), bluetoothDevice.getType() + "", bluetoothDevice.getName(), new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                // The wait dialog is closed on every outcome. Only success closes the screen; the
                // other two outcomes show a message and leave the screen open so the user can try
                // again.
                dismissTipDialog();
                ToastUtil.show(DeviceBindActivity.this.context, "设备绑定成功");
                finish();
            }

            @Override
            public void onFailure(Response<BaseModel> response, String errCode, String errMsg) {
                dismissTipDialog();
                ToastUtil.show(DeviceBindActivity.this.context, errMsg);
            }

            @Override
            public void onError(int code, String msg) {
                dismissTipDialog();
                ToastUtil.show(DeviceBindActivity.this.context, msg);
            }
        });
    }

    // 初始化标题栏
    private void onConnectTimeout() {
        // Called from onCreate after ButterKnife.bind. It sets the title and hides the right icon.
        setTitleText("设备管理");
        hideRightIcon();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_bind);

        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));

        // Sets preference "x4" to true each time this screen is created.
        PreferenceUtil.putBoolean("x4", true);

        // Must run before the click handler or onDeviceReady reads mTvName, since the fields are
        // null until bound.
        ButterKnife.bind(this);
        onConnectTimeout();

        // Clears a flag held by the base class.
        showChangeButton = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Turns auto-connect off while this screen is started, so the device is connected only
        // through the scan on this screen. onStop turns it back on.
        BleDeviceStore.autoConnect = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        BleDeviceStore.autoConnect = true;
    }

    @OnClick({R.id.tv_scan, R.id.btn_bind_device})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_scan:
                startCardReader();
                break;
            case R.id.btn_bind_device:
                // A non-blank name means onDeviceReady has already stored a device. Without this
                // check the bind request would read a null device.
                if (TextUtils.isEmpty(mTvName.getText().toString().trim())) {
                    ToastUtil.show(context, "请先成功连接设备");
                    return;
                }
                isGpsEnabled();
                break;
        }
    }

    @Override
    protected void onDeviceReady(BluetoothDevice device) {
        // The base class handles the device first, then the title views are bound and the device
        // is kept for isGpsEnabled.
        super.onDeviceReady(device);
        bindTitleViews();
        bluetoothDevice = device;
        LogUtil.i("DeviceBindActivity", "doOnObuReady: " + bluetoothDevice.getType());

        // This callback may arrive off the main thread, so the name is set on the UI thread. The
        // device parameter is used directly, not the field.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTvName.setText(device.getName());
            }
        });
    }
}
