/*
 * Runs the card unlock screen: the user picks Bluetooth OBU or NFC reading, and when the base
 * class reports a ready device, a worker thread sends a series of card commands, asks the server
 * for unlock instructions, runs them on the card and reports the card's reply back to the server.
 * The reader choice is stored under the preference key "x4". isUnlocking keeps a second run from
 * starting while one is in progress. It is set by the two device-ready callbacks and cleared by
 * onViewClicked or by showUnLockMessage with true. A separate lock mode, armed by the lock-card
 * button, instead sends a PIN command over NFC.
 */
package com.privevia.gtkairrecharge.activity.card;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.privevia.cards.BaseUtil;
import com.privevia.cards.ApduCommands;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.base.BaseCardReaderActivity;
import com.privevia.gtkairrecharge.bean.UnLockInfo;
import com.privevia.gtkairrecharge.constant.AppConstants;
import com.privevia.gtkairrecharge.manager.CertManager;
import com.privevia.gtkairrecharge.net.api.ApiClient;
import com.privevia.gtkairrecharge.net.api.HttpCallback;
import com.privevia.gtkairrecharge.util.PreferenceUtil;
import com.privevia.gtkairrecharge.util.CardNoFormatter;
import com.privevia.gtkairrecharge.util.ToastUtil;
import com.privevia.gtkairrecharge.http.model.BaseModel;
import com.privevia.log.LogUtil;
import com.privevia.rechargesdk.exception.RechargeException;
import com.privevia.rechargesdk.manager.BaseDeviceManager;
import com.privevia.rechargesdk.manager.BtDeviceManager;
import com.privevia.rechargesdk.manager.NfcDeviceManager;
import com.privevia.rechargesdk.utils.CardDataUtil;
import com.privevia.rechargesdk.utils.ThreadUtil;

import retrofit2.Response;

import java.util.HashMap;

public class UnLockedActivity extends BaseCardReaderActivity {
    /**
     * Card number cut from the 0015 file reply in initDialog, and used again by requestCert once
     * the server has answered.
     */
    private String cardNo;
    private String userPin;
    /**
     * First 16 characters of the card's reply to the random-number command, sent to the server in
     * requestUnLock.
     */
    private String random;
    /**
     * Set to AppConstants.UNLOCK_WAY_PIN at the start of every initDialog run.
     */
    private String unLockWay;
    /**
     * Set by whichever ready callback fired (true for Bluetooth, false for NFC); it picks both the
     * device manager and the OBU or NFC dialogs.
     */
    private boolean isObu;
    private BaseDeviceManager deviceManager;
    /**
     * Guards against two runs at once: the ready callbacks return early while it is true.
     */
    private boolean isUnlocking;
    /**
     * Once onViewClicked sets it, nothing in this class sets it back, so every later NFC-ready
     * event takes the lock branch.
     */
    private boolean isLockCardMode = false;
    @BindView(R.id.btn_read_card)
    Button mBtnReadCard;
    @BindView(R.id.tv_exchange_device_tip)
    TextView mTvExchangeDeviceTip;
    @BindView(R.id.tv_exchange_device)
    TextView mTvExchangeDevice;
    @BindView(R.id.iv_device_icon)
    ImageView mIvDeviceIcon;
    @BindView(R.id.ll_read_card)
    LinearLayout mLlReadCard;
    @BindView(R.id.btn_lock_card)
    Button mBtnLockCard;

    /**
     * Called from onCreate to set the title and hide the lock-card button.
     */
    private void onConnectTimeout() {
        setTitleText("卡片解锁");
        mBtnLockCard.setVisibility(View.GONE);
    }

    /**
     * 初始化读取卡类型
     */
    private void initCardReader() {

        // "x4" defaults to true, so on first launch the OBU labels and icon are shown;
        // exchangeDevice flips the same key.
        if (PreferenceUtil.getBoolean("x4",true)){
            mTvExchangeDevice.setText(getString(R.string.tv_device_obu));
            mTvExchangeDeviceTip.setText(getString(R.string.tv_device_obu_tip));
            mTvExchangeDevice.setBackground(getResources().getDrawable(R.drawable.bg_tv_device_obu));
            mIvDeviceIcon.setBackground(getResources().getDrawable(R.drawable.bindingcard_auto_obu_top));

        }else {
            mTvExchangeDevice.setText(getString(R.string.tv_device_nfc));
            mTvExchangeDeviceTip.setText(getString(R.string.tv_device_nfc_tip));
            mTvExchangeDevice.setBackground(getResources().getDrawable(R.drawable.bg_tv_device_nfc));
            mIvDeviceIcon.setBackground(getResources().getDrawable(R.drawable.bindingcard_auto_nfc_top));
        }
    }

