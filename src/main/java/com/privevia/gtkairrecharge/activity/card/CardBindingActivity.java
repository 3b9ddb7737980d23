/*
 * Binds a card to the user through a card-reading screen. A card is read in one of two ways:
 * onDeviceReady calls readCard2, or the NFC button calls startCardReader. downloadCert then reads
 * the card info on a worker thread and hands it to onCardInfoRead; alternatively the user types
 * the number into the manual panel. Either confirm button calls requestBindCard, which fetches the
 * card's phone number and opens a dialog for requesting and entering an SMS code. On verify,
 * bindCard is sent at once if CertManager already holds a certificate; otherwise a P10 is created
 * and a certificate is applied for and imported first. The fields cardNo, selectedPhone, checkCode
 * and the dialog views are filled by requestBindCard and showPhoneCheckDialog and are read later
 * by the network callbacks and timers.
 */
package com.privevia.gtkairrecharge.activity.card;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import retrofit2.Response;
import com.privevia.cards.BaseUtil;
import com.privevia.cards.CardInfo_GuoBiao;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.adapter.PhoneListAdapter;
import com.privevia.gtkairrecharge.base.BaseCardReaderActivity;
import com.privevia.gtkairrecharge.manager.CertManager;
import com.privevia.gtkairrecharge.constant.AppConstants;
import com.privevia.gtkairrecharge.net.api.ApiClient;
import com.privevia.gtkairrecharge.net.api.HttpCallback;
import com.privevia.gtkairrecharge.util.CertUtil;
import com.privevia.gtkairrecharge.util.DateUtil;
import com.privevia.gtkairrecharge.util.DialogUtil;
import com.privevia.gtkairrecharge.util.PopupUtil;
import com.privevia.gtkairrecharge.util.PreferenceUtil;
import com.privevia.gtkairrecharge.util.ToastUtil;
import com.privevia.gtkairrecharge.http.bean.BindCardResult;
import com.privevia.gtkairrecharge.http.bean.BindCardVerify;
import com.privevia.gtkairrecharge.http.bean.Cert;
import com.privevia.gtkairrecharge.http.model.BaseModel;
import com.privevia.log.LogUtil;
import com.privevia.rechargesdk.manager.NfcDeviceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Overrides onDeviceReady, downloadCert and onCardInfoRead from BaseCardReaderActivity, and uses
 * its title, wait-dialog and card-reader helpers.
 */
public class CardBindingActivity extends BaseCardReaderActivity {

    @BindView(R.id.tv_card_number)
    TextView mTvCardNumber;
    @BindView(R.id.tv_card_type)
    TextView mTvCardType;
    @BindView(R.id.tv_card_balance)
    TextView mTvCardBalance;
    @BindView(R.id.tv_vel)
    TextView mTvVel;
    @BindView(R.id.ll_binding_confirm)
    LinearLayout mLlBingConfirm;
    @BindView(R.id.et_card_number)
    EditText mEtCardNumber;
    @BindView(R.id.ll_bing_manual)
    RelativeLayout mLlBingManual;
    @BindView(R.id.tv_valid_date)
    TextView mTvValidDate;
    @BindView(R.id.tv_exchange_device)
    TextView mTvExchangeDevice;
    @BindView(R.id.tv_exchange_device_tip)
    TextView mTvExchangeDeviceTip;
    @BindView(R.id.tv_exchange_pager_manual)
    TextView mTvExchangePagerManual;
    @BindView(R.id.iv_device_icon)
    ImageView mIvDeviceIcon;
    @BindView(R.id.ll_bing_automatic)
    LinearLayout mLlBingAutomatic;
    @BindView(R.id.tv_card_balance_hint)
    TextView tvCardBalanceHint;
    /**
     * Like the other dialog views below, confirmButton is assigned only in showPhoneCheckDialog,
     * so it stays null until the phone dialog has been built at least once.
     */
    private Button confirmButton;
    private TextView phoneText;
    /**
     * 2 * 60 * 1000 = 120000 ms, so the SMS button stays disabled for 120 seconds; tickInterval of
     * 1000 ms updates its label once per second.
     */
    private long codeDuration = 2 * 60 * 1000;
    private long tickInterval = 1000;
    private ProgressBar progressBar;
    /**
     * Created anew by each onConnectTimeout call and cancelled in onStop.
     */
    private CountDownTimer backTimer;
    private CheckBox stepTwoCheck;
    private CheckBox stepThreeCheck;

