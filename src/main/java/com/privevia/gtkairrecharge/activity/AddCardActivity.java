/*
 * Runs the add-card screen: two tabs swap fragments in one container, and a card number is checked
 * and then bound through a chain of server requests. verifyCard sends request 10302. Its reply
 * splits the card's phone list into phoneNumbers and posts the reply code to the UI thread.
 * getPhoneVerifyCode (10303) and bindCard (10301) follow. A bind reply with code 00 starts the
 * status check, and a reply carrying an access token (case 10306) saves the card and closes the
 * screen. cardNo, deviceId and addCardAuto are shared by these steps, so verifyCard must have
 * stored cardNo before the later replies are handled.
 */
package com.privevia.gtkairrecharge.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.base.ObuCardActivity;
import com.privevia.gtkairrecharge.bean.BindCardResult;
import com.privevia.gtkairrecharge.bean.request.RespData;
import com.privevia.gtkairrecharge.d.DbManager;
import com.privevia.gtkairrecharge.fragment.AddCardTypeOneFragment;
import com.privevia.gtkairrecharge.fragment.AddCardTypeTwoFragment;
import com.privevia.gtkairrecharge.network.RequestManager;
import com.privevia.gtkairrecharge.util.AppPrefs;
import com.privevia.gtkairrecharge.util.AppUtil;
import com.privevia.gtkairrecharge.util.DeviceInfo;
import com.privevia.gtkairrecharge.util.DialogUtils;
import com.privevia.gtkairrecharge.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddCardActivity extends ObuCardActivity {
    @InjectView(R.id.tv_add_card_type_1)
    TextView mTvAddCardType1;
    @InjectView(R.id.tv_add_card_type_2)
    TextView mTvAddCardType2;
    @InjectView(R.id.fl_contain)
    FrameLayout mFlContain;
    @InjectView(R.id.view_indicator_1)
    View mViewIndicator1;
    @InjectView(R.id.view_indicator_2)
    View mViewIndicator2;
    /**
     * Both tab fragments are created at most once and reused, so switching tabs back and forth
     * replaces the container's fragment with the same instance.
     */
    private FragmentManager fragmentManager;
    private Fragment typeOneFragment;
    private Fragment typeTwoFragment;

    /**
     * selectedTab and indicatorView hold the currently highlighted tab and its underline, so
     * selectTab can restore them to the unselected look before highlighting a new pair.
     */
    private View indicatorView;
    public TextView selectedTab;
    Dialog phoneVerifyDialog;//手机验证弹窗
    Dialog bindNoteDialog;
    /**
     * Set by verifyCard and read again when the bind and token replies arrive.
     */
    protected String cardNo;//卡号
    protected int certificateType;
    List<String> phoneNumbers;//手机列表
    protected String deviceId;
    /**
     * Read from the launching intent's extras on each resume; it gates the automatic saving of the
     * card in the token reply.
     */
    private boolean addCardAuto;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);
        ButterKnife.inject(this);
        // Must follow ButterKnife.inject, because it reads the injected tab and indicator views.
        clearCardInfo();
        // The caller receives OK however this screen is closed.
        setResult(RESULT_OK);
    }

    private void clearCardInfo() {
        setBarTitle(getResources().getString(R.string.title_activity_card_manager));
        // These two fields must be set before addCardTypeOne runs, because selectTab first
        // recolors the previously selected tab and would otherwise dereference null.
        selectedTab = mTvAddCardType1;
        indicatorView = mViewIndicator1;
        fragmentManager = getSupportFragmentManager();
        addCardTypeOne();
        // Read once per creation and reused by bindCard's callers and by checkBindStatus after a
        // successful bind.
        deviceId = DeviceInfo.getImei(AddCardActivity.this);
        Log.e("TAG", deviceId);

    }

    @Override
    protected void onResume() {
        super.onResume();
        stopScanning(false);
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            // Bundle.getBoolean returns false when the key is absent, so a launch without this
            // extra disables the automatic save.
            addCardAuto = bundle.getBoolean("addCardAuto");
        }
    }

    /**
     * 切换fragment
     *
     * @param fragment 要切换到的fragment
     */
    private void switchFragment(Fragment fragment) {
        // replace removes whatever fragment the container holds; commit schedules the transaction
        // rather than running it at once.
        fragmentManager.beginTransaction().replace(R.id.fl_contain, fragment)
                .commit();
    }

    /**
     * 选中指定的按钮
     *
     * @param selectedTv 选中的按钮
     * @param indicator  指定按钮下面的指示器
     */
    private void selectTab(TextView selectedTv, View indicator) {
        // Recoloring the old tab before the new one means that selecting the already selected tab
        // still ends up highlighted.
        Resources resources = getResources();
        selectedTab.setTextColor(resources.getColor(R.color.black_54));
        indicatorView.setBackgroundResource(R.color.white);
        selectedTv.setTextColor(resources.getColor(R.color.text_teal));//选中为蓝绿色字体
        indicator.setBackgroundResource(R.color.bg_teal);//选中为蓝绿色背景
        selectedTab = selectedTv;
        indicatorView = indicator;
    }

    @OnClick(R.id.tv_add_card_type_1)
    public void addCardTypeOne() {
        if (typeOneFragment == null) {
            typeOneFragment = new AddCardTypeOneFragment();
        }
        // Any devices listed by the base class's adapter are cleared whenever tab one is shown.
        if (deviceAdapter != null) {
            deviceAdapter.clearDevices();
        }
        switchFragment(typeOneFragment);
        selectTab(mTvAddCardType1, mViewIndicator1);
        stopScanning(false);
    }

    @OnClick(R.id.tv_add_card_type_2)
    public void addCardTypeTwo() {
        System.out.println("取消初始化设备");
        // Leaving for tab two closes the reader's loading dialog and cancels obuReader, so a
        // pending read does not continue behind the other tab.
        dismissObuLoadingDialog();
        if (obuReader != null) {
            obuReader.cancel();
        }

        if (typeTwoFragment == null) {
            typeTwoFragment = new AddCardTypeTwoFragment();
        }
        switchFragment(typeTwoFragment);
        selectTab(mTvAddCardType2, mViewIndicator2);
    }


    /**
     * Acts only after tab one's fragment exists and cardData holds a card number. Only one issuer
     * province is accepted; any other issuer gets a toast and nothing is sent. A 20-character
     * number starting with 3601 loses those four characters, so "3601" followed by 16 digits is
     * verified as the 16 digits alone. The token reply later puts the prefix back.
     */
    @Override
    protected void initTitleBar() {
        if (typeOneFragment != null && cardData != null && cardData.getCardNo() != null) {
            if (cardData.getIssuerPro().equals("江西")) {
                String cardNo = cardData.getCardNo();
                if (cardNo != null && cardNo.length() == 20 && cardNo.startsWith("3601"))
                    cardNo = cardNo.substring(4, cardNo.length());
                // A certificate type of -1 and a null certificate id are sent because the card
                // number alone is being checked.
                verifyCard(cardNo, deviceId, -1, null);
            } else {//非江西圈存卡，提示不支持。
                ToastUtil.show(this, "只允许绑定赣通卡");
                return;
            }

        }
    }

    /**
     * Countdown for the "get code" link. Each tick disables the view and shows the remaining whole
     * seconds; integer division truncates, so 59,999 ms shows 59. onFinish restores the label and
     * re-enables the view. ticking is true from the first tick until the finish. With a null view,
     * the timer still runs but changes nothing.
     */
    public static class VerifyCodeTimer extends CountDownTimer {
        TextView textView;
        boolean ticking = false;

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public VerifyCodeTimer(long millisInFuture, long countDownInterval, TextView textView) {
            super(millisInFuture, countDownInterval);
            this.textView = textView;

        }

        @Override
        public void onTick(long l) {
            if (textView != null) {
                textView.setEnabled(false);
                textView.setText(l / 1000 + "s后可重试");
                ticking = true;
            }
        }

        @Override
        public void onFinish() {
            if (textView != null) {
                textView.setText("获取验证码");
                textView.setEnabled(true);
                ticking = false;
            }

        }
    }

    /**
     * Builds the SMS verification dialog for one phone number. An 11-character number is shown
     * masked as its first three characters, four asterisks and its last four. Any other value,
     * including null or empty, is shown as is, with a toast. The field is disabled in both cases.
     * The unmasked number, not the displayed text, goes to the send and verify listeners.
     */
    public void showPhoneVerifyDialog(String phoneNum) {
        final View content = LayoutInflater.from(this).inflate(R.layout.dialog_phone_verify, null);
        phoneVerifyDialog = DialogUtils.createViewDialog(this, content);
        final EditText etPhoneNum = (EditText) content.findViewById(R.id.et_phone);
        final EditText etVerifyCode = (EditText) content.findViewById(R.id.et_verify_code);
        View ivClose = content.findViewById(R.id.iv_close);
        View btnDownLoad = content.findViewById(R.id.btn_down_load);
        final TextView tvGetVerifyCode = (TextView) content.findViewById(R.id.tv_get_verify_code);
        //设置手机号码，前三后四。中间****显示
        if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() == 11) {
            etPhoneNum.setText(phoneNum.substring(0, 3) + "****" + phoneNum.substring(7, 11));
            etPhoneNum.setEnabled(false);
        } else {
            etPhoneNum.setText(phoneNum);
            etPhoneNum.setEnabled(false);
            ToastUtil.show(this, "手机号码格式不正确,请联系客服");
        }

        final String finalPhoneNum = phoneNum;
        // One 60-second timer with 1-second ticks is shared by the send listener and the dismiss
        // listener of this dialog.
        VerifyCodeTimer timer = new VerifyCodeTimer(60 * 1000, 1000, tvGetVerifyCode);
        tvGetVerifyCode.setOnClickListener(new SendSmsCodeClickListener(this, finalPhoneNum, timer));
        btnDownLoad.setOnClickListener(new VerifySmsCodeClickListener(this, etVerifyCode, finalPhoneNum));
        ivClose.setOnClickListener(new DialogCancelClickListener(this));
        phoneVerifyDialog.setOnDismissListener(new DialogDismissListener(this, timer));
        phoneVerifyDialog.show();

    }

    /**
     * 显示绑卡提示弹窗
     */
    final void showBindCardNote(final String cardNo) {
        final View view = getLayoutInflater().inflate(R.layout.dialog_show_bind_card_note, null);
        bindNoteDialog = DialogUtils.createViewDialog(this, view);
        Button btBindCardCancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btBindCardConfirm = (Button) view.findViewById(R.id.btn_to_continue);
        ImageView backgroundView = (ImageView) view.findViewById(R.id.iv_close);
        backgroundView.setOnClickListener(new DialogCloseClickListener(this));

        btBindCardCancel.setOnClickListener(new DialogDismissClickListener(this));
        btBindCardConfirm.setOnClickListener(new ConfirmCardClickListener(this, cardNo));
        bindNoteDialog.show();
    }

    /**
     * 校验卡的有效性
     */
    public void verifyCard(String cardNo, String deviceNo, int certificateType, String certificateId) {
        showLoadingDialogProgress("正在校验卡有效性，请稍候...");
        // Stored before sending because the reply handlers for binding and for the token reuse
        // this field rather than a parameter.
        this.cardNo = cardNo;
        RequestManager.newInstance(this).bindCard2(10302, cardNo, certificateType, certificateId, null, null, deviceNo);

    }

    /**
     * 检查绑定状态
     */
    public void checkBindStatus(String cardNo, String deviceNo) {
        showLoadingDialogProgress("正在检查卡绑定状态，请稍候...");
        RequestManager.newInstance(this).requestCardAuthorization(cardNo, deviceNo);
    }

    /**
     * 获取手机验证码
     */
    public void getPhoneVerifyCode(String selectedPhoneNum) {
        // No loading dialog is shown for this request; its reply is handled under case 10303.
        RequestManager.newInstance(this).bindCard(10303, null, -1, null, null, selectedPhoneNum, 0, null);
    }


    /**
     * Binds using the given card number and SMS code; later steps use the cardNo field stored by
     * verifyCard, not this parameter.
     */
    public void bindCard(String cardNo, String verifyCode, String phoneNum, int certificateType, String deviceId) {
        //绑定车卡关系
        showLoadingDialogProgress("正在绑卡，请稍候...");
        RequestManager.newInstance(this).bindCard2(10301, cardNo, -1, null, verifyCode, phoneNum, deviceId);
    }

    @Override
    public void responseSuccess(int requestId, String responses) {
        try {
            super.responseSuccess(requestId, responses);
            switch (requestId) {
                case 10302: {//校验卡
                    Map map = AppUtil.parseJsonToMap(responses);
                    if (map != null) {
                        // The cast unboxes the flag, so a reply without "success" throws and ends
                        // in the catch below.
                        if ((boolean) map.get("success")) {
                            String phonenum = map.get("tel").toString();//绑定的手机号

                            String code = map.get("code").toString();

                            if (!TextUtils.isEmpty(phonenum)) {
                                // Strips brackets and splits on commas, so a tel value of
                                // "[111,222]" yields the two entries "111" and "222".
                                if (phonenum.contains("[") || phonenum.contains("]")) {
                                    phonenum = phonenum.replace("[", "");
                                    phonenum = phonenum.replace("]", "");
                                }
                                phoneNumbers = new ArrayList<String>();
                                String[] splits = phonenum.split(",");
                                for (String s : splits) {
                                    phoneNumbers.add(s);
                                }
                                if (phoneNumbers != null && phoneNumbers.size() > 0) {
                                    dismissLoadingDialog();
                                    // The loading dialog closes before the reply code is posted to
                                    // the UI thread for the next step.
                                    runOnUiThread(new ResultCodeRunnable(this, code));
                                } else {
                                    dismissLoadingDialog();
                                    ToastUtil.show(this, "获取卡信息异常,请联系客服");
                                }
                            } else {
                                dismissLoadingDialog();
                                ToastUtil.show(this, "获取卡信息异常,请联系客服");

                            }
                        } else {
                            dismissLoadingDialog();
                            String msg = (String) map.get("msg");
                            // This generic failure text from the server is replaced by the
                            // friendlier message shown for other card-info errors.
                            if (msg.equals("绑卡失败：null")) {
                                msg = "获取卡信息异常,请联系客服";
                            }
                            ToastUtil.show(this, msg);
                        }
                    } else {
                        dismissLoadingDialog();
                        ToastUtil.show(this, "获取卡信息异常,请联系客服");
                    }

                }
                break;
                case 10303://获取手机验证码

                    Map map = AppUtil.parseJsonToMap(responses);
                    // Compares the string form of the flag, so both a boolean true and the text
                    // "true" count as success.
                    if (map.get("success").toString().trim().equals("true")) {
                        String msg = map.get("msg") == null ? null : map.get("msg").toString().trim();
                        if (!TextUtils.isEmpty(msg)) {
                            // When the phone dialog exists, a runnable is posted to the UI thread;
                            // otherwise only a toast is shown.
                            if (phoneVerifyDialog != null) {
                                runOnUiThread(new EmptyRunnable(this));
                            } else {
                                ToastUtil.show(this, "获取手机验证码");
                            }
                        } else {
                            ToastUtil.show(this, "获取到的手机验证码为空，请重新获取");
                        }
                    } else {
                        ToastUtil.show(this, "获取手机验证码失败");
                    }
                    break;
                case 10301://车主绑定
                    BindCardResult result = AppUtil.fromJson2(responses, BindCardResult.class);
                    if (result != null && result.getRespData() != null) {
                        RespData respData = result.getRespData();
                        if (respData != null) {
                            // On code 00 the loading dialog stays up, because checkBindStatus
                            // immediately shows its own progress message. The stored value is
                            // built from deviceId followed by the certificate type and id from the
                            // reply.
                            if (respData.getResponseCode() != null && respData.getResponseCode().equals("00")) {
                                checkBindStatus(cardNo, deviceId);//查询授权绑定状态
                                AppPrefs.putPreferenceValue("bind_card_dn", "CN=" + deviceId + result.getCertificateType() + result.getCertificateId() + ",OU=ETCKZCZ,O=EXAMPLEORG,C=cn");
                            } else {
                                dismissLoadingDialog();
                                if (respData.getMessage() != null && !respData.getMessage().equals("null")) {
                                    ToastUtil.show(this, respData.getMessage());
                                } else {
                                    ToastUtil.show(this, "服务器异常，请稍后再试");
                                }
                            }
                        }
                    } else {
                        dismissLoadingDialog();
                        ToastUtil.show(this, "绑卡失败");
                    }
                    break;
                case 10306://查询绑定状态
                    // Closed first, because every outcome of this branch ends with a toast or with
                    // finish.
                    dismissLoadingDialog();
                    Map bingMap = AppUtil.parseJsonToMap(responses);
                    if (bingMap != null && bingMap.get("access_token") != null) {
                        DbManager dbManager = DbManager.getInstance(this);
                        // String concatenation turns a missing refresh token into the text "null"
                        // rather than failing.
                        dbManager.saveCard(cardNo, bingMap.get("access_token") + "", bingMap.get("refresh_token") + "");
                        String formatCardNo = cardNo;
                        // A 16-character number regains the 3601 prefix so the region code is
                        // always read from characters 8 and 9 of the full form. A number too short
                        // for substring throws and is reported as a parse failure.
                        if (cardNo != null && cardNo.length() == 16) {
                            formatCardNo = "3601" + cardNo;
                        }
                        String regionCode = formatCardNo.substring(8, 10);
                        // With automatic adding on and region 22, the card is added while fewer
                        // than three cards are saved. Otherwise the cards list opens with
                        // FLAG_ACTIVITY_CLEAR_TOP, including when the saved list is null.
                        if (addCardAuto && regionCode != null && regionCode.equals("22")) {
                            //已保存的卡号不足3张时，保存该卡号
                            if (AppPrefs.getRechargeCardNos() != null && AppPrefs.getRechargeCardNos().size() < 3) {
                                AppPrefs.addRechargeCardNo(cardNo);
                            } else {//否则跳转到我的卡片页面
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.setClass(this, MyCardsActivity.class);
                                startActivity(intent);
                            }
                        }
                        ToastUtil.show(this, "绑卡成功");
                        // Any token reply closes the screen; the caller still gets the OK result
                        // set in onCreate.
                        finish();
                    } else {
                        ToastUtil.show(this, "绑卡失败");
                    }
                    break;
            }
        } catch (Exception e) {
            responseError(requestId, "服务器信息解析失败,请稍候重试!");
        }
    }

    @Override
    public void responseError(int requestId, String error) {
        super.responseError(requestId, error);
    }


}