    /**
     * Runs on the worker thread started by isGpsEnabled. Each failing step throws, and the thrown
     * message ends up in the final dialog.
     */
    private void initDialog() throws Exception {
        unLockWay = AppConstants.UNLOCK_WAY_PIN;
        String response = null;
        //如果是obu启动盒子保活
        if (isObu) {
            // Keeps the Bluetooth box alive while the command sequence runs; NFC needs no such
            // call.
            BtDeviceManager.instance().enableBoxKeep(60);
        }
        response = deviceManager.executeCommand(ApduCommands.selectMf());
        LogUtil.i("UnLockedActivity", "mf返回结果: " + response);
        checkResponse(response);
        if ("6283".equals(response) || "6a81".equals(response) || "6983".equals(response) || "9303".equals(response)) {//6283已锁定 6A81卡被锁定
            throw new RechargeException(getString(R.string.exception_card_lock));
        }

        response = deviceManager.executeCommand(ApduCommands.selectDf1001());
        LogUtil.i("UnLockedActivity", "1001返回结果: " + response);
        checkResponse(response);
        if ("9303".equals(response)) {
            throw new RechargeException(getString(R.string.exception_card_lock));
        }
        // Only a reply ending in 9000 goes on; any other status ends the run with the
        // command-result error.
        if (response.endsWith("9000")) {
            response = deviceManager.executeCommand(ApduCommands.readFile0015());
            LogUtil.i("UnLockedActivity", "0015返回结果: " + response);
            checkResponse(response);
            // Hex characters 24 to 39 (16 digits) become the card number. checkResponse only
            // guarantees 4 characters, so a shorter reply throws an index exception, which
            // isGpsEnabled turns into 解锁失败.
            cardNo = response.substring(24, 40);
            LogUtil.e("UnLockedActivity", "startUnLock: " + response.substring(18, 20));

            // unLockWay was set to the PIN way at the top of this method, so this branch always
            // runs.
            if (unLockWay.equals(AppConstants.UNLOCK_WAY_PIN)){
                userPin = CardDataUtil.getUserPin(response);
                response = deviceManager.executeCommand(CardDataUtil.pinCommandFromCardInfo(response));
                LogUtil.e("UnLockedActivity", "pin执行结果" + response);
                checkResponse(response);
                // The run goes on only for 6983; 9000 and every other reply end it with the
                // normal-card message.
                if ("9000".equals(response)) {
                    throw new RechargeException(getString(R.string.exception_normal));
                } else if (!"6983".equals(response)) {
                    throw new RechargeException(getString(R.string.exception_normal));
                }
                // 只有返回6983时继续解锁
            }
            // false leaves isUnlocking set and shows a progress dialog rather than a final one.
            showUnLockMessage("正在解锁,请稍候...", false);
            String  randomCommand = "0084000008";
            String randomStr = deviceManager.executeCommand(randomCommand);
            LogUtil.e("UnLockedActivity", "获取随机数" + randomStr);
            // This reply is not passed through checkResponse, so a reply shorter than 16
            // characters throws and ends as 解锁失败.
            random = randomStr.substring(0, 16);
            // Asynchronous; the run carries on in the callbacks, and from there in
            // handleUnLockResult.
            requestUnLock(cardNo, random, userPin, unLockWay);
        } else {
            throw new RechargeException(getString(R.string.exception_cmd_result));
        }
    }

