/*
 * Lets the user choose the default recharge device, stored in AppPrefs as 2 for the phone's NFC
 * and 1 for a Bluetooth OBU. On open, both tiles get the same size and the stored choice is
 * highlighted. choose validates the picked tile against the phone's capabilities before saving it
 * and closing.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.base.BaseSubActivity;
import com.privevia.gtkairrecharge.util.AppPrefs;
import com.privevia.gtkairrecharge.util.DialogUtils;
import com.privevia.gtkairrecharge.util.ScreenUtils;
import com.privevia.gtkairrecharge.util.ToastUtil;

/**
 * Title:选择充值设备<br>
 */
public class DeviceChooseActivity extends BaseSubActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_choose);
        setBarTitle(R.string.title_activity_card_recharge);
        initDeviceViews();
    }

    private void initDeviceViews() {
        ScreenUtils.setViewSize(this, findViewById(R.id.ly_chooseInner),30f, 1, 0.4);
        ScreenUtils.setViewSize(this, findViewById(R.id.ly_chooseOBU),30f, 1, 0.4);
        // Any value other than 1 or 2 means no device is chosen yet, so no tile is highlighted and
        // a prompt is shown.
        switch (AppPrefs.getCardDevice()) {
            case 1:
                findViewById(R.id.ly_chooseOBU).setBackgroundResource(R.drawable.ic_cardtype_obu_selected);
                break;
            case 2:
                findViewById(R.id.ly_chooseInner).setBackgroundResource(R.drawable.ic_cardtype_nfc_selected);
                break;
            default:
                ToastUtil.show(this, "请选择默认充值设备");
                break;
        }
    }


    public void choose(View view) {
        switch (view.getId()) {
            case R.id.ly_chooseInner:
                // NFC is accepted only if the system reports the NFC feature. Otherwise the screen
                // stays open with a hint to use OBU.
                if (this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC)) {
                    AppPrefs.setCardDevice(2);
                    finish();
                } else {
                    ToastUtil.show(this, "你的手机不支持NFC，请选择蓝牙OBU设备");
                }
                break;
            case R.id.ly_chooseOBU:
                // The OBU option requires API level 18 or higher, which the Android Bluetooth Low
                // Energy APIs need.
                if (Build.VERSION.SDK_INT < 18) {
                    ToastUtil.show(this, "您手机系统的版本过低，不支持OBU功能");
                } else {
                    AppPrefs.setCardDevice(1);
                    finish();
                }
                break;
            default:
                // A click from any other view stores -1 and closes, which onBackPressed treats as
                // no device chosen.
                AppPrefs.setCardDevice(-1);
                finish();
                break;
        }

    }


    @Override
    public void onBackPressed() {
        // Only a stored -1 triggers the confirmation dialog. Any other value, including one that
        // initDeviceViews treats as unchosen, goes straight back.
        if (AppPrefs.getCardDevice() == -1) {
            DialogUtils.createConfirmCancelDialog(this, "温馨提示", "您尚未设置充值设备,确定返回?",new DeviceChooseCancelListener(this)).show();
        } else super.onBackPressed();
    }
}