    /**
     * Field initialisers run in textual order, so codeDuration and tickInterval must stay declared
     * above this timer or it would be built with zeros. It is started only by sendSmsCode, which
     * is reached from the dialog button, so getCodeButton is already set when onTick runs.
     */
    private CountDownTimer codeTimer = new CountDownTimer(codeDuration, tickInterval) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the remaining time, e.g. 118700 ms left shows "118S".
            getCodeButton.setText(millisUntilFinished / 1000 + "S");
            getCodeButton.setEnabled(false);
        }

        @Override
        public void onFinish() {
            initDialog();
        }
    };
    private Button getCodeButton;
    private String cardNo;
    private LinearLayout stepOneLayout;
    private LinearLayout stepTwoLayout;
    private LinearLayout stepThreeLayout;
    private Button successBackButton;
    private String selectedPhone;
    private ImageView phoneArrow;
    private String checkCode;
    private LinearLayout phoneLayout;
    private Dialog checkCodeDialog;
    private CardInfo_GuoBiao cardInfo;

    /**
     * Closes and forgets the verification dialog. The null check makes repeated calls harmless,
     * and the progress bar is hidden only when a dialog existed.
     */
    private void isGpsEnabled() {
        if (null != checkCodeDialog) {
            checkCodeDialog.dismiss();
            checkCodeDialog = null;
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Starts a 10000 ms countdown ticking every 1000 ms. When it finishes, the dialog is closed
     * and the activity ends. Each call builds a new timer and stores it in backTimer.
     */
    private void onConnectTimeout() {
        backTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining milliseconds are floored to whole seconds, e.g. 7300 ms shows 7.
                successBackButton.setText("倒计时" + millisUntilFinished / 1000 + "s返回");
            }

            @Override
            public void onFinish() {
                isGpsEnabled();
                finish();
            }
        };
        backTimer.start();
    }


    /**
     * Sets the title and makes the left title button close the activity.
     */
    private void initCardReader() {
        setTitleText(getString(R.string.title_activity_card_binding));
        setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Cancels the SMS countdown and restores the button's label and enabled state.
     */
    private void initDialog() {
        codeTimer.cancel();
        getCodeButton.setText("获取验证码");
        getCodeButton.setEnabled(true);
    }

    /**
     * Shows the automatic panel and hides the manual one. The "x4" preference picks which device
     * text and images appear; an absent key counts as true.
     */
    private void showGpsDialog() {
        mLlBingAutomatic.setVisibility(View.VISIBLE);
        mLlBingManual.setVisibility(View.GONE);
        if (PreferenceUtil.getBoolean("x4", true)) {//显示蓝牙款
            mTvExchangeDevice.setText(getString(R.string.tv_device_obu));
            mTvExchangeDeviceTip.setText(getString(R.string.tv_device_obu_tip));
            mTvExchangeDevice.setBackground(getResources().getDrawable(R.drawable.bg_tv_device_obu));
            mIvDeviceIcon.setBackground(getResources().getDrawable(R.drawable.bindingcard_auto_obu_top));
        } else {//显示NFC款
            mTvExchangeDevice.setText(getString(R.string.tv_device_nfc));
            mTvExchangeDeviceTip.setText(getString(R.string.tv_device_nfc_tip));
            mTvExchangeDevice.setBackground(getResources().getDrawable(R.drawable.bg_tv_device_nfc));
            mIvDeviceIcon.setBackground(getResources().getDrawable(R.drawable.bindingcard_auto_nfc_top));
        }

    }

    /**
     * Opposite of showGpsDialog: hides the automatic panel and shows the manual input panel.
     */
    private void checkBluetoothEnabled() {
        mLlBingAutomatic.setVisibility(View.GONE);
        mLlBingManual.setVisibility(View.VISIBLE);
    }

    /**
     * Jumps the dialog to step three with steps two and three checked, then starts the 10-second
     * return countdown. The layouts come from showPhoneCheckDialog, so it must have run first.
     */
    private void showObuDialog() {
        stepOneLayout.setVisibility(View.GONE);
        stepTwoLayout.setVisibility(View.GONE);
        stepThreeLayout.setVisibility(View.VISIBLE);
        stepTwoCheck.setChecked(true);
        stepThreeCheck.setChecked(true);
        onConnectTimeout();
    }

    /**
     * Shows step two with the progress bar while a certificate is fetched. This path is taken only
     * when CertManager reports no certificate.
     */
    private void showImportCertSteps() {
        stepOneLayout.setVisibility(View.GONE);
        stepTwoLayout.setVisibility(View.VISIBLE);
        stepTwoCheck.setChecked(true);
        progressBar.setVisibility(View.VISIBLE);
        downloadCertificate();
    }

    /**
     * Builds a P10 request from CertUtil.getSubject(). isSuccess is read right after createP10 to
     * learn whether that call worked. On success, the subject and the "x9" preference (default
     * empty) are passed as the second and third arguments of requestCertificate.
     */
    private void downloadCertificate() {
        String serialId = PreferenceUtil.getString("x9", "");
        String p10 = CertManager.getInstance().createP10(CertUtil.getSubject());
        if (CertManager.getInstance().isSuccess()) {
            requestCertificate(p10, CertUtil.getSubject(), serialId);
        } else {
            LogUtil.i("TAG", "创建P10失败");
            ToastUtil.showShort(this, "下载证书失败");
            isGpsEnabled();
        }
    }

    /**
     * The countdown starts before the request is sent, so the button stays disabled for the full
     * 120 seconds even if sending fails.
     */
    private void sendSmsCode(String phone) {
        codeTimer.start();
        ApiClient.getInstance().sendSmsCode(phone, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                ToastUtil.showShort(CardBindingActivity.this, "短信发送成功，请注意查收!");
            }

            @Override
            public void onFail(Response<BaseModel> response, String resultCode, String resultMessage) {
                ToastUtil.showShort(CardBindingActivity.this, resultMessage);
            }

            @Override
            public void onError(int errorCode, String message) {
                ToastUtil.showShort(CardBindingActivity.this, message);
            }
        });
    }


    /**
     * 请求绑卡
     */
    private void requestBindCard(String cardNo) {
        // cardNo is stored before the request so that requestCert and requestCertificate can use
        // it later. The phones list receives exactly one entry, the number returned by getTel, on
        // success.
        showWaitDialog("正在请求绑卡，请稍后...");
        this.cardNo = cardNo;
        final List<String> phones = new ArrayList<>();
        ApiClient.getInstance().getBindCardVerify(cardNo, new HttpCallback<BindCardVerify>() {
            @Override
            public void onSuccess(Response<BindCardVerify> response) {
                String phone = response.body().getTel();
                phones.add(phone);
                // The dialog is built before the wait dialog is dismissed; fail and error only
                // show a toast and dismiss the wait dialog.
                showPhoneCheckDialog(phones);
                dismissTipDialog();
            }

            @Override
            public void onFail(Response<BindCardVerify> response, String resultCode, String resultMessage) {
                ToastUtil.showLong(CardBindingActivity.this, resultMessage);
                dismissTipDialog();
            }

            @Override
            public void onError(int errorCode, String message) {
                ToastUtil.showLong(CardBindingActivity.this, message);
                dismissTipDialog();
            }
        });
    }

    @OnClick(R.id.btn_binding_confirm)
    public void confirmBinding() {
        // Sends only getCardNo() from the last card read, not the network-prefixed number shown on
        // screen.
        requestBindCard(cardInfo.getCardNo());
    }

    @OnClick(R.id.btn_binding_manual_confirm)
    public void confirmBindingManual() {
        // The input must be non-empty and at least 16 characters long. Longer input is sent as
        // typed, while a 15-character entry is rejected with a toast.
        String cardNo = mEtCardNumber.getText().toString();
        if (TextUtils.isEmpty(cardNo)) {
            ToastUtil.showShort(this, "请先输入卡号");
            return;
        }
        if (cardNo.length() < 16) {
            ToastUtil.showShort(this, "请输入ETC卡号码后16位");
            return;
        }
        requestBindCard(cardNo);
    }

    @OnClick(R.id.tv_exchange_device)
    public void exchangeDevice() {
        // Flips the "x4" preference and swaps the device text and images to match the new value.
        // For example, true switches to the NFC text and stores false.
        boolean isOBU = PreferenceUtil.getBoolean("x4", true);
        LogUtil.d("CardBindingActivity", "isOBu" + isOBU);
        if (isOBU) {
            mTvExchangeDevice.setText(getString(R.string.tv_device_nfc));
            mTvExchangeDeviceTip.setText(getString(R.string.tv_device_nfc_tip));
            mTvExchangeDevice.setBackground(getResources().getDrawable(R.drawable.bg_tv_device_nfc));
            mIvDeviceIcon.setBackground(getResources().getDrawable(R.drawable.bindingcard_auto_nfc_top));
            PreferenceUtil.putBoolean("x4", false);
        } else {
            mTvExchangeDevice.setText(getString(R.string.tv_device_obu));
            mTvExchangeDeviceTip.setText(getString(R.string.tv_device_obu_tip));
            mTvExchangeDevice.setBackground(getResources().getDrawable(R.drawable.bg_tv_device_obu));
            mIvDeviceIcon.setBackground(getResources().getDrawable(R.drawable.bindingcard_auto_obu_top));
            PreferenceUtil.putBoolean("x4", true);
        }
    }

    @OnClick(R.id.tv_exchange_pager_manual)
    public void exchangePageManual() {
        // Switches the page to the manual input panel.
        checkBluetoothEnabled();
    }

    @OnClick(2131297281)
    public void exchangerPageAuto() {
        // Switches the page back to the automatic panel.
        showGpsDialog();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks views up in it;
        // the page opens on the automatic panel.
        setContentView(R.layout.activity_card_binding);
        //修改状态栏颜色
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        ButterKnife.bind(this);
        initCardReader();
        showGpsDialog();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check keeps a second onDestroy from failing after the field has been cleared.
        if (null != codeTimer) {
            codeTimer.cancel();
            codeTimer = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling here stops the back countdown from finishing the activity while it is
        // stopped; the timer reference is kept.
        if (null != backTimer) {
            backTimer.cancel();
        }
    }


    @Override
    protected void onDeviceReady(BluetoothDevice device) {
        // Once the base class reports a Bluetooth device ready, reading starts through readCard2.
        readCard2();
    }

    @OnClick(R.id.btn_card_reader_nfc)
    public void readCard() {
        // The NFC button starts the base class's card reader.
        startCardReader();
    }

    @Override
    protected void downloadCert() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final CardInfo_GuoBiao cardInfo = NfcDeviceManager.instance().getCardInformation();
                    PreferenceUtil.putBoolean("is_support", true);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onCardInfoRead(cardInfo);
                        }
                    });

                } catch (Exception e) {
                    LogUtil.e("Exception", "异常信息打印：" + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * true restores "验证" and makes the button clickable; false disables it and shows "正在验证" while
     * bindCard is in flight.
     */
    private void setVerifyButtonState(boolean isFlag) {
        if (isFlag) {
            confirmButton.setEnabled(true);
            confirmButton.setClickable(true);
            confirmButton.setText("验证");
        } else {
            confirmButton.setEnabled(false);
            confirmButton.setClickable(false);
            confirmButton.setText("正在验证");
        }
    }

    /**
     * Inflates a fresh dialog on each call and reassigns every dialog field, including the step
     * checkboxes via bindStepViews. Taps outside the dialog do not close it.
     */
    private void showPhoneCheckDialog(final List<String> phones) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View contentView = inflater.inflate(R.layout.popwin_checkcode, null);
        bindStepViews(contentView);
        checkCodeDialog = DialogUtil.createDialog(this, contentView);
        checkCodeDialog.setCanceledOnTouchOutside(false);
        phoneLayout = (LinearLayout) contentView.findViewById(R.id.ll_phone);
        ImageView checkImage = (ImageView) contentView.findViewById(R.id.iv_select);
        getCodeButton = (Button) contentView.findViewById(R.id.btn_getCode);
        confirmButton = (Button) contentView.findViewById(R.id.btn_dialog_confirm);
        phoneText = (TextView) contentView.findViewById(R.id.tv_bindphone);
        final EditText checkCodeText = (EditText) contentView.findViewById(R.id.et_checkCode);
        stepOneLayout = (LinearLayout) contentView.findViewById(R.id.ll_step_one);
        stepTwoLayout = (LinearLayout) contentView.findViewById(R.id.ll_step_two);
        stepThreeLayout = (LinearLayout) contentView.findViewById(R.id.ll_step_three);
        progressBar = (ProgressBar) contentView.findViewById(R.id.pb_down_ca_cert);
        phoneArrow = (ImageView) contentView.findViewById(R.id.iv_select);
        phoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneLayout.setBackground(getResources().getDrawable(R.drawable.bg_et_card_number_selected));
                phoneArrow.setImageDrawable(getResources().getDrawable(R.drawable.icon_phone_up));
                showPhonePopup(phones);
            }
        });

        // With an empty list, selectedPhone keeps its earlier value, which is null on the first
        // call. The mask needs eleven consecutive digits, e.g. 13812345678 becomes 138****5678;
        // shorter numbers are shown unchanged.
        if (phones.size() != 0) {
            selectedPhone = phones.get(0);
            // 隐藏手机号中间四位
            phoneText.setText(phones.get(0).replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        }

        // checkImage and phoneArrow are the same view, R.id.iv_select.
        checkImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(selectedPhone)) {
                    ToastUtil.showLong(CardBindingActivity.this, "请先选择手机号码");
                    return;
                }
                sendSmsCode(selectedPhone);
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code must be non-empty and at least six characters long; longer input is
                // accepted. It is stored in the field because requestCertificate reads it after
                // the certificate is imported.
                String checkCode = checkCodeText.getText().toString();
                if (TextUtils.isEmpty(checkCode)) {
                    ToastUtil.showShort(CardBindingActivity.this, "请先输入短信验证码");
                    return;
                }
                if (checkCode.length() < 6) {
                    ToastUtil.showShort(CardBindingActivity.this, "请先输入6位短信验证码");
                    return;
                }

                CardBindingActivity.this.checkCode = checkCode;
                if (CertManager.getInstance().hasCert()) {
                    requestCert(cardNo, selectedPhone, checkCode);
                } else {
                    showImportCertSteps();
                }
            }
        });

        // stepThreeLayout is part of contentView, so successBackButton can be found whether or not
        // the dialog is already showing.
        checkCodeDialog.show();

        successBackButton = (Button) stepThreeLayout.findViewById(R.id.btn_success_back);
        successBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isGpsEnabled();
                CardBindingActivity.this.finish();
            }
        });
    }

    /**
     * Sends the actual bind request. On success it saves the certificate id and type under "x14"
     * and "x15", sets the change flag and AppConstants.cardBound, moves to step three and resets
     * the page panels. On fail or error it re-enables the verify button and closes the dialog, so
     * the user must confirm again to get a new dialog.
     */
    private void requestCert(String cardNo, String selectedPhone, String checkCode) {
        setVerifyButtonState(false);
        ApiClient.getInstance().bindCard(cardNo, selectedPhone, checkCode, new HttpCallback<BindCardResult>() {
            @Override
            public void onSuccess(Response<BindCardResult> response) {
                String certificateId = response.body().getCertificateId();
                String certificateType = response.body().getCertificateType();
                PreferenceUtil.putString("x14", certificateId);
                PreferenceUtil.putString("x15", certificateType);
                PreferenceUtil.putBoolean("card_number_change", true);
                AppConstants.cardBound = true;
                showObuDialog();
                mLlBingAutomatic.setVisibility(View.VISIBLE);
                mLlBingManual.setVisibility(View.GONE);
                mLlBingConfirm.setVisibility(View.GONE);
            }

            @Override
            public void onFail(Response<BindCardResult> response, String resultCode, String resultMessage) {
                ToastUtil.showShort(CardBindingActivity.this, resultMessage);
                setVerifyButtonState(true);
                isGpsEnabled();
            }

            @Override
            public void onError(int errorCode, String message) {
                ToastUtil.showShort(CardBindingActivity.this, message);
                setVerifyButtonState(true);
                isGpsEnabled();
            }
        });

    }

    /**
     * Drops a phone list below phoneLayout, as wide as that row. Picking an entry stores the raw
     * number, shows it masked and closes the popup.
     */
    private void showPhonePopup(final List<String> phones) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.list_view, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(phoneLayout.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
        final ListView listView = (ListView) layout.findViewById(R.id.list_view);
        listView.setLayoutParams(lp);
        listView.setAdapter(new PhoneListAdapter(this, phones));
        final PopupWindow pw = PopupUtil.createPopupWindow(this, layout);
        PopupUtil.showAsDropDown(pw, phoneLayout);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedPhone = phones.get(position);
                phoneText.setText(phones.get(position).replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                pw.dismiss();
            }
        });

        // Every way of closing the popup restores the row background and the down arrow that the
        // click listener changed.
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                phoneLayout.setBackground(getResources().getDrawable(R.drawable.bg_et_card_number));
                phoneArrow.setImageDrawable(getResources().getDrawable(R.drawable.icon_phone_arrow));
            }
        });

    }

    @Override
    public void onCardInfoRead(CardInfo_GuoBiao cardInfo) {
        super.onCardInfoRead(cardInfo);
        this.cardInfo = cardInfo;
        mLlBingManual.setVisibility(View.GONE);
        mLlBingAutomatic.setVisibility(View.GONE);
        mLlBingConfirm.setVisibility(View.VISIBLE);
        // The displayed number prefixes the network number to a 16-digit card number (a 江西 or 贵州
        // card's getCardNo() already holds it), while confirmBinding sends only getCardNo().
        String cardNo = cardInfo.getCardNo().length() > 16 ? cardInfo.getCardNo() : cardInfo.getNetworkNo() + cardInfo.getCardNo();
        // 卡号每四位加一个空格
        mTvCardNumber.setText(cardNo.replaceAll("(.{4})", "$1 "));
        // Type 22 is labelled with prepay_card and type 23 with debit_card; any other type hides
        // the type line.
        if (cardInfo.getType() == 22) {
            mTvCardType.setText(getString(R.string.card_type) + getString(R.string.prepay_card));
        } else if (cardInfo.getType() == 23) {
            mTvCardType.setText(getString(R.string.card_type) + getString(R.string.debit_card));
        } else {
            mTvCardType.setVisibility(View.GONE);
        }

        // Only type 22 shows a balance, converted from fen to yuan by BaseUtil.fenToYuanStr.
        if (cardInfo.getType() == 22) {
            tvCardBalanceHint.setVisibility(View.VISIBLE);
            mTvCardBalance.setVisibility(View.VISIBLE);
            mTvCardBalance.setText(getString(R.string.rmb, BaseUtil.fenToYuanStr(cardInfo.getBalance())));
        } else {
            tvCardBalanceHint.setVisibility(View.GONE);
            mTvCardBalance.setVisibility(View.GONE);
        }

        mTvVel.setText(cardInfo.getVehPlane());
        // Both dates are reformatted from SOURCE_PATTERN to DISPLAY_PATTERN and shown together as
        // one range.
        String strStart = DateUtil.formatDate(cardInfo.getStartTime(), DateUtil.SOURCE_PATTERN, DateUtil.DISPLAY_PATTERN);
        String strEnd = DateUtil.formatDate(cardInfo.getEndTime(), DateUtil.SOURCE_PATTERN, DateUtil.DISPLAY_PATTERN);
        mTvValidDate.setText(getString(R.string.date, strStart, strEnd));
    }

    /**
     * Applies for a certificate with the P10. On success it imports the certificate and checks
     * isSuccess; if that passes, it records "ca_is_success" and continues to requestCert with the
     * cardNo, selectedPhone and checkCode fields set earlier. Import failure, fail and error all
     * close the dialog.
     */
    private void requestCertificate(String p10, String phone, String checkCode) {
        ApiClient.getInstance().applyCert(p10, phone, checkCode, new HttpCallback<Cert>() {
            @Override
            public void onSuccess(Response<Cert> response) {
                String cert = response.body().getCert();
                CertManager.getInstance().importCert(cert);
                if (CertManager.getInstance().isSuccess()) {
                    PreferenceUtil.putBoolean("ca_is_success", true);
                    requestCert(cardNo, selectedPhone, CardBindingActivity.this.checkCode);
                } else {
                    LogUtil.i("TAG", "导入证书失败");
                    ToastUtil.showShort(CardBindingActivity.this, "导入证书失败");
                    isGpsEnabled();
                }
            }

            @Override
            public void onFail(Response<Cert> response, String resultCode, String resultMesssage) {
                ToastUtil.showShort(CardBindingActivity.this, "导入证书失败");
                isGpsEnabled();
            }

            @Override
            public void onError(int errorCode, String message) {
                ToastUtil.showShort(CardBindingActivity.this, message);
                isGpsEnabled();
            }
        });
    }

    /**
     * Only the step two and step three checkboxes are kept in fields; the step one box is looked
     * up into a local variable and not used further.
     */
    private void bindStepViews(View view) {
        CheckBox stepOneCheck = (CheckBox) view.findViewById(R.id.cb_step_one);
        stepTwoCheck = (CheckBox) view.findViewById(R.id.cb_step_two);
        stepThreeCheck = (CheckBox) view.findViewById(R.id.cb_step_three);
    }
}