    /**
     * Shows the checking message, then on a ThreadUtil worker picks BtDeviceManager or
     * NfcDeviceManager by isObu and runs initDialog. A RechargeException message is shown as is,
     * and any other exception as 解锁失败; both calls end the attempt.
     */
    private void isGpsEnabled() {
        showUnLockMessage("正在检验是否锁卡...", false);
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                if (isObu){
                    deviceManager = BtDeviceManager.instance();
                }else {
                    deviceManager = NfcDeviceManager.instance();
                }
                try {
                    initDialog();
                } catch (Exception e) {
                    LogUtil.e("Exception", "异常信息打印：" + e.getMessage());
                    LogUtil.e("UnLockedActivity", "提示：" + e.toString());
                    if (e instanceof RechargeException) {
                        showUnLockMessage(e.getMessage(), true);
                    } else {
                        showUnLockMessage("解锁失败", true);
                    }
                }
            }
        });
    }


    /**
     * 检查返回结果
     */
    private void checkResponse(String response) throws Exception {
        // Rejects null, empty or short replies: "90" throws, while "9000" or "6983" passes. The
        // status value itself is left to the caller.
        if (TextUtils.isEmpty(response) || response.length() < 4) {
            throw new RechargeException(getString(R.string.exception_cmd_result));
        }
    }

    /**
     * Changes only the stored choice and the labels. isObu and deviceManager follow whichever
     * device actually reports ready.
     */
    @OnClick(R.id.tv_exchange_device)
    public void exchangeDevice() {
        if (PreferenceUtil.getBoolean("x4",true)){
            mTvExchangeDevice.setText(getString(R.string.tv_device_nfc));
            mTvExchangeDeviceTip.setText(getString(R.string.tv_device_nfc_tip));
            mTvExchangeDevice.setBackground(getResources().getDrawable(R.drawable.bg_tv_device_nfc));
            mIvDeviceIcon.setBackground(getResources().getDrawable(R.drawable.bindingcard_auto_nfc_top));
            //nfc读卡
            PreferenceUtil.putBoolean("x4",false);
        }else {
            mTvExchangeDevice.setText(getString(R.string.tv_device_obu));
            mTvExchangeDeviceTip.setText(getString(R.string.tv_device_obu_tip));
            mTvExchangeDevice.setBackground(getResources().getDrawable(R.drawable.bg_tv_device_obu));
            mIvDeviceIcon.setBackground(getResources().getDrawable(R.drawable.bindingcard_auto_obu_top));
            //obu读卡
            PreferenceUtil.putBoolean("x4",true);
        }
    }





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_un_locked);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        ButterKnife.bind(this);
        // Resets the title and hides the lock-card button before the reader labels are set.
        onConnectTimeout();
        initCardReader();

        // Without a bound card, the user is sent to binding and this screen finishes; the reader
        // setup above has already run.
        if (!CertManager.getInstance().hasBoundCard()) {//如果没有绑定卡片
            ToastUtil.show(context, "请先任意绑定一张卡片");
            openActivity(CardBindingActivity.class);
            finish();
        }
    }

    /**
     * Arms lock mode. nfcDialogShowing lets downloadCert go on, and clearing isUnlocking lets the
     * next NFC card through.
     */
    @OnClick(R.id.btn_lock_card)
    public void onViewClicked() {
        isLockCardMode = true;
        nfcDialogShowing = true;
        isUnlocking = false;
    }

    @OnClick(R.id.btn_read_card)
    public void readCard() {
        startCardReader();
    }

    /**
     * Sends the card number, random value, user PIN and unlock way as a JSON map. On success, the
     * body's instructions and business id go to handleUnLockResult; both error callbacks end the
     * attempt with the server's message.
     */
    private void requestUnLock(String cardNo, String random, String userPin, String unLockWay) {
        final HashMap<String, String> map = new HashMap<>();
        map.put("cardNo", cardNo);
        map.put("random", random);
        map.put("userPin", userPin);
        map.put("unLockWay", unLockWay);
        String json = CardNoFormatter.toJson(map);
        ApiClient.getInstance().unLock(json, new HttpCallback<UnLockInfo>() {
            @Override
            public void onSuccess(Response<UnLockInfo> response) {
                handleUnLockResult(response.body().getInstructions(), response.body().getBusinessId());
            }

            @Override
            public void onError(int errorCode, String erroMsg) {
                showUnLockMessage(erroMsg, true);
            }

            @Override
            public void onFailure(Response<UnLockInfo> response, String eCode, String eMsg) {
                showUnLockMessage(eMsg, true);
            }
        });
    }

    /**
     * 处理解锁的结果
     * @param instructions 解锁指令
     * @param businessId   解锁业务标识
     */
    private void handleUnLockResult(String instructions, final String businessId) {
        // Runs the server's instructions on the same deviceManager used by initDialog, so isObu
        // must still match the device. Only an exact 9000 counts as unlocked, and either reply is
        // reported through requestCert; if the card call throws, no report is sent.
        try {
            String response = deviceManager.executeCommand(instructions);
            LogUtil.e("UnLockedActivity", "doOnSuccess: " + response);
            if ("9000".equals(response)) {
                showUnLockMessage("解锁成功", true);
            } else {
                showUnLockMessage("解锁失败(三次后卡片将被永久锁定)", true);
            }
            requestCert(cardNo, businessId, response);
        } catch (Exception e) {
            LogUtil.e("Exception", "异常信息打印：" + e.getMessage());
            showUnLockMessage("解锁失败(三次后卡片将被永久锁定)", true);
        }
    }

    /**
     * Posts the card's reply, passed in as instructions, with the card number and business id.
     * Success is only logged, and the screen does not change on any outcome.
     */
    private void requestCert(final String cardNo, final String businessId, final String instructions) {
        HashMap<String, String> map = new HashMap<>();
        map.put("cardNo", cardNo);
        map.put("businessId", businessId);
        map.put("instructions", instructions);
        String json = CardNoFormatter.toJson(map);
        ApiClient.getInstance().submitUnLockResult(json, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                LogUtil.e("UnLockedActivity", "doOnSuccess: ");
            }

            @Override
            public void onError(int errorCode, String erroMsg) {

            }

            @Override
            public void onFailure(Response<BaseModel> response, String eCode, String eMsg) {

            }
        });
    }

    /**
     * NFC-ready callback from the base class. It goes on only when nfcDialogShowing is set and no
     * attempt is running, and it switches isObu to NFC for the dialogs.
     */
    @Override
    protected void downloadCert() {
        super.downloadCert();
        LogUtil.i("UnLockedActivity", "doOnNfcReady: ");
        if (!nfcDialogShowing) return;
        if (isUnlocking) return;
        isUnlocking = true;
        isObu = false;
        // Lock mode selects 1001, sends a PIN command built from a fixed six-digit string and
        // toasts the raw reply. Nothing here clears isUnlocking, so later NFC cards are ignored
        // until onViewClicked runs again.
        if (isLockCardMode) {
            try {
                deviceManager = NfcDeviceManager.instance();
                String response = deviceManager.executeCommand(ApduCommands.selectDf1001());
                String pin = "111111";
                response = deviceManager.executeCommand(CardDataUtil.pinCommand(BaseUtil.hexStringToBytes(pin)));
                LogUtil.e("UnLockedActivity", "pin执行结果" + response);
                ToastUtil.show(context, response);
                // A failure here is only logged; no dialog is shown.
                checkResponse(response);
            } catch (Exception e) {
                LogUtil.e("Exception", "异常信息打印：" + e.getMessage());
            }
        } else {
            isGpsEnabled();
        }
    }

    /**
     * Bluetooth-ready callback. Unlike downloadCert, it checks neither nfcDialogShowing nor lock
     * mode.
     */
    @Override
    protected void onDeviceReady(BluetoothDevice device) {
        super.onDeviceReady(device);
        LogUtil.i("UnLockedActivity", "doOnObuReady: ");
        if (isUnlocking) return;
        isUnlocking = true;
        isObu = true;
        isGpsEnabled();
    }

    /**
     * true marks the end of an attempt, whether the text reports success or failure: it clears
     * isUnlocking and shows the confirm-style dialog. false shows a progress dialog. isObu is read
     * when the runnable runs on the UI thread.
     */
    private void showUnLockMessage(final String message, final boolean success) {
        if (success) {
            isUnlocking = false;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isObu) {
                    if (success) {
                        showObuFailWithConfirm(message);
                    } else {
                        showObuWriting(message);
                    }
                } else {
                    if (success) {
                        showNfcFailure(message);
                    } else {
                        showNfcWriting(message);
                    }
                }
            }
        });
    }


}
