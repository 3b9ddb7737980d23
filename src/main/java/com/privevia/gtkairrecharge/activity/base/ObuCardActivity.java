/*
 * Base for card-reading screens whose layout follows the card device saved in AppPrefs: 1 means a
 * Bluetooth OBU, 2 means NFC, and any other value means no device has been chosen. initCardViews
 * looks up the card views, fills noteText for showNote and shows the matching panel; the card
 * data, the reader and the scan come from ObuSeActivity. Card results arrive through onCardRead
 * and are applied on the UI thread, and a failed scan clears the card info and shows the loader
 * again. checkCardDevice and checkAdapterEnabled send the user to pick a device or to turn on
 * Bluetooth or NFC.
 */
package com.privevia.gtkairrecharge.activity.base;

import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.nfc.NfcAdapter;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privevia.card.CardInfo;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.DeviceChooseActivity;
import com.privevia.gtkairrecharge.activity.PhoneModelActivity;
import com.privevia.gtkairrecharge.util.AppPrefs;
import com.privevia.gtkairrecharge.util.DialogUtils;
import com.privevia.gtkairrecharge.util.ScreenUtils;
import com.privevia.gtkairrecharge.util.ToastUtil;

public class ObuCardActivity extends ObuSeActivity {
    protected TextView readCardView;
    protected TextView physicalCardIdView;
    protected TextView cardTypeView;
    protected TextView cardIdView;
    protected TextView amountView;
    protected TextView cardProView;
    protected TextView cardVerView;
    protected TextView expiredDateView;
    protected Button confirmButton;
    protected LinearLayout cardDetailLayout;
    protected LinearLayout addDeviceLayout;
    protected LinearLayout connectTipLayout;
    protected TextView connectTipView;
    protected ListView obuListView;
    protected RelativeLayout loadObuLayout;
    protected RelativeLayout loadNfcLayout;
    protected ImageView nfcTipImage, addDeviceImage;
    protected LinearLayout cardInfoLayout;

    /**
     * Empty hook that subclasses fill in with their own card data loading.
     */
    protected void initCardData() {
    }

    /** The confirm button's action; each card screen does its own step. */
    protected void initTitleBar() {
    }

    /**
     * Needs a layout that contains all these ids, because the views are used right after they are
     * looked up.
     */
    public void initCardViews() {
        connectTipLayout = (LinearLayout) findViewById(R.id.ll_connect_tip);
        addDeviceLayout = (LinearLayout) findViewById(R.id.ll_add_device);
        connectTipView = (TextView) findViewById(R.id.tv_connect_tip);

        obuListView = (ListView) findViewById(R.id.lv_obu);
        loadObuLayout = (RelativeLayout) findViewById(R.id.ll_load_obu);

        loadNfcLayout = (RelativeLayout) findViewById(R.id.ll_load_nfc);
        nfcTipImage = (ImageView) findViewById(R.id.iv_nfc_tp);
        addDeviceImage = (ImageView) findViewById(R.id.iv_add_device);
        readCardView = (TextView) findViewById(R.id.tv_readCard);
        // Underlines the read-card text so that it looks like a link.
        readCardView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        cardInfoLayout = (LinearLayout) findViewById(R.id.ll_cardinfo);
        physicalCardIdView = (TextView) findViewById(R.id.tv_physical_card_id);
        cardTypeView = (TextView) findViewById(R.id.tv_card_type);
        cardIdView = (TextView) findViewById(R.id.tv_card_id);
        amountView = (TextView) findViewById(R.id.tv_amount);
        cardProView = (TextView) findViewById(R.id.tv_card_pro);
        cardVerView = (TextView) findViewById(R.id.tv_card_ver);
        expiredDateView = (TextView) findViewById(R.id.tv_expired_date);

        cardDetailLayout = (LinearLayout) findViewById(R.id.ll_card_detail_info);

        //设置大小
        ScreenUtils.setViewSize(this, nfcTipImage, 50.0F, 0.8, 0.77);
        ScreenUtils.setViewSize(this, addDeviceImage, 65.0F, 0.8, 0.45);
        ScreenUtils.setViewSize(this, cardInfoLayout, 36.0F, 1.0, 0.62);

        confirmButton = (Button) findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new ObuCardClickListener(this));

        // 1：蓝牙OBU，2：NFC
        switch (AppPrefs.getCardDevice()) {
            // Bluetooth OBU: shows the OBU loader and binds the list of found devices to
            // obuListView.
            case 1:
                connectTipView.setText("通过蓝牙OBU连接ETC卡");
                noteText = "1.读卡时请在OBU设备的10米以内，写卡期间请勿移动\t\n" +
                        "\t\n" +
                        "2.读卡前，请检查OBU设备是否已经连接成功，以确认写卡\t\n" +
                        "\t\n" +
                        "3.赣通卡服务热线：0000-00000000";
                loadNfcLayout.setVisibility(View.GONE);
                addDeviceLayout.setVisibility(View.GONE);
                loadObuLayout.setVisibility(View.VISIBLE);
                connectTipLayout.setVisibility(View.VISIBLE);
                bindDeviceList(obuListView);
                break;
            // NFC: shows the NFC loader; no device list is needed here.
            case 2:
                connectTipView.setText("通过NFC连接ETC卡");
                noteText = "1.请将赣通卡贴近手机背面，写卡期间请勿移动\t\n" +
                        "\t\n" +
                        "2.写卡前，请点击读卡，以确认卡和NFC模块感应良好\t\n" +
                        "\t\n" +
                        "3.赣通卡服务热线：0000-00000000";
                loadNfcLayout.setVisibility(View.VISIBLE);
                connectTipLayout.setVisibility(View.VISIBLE);
                loadObuLayout.setVisibility(View.GONE);
                addDeviceLayout.setVisibility(View.GONE);
                break;
            // No device chosen yet (for example -1): only the add-device prompt is shown.
            default:
                loadNfcLayout.setVisibility(View.GONE);
                loadObuLayout.setVisibility(View.GONE);
                connectTipLayout.setVisibility(View.GONE);
                addDeviceLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void stopScanning(boolean result) {
        super.stopScanning(result);
        // Only a failed scan triggers the reset. Both loading dialogs close, cardData and the
        // shown card fields are cleared, the detail panel is hidden, and the loader for the
        // current device appears again. Any exception is printed and swallowed.
        if (!result) {
            try {
                dismissLoadingDialog();
                dismissObuLoadingDialog();
                cardData = null;
                clearCardInfo();
                cardDetailLayout.setVisibility(View.GONE);
                switch (AppPrefs.getCardDevice()) {
                    case 1:
                        loadObuLayout.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        loadNfcLayout.setVisibility(View.VISIBLE);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCardRead(CardInfo cardInfo) {
        // Posted to the UI thread so the views change on the main thread, whichever thread
        // delivers the card.
        runOnUiThread(new CardInfoUpdateTask(this, cardInfo));
    }

    private void clearCardInfo() {
        runOnUiThread(new CardInfoClearTask(this));
    }

    protected void checkCardDevice() {
        // -1 means no device has been chosen yet, so the device chooser opens.
        if (AppPrefs.getCardDevice() == -1) {
            changeCardDevice(null);
        }
    }

    public void changeCardDevice(View v) {
        // An existing OBU connection is closed before the user chooses again; the current intent
        // extras are passed on to DeviceChooseActivity.
        if (obuReader != null) {
            dismissObuLoadingDialog();
            obuReader.disconnect();
        }
        openActivity(DeviceChooseActivity.class, getIntent().getExtras());
    }

    public void showPhoneModel(View v) {
        openActivity(PhoneModelActivity.class);
    }

    public void checkAdapterEnabled() {
        switch (AppPrefs.getCardDevice()) {
            case 1:
                // With no Bluetooth adapter, or one that is already on, the search starts straight
                // away; only a switched-off adapter asks the user first.
                if (BluetoothAdapter.getDefaultAdapter() != null && !BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                    // 弹出对话框提示用户是否打开
                    DialogUtils.createConfirmCancelDialog(this, "提示", "蓝牙尚未打开,打开蓝牙?", new BluetoothEnableListener(this)).show();
                } else {
                    refreshSearch();
                }
                break;
            case 2:
                // NFC needs the system feature. If the feature exists but NFC is off, the NFC
                // dialog is shown; if the feature is missing, a toast suggests the Bluetooth OBU
                // instead. Other device values do nothing.
                PackageManager pm = getPackageManager();
                boolean supportNfc = pm.hasSystemFeature(PackageManager.FEATURE_NFC);
                if (supportNfc) {
                    NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
                    if (nfcAdapter != null && !nfcAdapter.isEnabled()) {
                        DialogUtils.showNfcDialog(this);
                    }
                } else {
                    ToastUtil.show(this, "你的手机不支持NFC，请选择蓝牙OBU设备");
                    return;
                }
                break;
        }

    }
}
