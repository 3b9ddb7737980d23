/*
 * Runs a step-by-step health check of a Bluetooth card reader, the IC card inside it and its OBU,
 * and turns the results into a 100-point score and a set of status rows. A check starts when
 * onDeviceReady fires for a supported device. It then chains through asynchronous steps in a fixed
 * order: card read (showGpsDialog), PIN probe (verifyPin), power and version (initCardReader), OBU
 * system info (isGpsEnabled), then server lookups of plate and OBU status (uploadObuInfo) and card
 * status (onConnectTimeout). It ends in showObuDialog, which renders the card summary. Every step
 * lowers the shared score through deductScore, and the checking flag blocks a new check or leaving
 * the screen until the chain ends.
 */
package com.privevia.gtkairrecharge.activity.device;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.privevia.cards.BaseUtil;
import com.privevia.cards.CardInfo_GuoBiao;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.card.CardExtendActivity;
import com.privevia.gtkairrecharge.activity.card.cardrecharge.CardRechargeActivity;
import com.privevia.gtkairrecharge.base.BaseCardReaderActivity;
import com.privevia.gtkairrecharge.bean.PlateInfo;
import com.privevia.gtkairrecharge.net.api.HttpCallback;
import com.privevia.gtkairrecharge.net.api.ApiClient;
import com.privevia.gtkairrecharge.util.DateUtil;
import com.privevia.gtkairrecharge.util.PreferenceUtil;
import com.privevia.gtkairrecharge.util.ToastUtil;
import com.privevia.gtkairrecharge.http.bean.CardInfo;
import com.privevia.gtkairrecharge.http.bean.ObuInfo;
import com.privevia.log.LogUtil;
import com.privevia.rechargesdk.frame.ApduCommand;
import com.privevia.rechargesdk.listener.CallBack;
import com.privevia.rechargesdk.listener.LogicCallback;
import com.privevia.rechargesdk.manager.BtDeviceManager;
import com.privevia.rechargesdk.manager.HRObuInstallSDK;
import com.privevia.rechargesdk.model.ObuVehicleCipherInfo;
import com.privevia.rechargesdk.utils.CardDataUtil;
import com.privevia.rechargesdk.utils.ThreadUtil;
import com.privevia.rechargesdk.utils.ParamUtil;

import retrofit2.Response;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each step calls the next from its own callback, so a step's results are on screen before the
 * next one starts; the shared fields below carry data between steps.
 */
public class DeviceCheckActivity extends BaseCardReaderActivity {
    @BindView(R.id.btn_check)
    TextView mBtnCheck;
    @BindView(R.id.iv_scan)
    ImageView mIvScan;
    @BindView(R.id.tv_version_status)
    TextView mTvVersionStatus;
    @BindView(R.id.tv_power_status)
    TextView mTvPowerStatus;
    @BindView(R.id.tv_obu_time_status)
    TextView mTvObuTimeStatus;
    @BindView(R.id.tv_split_status)
    TextView mTvSplitStatus;
    @BindView(R.id.tv_obu_send_status)
    TextView mTvObuSendStatus;
    @BindView(R.id.tv_esam_status)
    TextView mTvEsamStatus;
    @BindView(R.id.tv_card_exist_status)
    TextView mTvCardExistStatus;
    @BindView(R.id.tv_card_time_status)
    TextView mTvCardTimeStatus;
    @BindView(R.id.tv_card_time_status_fail)
    TextView mTvCardTimeStatusFail;
    @BindView(R.id.tv_card_pin_status)
    TextView mTvCardPinStatus;
    @BindView(R.id.tv_card_obu_status)
    TextView mTvCardObuStatus;
    @BindView(R.id.tv_card_balance_status)
    TextView mTvCardBalanceStatus;
    @BindView(R.id.tv_card_black_status)
    TextView mTvCardBlackStatus;
    @BindView(R.id.tv_card_money)
    TextView mTvCardMoney;
    @BindView(R.id.tv_recharge)
    TextView mTvRecharge;
    @BindView(R.id.tv_obu_line)
    TextView mTvObuLine;
    @BindView(R.id.tv_check_message)
    TextView mTvCheckMessage;
    @BindView(R.id.ll_card_exist)
    LinearLayout mLlCardExist;
    @BindView(R.id.ll_card_black)
    LinearLayout mLlCardBlack;
    @BindView(R.id.ll_power)
    LinearLayout mLlPower;
    @BindView(R.id.ll_version)
    LinearLayout mLlVersion;
    @BindView(R.id.ll_obu_send_data)
    LinearLayout mLlObuSendData;
    @BindView(R.id.ll_card_pin)
    LinearLayout mLlCardPin;
    @BindView(R.id.ll_split)
    LinearLayout mLlSplit;
    @BindView(R.id.ll_obu_time)
    LinearLayout mLlObuTime;
    @BindView(R.id.ll_obu_esam)
    LinearLayout mLlObuEsam;
    @BindView(R.id.ll_obu_black_status)
    LinearLayout llObuBlackStatus;
    @BindView(R.id.ll_card_info)
    LinearLayout mLlCardInfo;
    @BindView(R.id.ll_obu_info)
    LinearLayout mLlObuInfo;
    @BindView(R.id.ll_card_obu)
    LinearLayout mLlCardObu;
    @BindView(R.id.tv_card_num)
    TextView mTvCardNum;
    @BindView(R.id.tv_card_plate)
    TextView mTvCardPlate;
    @BindView(R.id.tv_card_balance)
    TextView mTvCardBalance;
    @BindView(R.id.tv_card_endtime)
    TextView mTvCardEndtime;
    @BindView(R.id.tv_balance_title)
    TextView mTvBalanceTitle;
    @BindView(R.id.ll_card_balance)
    LinearLayout mLlCardBalance;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_fen)
    TextView mTvFen;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.tv_power)
    TextView mTvPower;
    @BindView(R.id.tv_obu_black)
    TextView tvObuBlack;
    @BindView(R.id.tv_obu_black_status)
    TextView tvObuBlackStatus;
    @BindView(R.id.tv_error_step_hint)
    TextView tvErrorStepHint;
    @BindView(R.id.rl_card_time)
    RelativeLayout mrlCardTime;
    /**
     * Built once in initDialog and reused for every check; started in showGpsDialog and cleared
     * when the check ends or fails.
     */
    private Animation scanAnimation;
    /**
     * Set true in onDeviceReady and cleared only by showObuDialog or the OBU date parse failure.
     * While true, back, the back key and the check button are refused.
     */
    private boolean checking;
    /**
     * Reset to "" at the start of each check and filled only when the plate lookup in
     * uploadObuInfo succeeds; showObuDialog compares it with the card's plate.
     */
    private String plateNumber = "";
    /**
     * Set only by a successful card read, so code that reads it (onConnectTimeout, showObuDialog,
     * recharge) relies on cardReadOk having been true.
     */
    private CardInfo_GuoBiao cardInfo;
    /**
     * Starts at 100 and is reduced by deductScore; for example, low power (5) plus an expired OBU
     * (10) plus a low balance on a type 22 card (5) leaves 80.
     */
    private int score = 100;
    /**
     * Chooses between the card-status server query and the all-failed card rows at the end of the
     * check, and whether showObuDialog renders the card summary.
     */
    private boolean cardReadOk;

    /**
     * Fourth step: reads the OBU's system info, scores its expiry date and detach flag, then hands
     * off to uploadObuInfo. On failure it marks every OBU row failed and skips straight to the
     * card-status step.
     */
    private void isGpsEnabled() {
        mTvCheckMessage.setText("正在检测OBU信息...");
        HRObuInstallSDK.INSTANCE.getObuInfo(new LogicCallback<ObuVehicleCipherInfo>() {
            @Override
            public void onSuccess(ObuVehicleCipherInfo info) {
                LogUtil.i("DeviceCheckActivity", "onSuccess: " + info.toString());
                // The fixed offsets assume the system info string is at least 72 characters: 8
                // characters from offset 62 hold a yyyyMMdd date, and the next 2 hold the detach
                // flag.
                String systemInfo = info.getSystemInfo();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                try {
                    String endDate = systemInfo.substring(62, 70);
                    String type = systemInfo.substring(70, 72);
                    Date date = sdf.parse(endDate);
                    // A date equal to today at midnight is already before now, so an OBU ending
                    // today counts as expired and costs 10 points.
                    if (date.after(new Date())) {
                        mTvObuTimeStatus.setText("正常");
                        mLlObuTime.setVisibility(View.GONE);
                        mTvObuTimeStatus.setTextColor(getResources().getColor(R.color.tv_normal_color));
                    } else {
                        deductScore(10);
                        mTvObuTimeStatus.setText("已过期,请去网点联系工作人员");
                        mLlObuTime.setVisibility(View.VISIBLE);
                        mTvObuTimeStatus.setTextColor(getResources().getColor(R.color.red));
                    }
                    // Only the exact flag "00" is treated as detached; any other two characters
                    // count as normal.
                    if ("00".equals(type)) {
                        mTvSplitStatus.setText("脱落");
                        deductScore(10);
                        mLlSplit.setVisibility(View.VISIBLE);
                        mTvSplitStatus.setTextColor(getResources().getColor(R.color.red));
                    } else {
                        mTvSplitStatus.setText("正常");
                        mLlSplit.setVisibility(View.GONE);
                        mTvSplitStatus.setTextColor(getResources().getColor(R.color.tv_normal_color));
                    }
                    // Send and ESAM rows are not probed separately; a successful info read is
                    // taken as proof that both work.
                    mTvObuSendStatus.setText("正常");
                    mTvObuSendStatus.setTextColor(getResources().getColor(R.color.tv_normal_color));
                    mLlObuSendData.setVisibility(View.GONE);
                    mTvEsamStatus.setText("正常");
                    mTvEsamStatus.setTextColor(getResources().getColor(R.color.tv_normal_color));
                    mLlObuEsam.setVisibility(View.GONE);
                    // Only this success path continues to the plate and OBU-status lookups; the
                    // parse failure below ends the check instead.
                    uploadObuInfo(info);
                } catch (ParseException e) {
                    LogUtil.e("Exception", "异常信息打印：" + e.getMessage());
                    // The check stops here: checking is cleared so the user can retry, and
                    // checkBluetoothEnabled hides every detail row.
                    checking = false;
                    checkBluetoothEnabled();
                    // Deducting the whole remaining score drives it to exactly 0, so the score
                    // turns red.
                    deductScore(score);
                    ToastUtil.show(context, "检测失败,请重新检测");
                    mTvCheckMessage.setText("检测失败");
                    mBtnCheck.setText("重新检测");
                    mIvScan.clearAnimation();
                }
            }

            // A failed OBU read costs 40 points in one go, ten for each of the four OBU rows
            // marked failed.
            @Override
            public void onFail(int code, String message) {
                LogUtil.i("DeviceCheckActivity", "onFail: ");
                mTvObuTimeStatus.setText("检测失败");
                mTvObuTimeStatus.setTextColor(getResources().getColor(R.color.red));
                mTvSplitStatus.setText("检测失败");
                mTvSplitStatus.setTextColor(getResources().getColor(R.color.red));
                mTvObuSendStatus.setText("异常");
                mTvObuSendStatus.setTextColor(getResources().getColor(R.color.red));
                mTvEsamStatus.setText("异常");
                mTvEsamStatus.setTextColor(getResources().getColor(R.color.red));
                mLlObuTime.setVisibility(View.VISIBLE);
                mLlSplit.setVisibility(View.VISIBLE);
                mLlObuSendData.setVisibility(View.VISIBLE);
                mLlObuEsam.setVisibility(View.VISIBLE);
                deductScore(40);
                // The chain still moves on to the card-status step, so a working card is reported
                // even when the OBU is unreachable.
                onConnectTimeout();
            }
        });
    }

    /**
     * Last network step, reached from every OBU outcome: it checks the card's server-side status
     * when the card was read, then always ends in showObuDialog.
     */
    private void onConnectTimeout() {
        if (cardReadOk) {
            ApiClient.getInstance().queryCardInfo(cardInfo.getCardNo(), new HttpCallback<CardInfo>() {
                @Override
                public void onSuccess(Response<CardInfo> response) {
                    // If the body is null, status stays 0, which is not 3, so it is scored as
                    // abnormal and labelled by cardStatusText's default.
                    int status = 0;
                    if (response.body() != null) {
                        status = response.body().getCardstatus();
                    }
                    // showObuDialog hides mLlCardBlack, so it must run before the lines below,
                    // which may make that row visible again.
                    showObuDialog();
                    // Only server status 3 counts as normal; every other value costs 10 points.
                    if (status == 3) {
                        mTvCardBlackStatus.setText("正常");
                        mLlCardBlack.setVisibility(View.GONE);
                        mTvCardBlackStatus.setTextColor(getResources().getColor(R.color.tv_normal_color));
                    } else {
                        deductScore(10);
                        mLlCardBlack.setVisibility(View.VISIBLE);
                        mTvCardBlackStatus.setText(cardStatusText(status));
                        mTvCardBlackStatus.setTextColor(getResources().getColor(R.color.red));
                    }
                }

                @Override
                public void onError(Response<CardInfo> response, String code, String message) {
                    showObuDialog();
                    mTvCardBlackStatus.setText("检测失败");
                    mLlCardBlack.setVisibility(View.VISIBLE);
                    mTvCardBlackStatus.setTextColor(getResources().getColor(R.color.red));
                    deductScore(10);
                }

                @Override
                public void onFailure(int code, String message) {
                    showObuDialog();
                    mTvCardBlackStatus.setText("检测失败");
                    mLlCardBlack.setVisibility(View.VISIBLE);
                    mTvCardBlackStatus.setTextColor(getResources().getColor(R.color.red));
                    deductScore(10);
                }
            });
        } else {
            // Without a card read there is nothing to query, so every card row is marked failed
            // with no further deduction; the 45 points were already taken when the read failed.
            mTvCardExistStatus.setText("不存在/读卡失败");
            mTvCardTimeStatus.setText("检测失败");
            mTvCardBlackStatus.setText("检测失败");
            mTvCardObuStatus.setText("检测失败");
            mTvCardBalanceStatus.setText("检测失败");
            mTvCardBalanceStatus.setVisibility(View.VISIBLE);
            mTvRecharge.setVisibility(View.GONE);
            mTvCardExistStatus.setTextColor(getResources().getColor(R.color.red));
            mTvCardTimeStatus.setTextColor(getResources().getColor(R.color.red));
            mTvCardBlackStatus.setTextColor(getResources().getColor(R.color.red));
            mTvCardObuStatus.setTextColor(getResources().getColor(R.color.red));
            mTvCardBalanceStatus.setTextColor(getResources().getColor(R.color.red));
            showObuDialog();
        }
    }

    /**
     * Third step: reads the reader's power and firmware version on a worker thread and posts each
     * result to the UI thread. The version result then starts isGpsEnabled.
     */
    private void initCardReader() {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                final String power = BtDeviceManager.instance().getDevicePower();
                LogUtil.i("DeviceCheckActivity", "doOnObuReady:电量" + power);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The power value is parsed as an integer, so it must be numeric. For
                        // example, "25" scores low power (−5) and "31" counts as enough.
                        if (Integer.parseInt(power) <= 30) {
                            deductScore(5);
                            // A power of exactly "1" is shown as a failed reading rather than low
                            // power, but it costs the same 5 points.
                            if ("1".equals(power)) {
                                mTvPowerStatus.setText("检测失败");
                            } else {
                                mTvPowerStatus.setText("电量低");
                            }
                            mLlPower.setVisibility(View.VISIBLE);
                            mTvPowerStatus.setTextColor(getResources().getColor(R.color.red));
                        } else {
                            mLlPower.setVisibility(View.GONE);
                            mTvPowerStatus.setText("电量充足");
                            mTvPowerStatus.setTextColor(getResources().getColor(R.color.tv_normal_color));
                        }
                    }
                });
                // The version is fetched only after the power result is posted. Both runnables go
                // to the UI queue in order, so the power row is always updated first.
                final String version = BtDeviceManager.instance().getVersion();
                LogUtil.i("DeviceCheckActivity", "checkObu: 版本" + version);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(version)) {
                            deductScore(10);
                            mTvVersionStatus.setText("检测失败");
                            mTvVersionStatus.setTextColor(getResources().getColor(R.color.red));
                            mLlVersion.setVisibility(View.VISIBLE);
                        } else {
                            mLlVersion.setVisibility(View.GONE);
                            mTvVersionStatus.setText("最新");
                            mTvVersionStatus.setTextColor(getResources().getColor(R.color.tv_normal_color));
                        }
                        // With an empty version the label shows the prefix alone; isGpsEnabled
                        // runs either way, so a missing version does not stop the check.
                        mTvVersion.setText(String.format("OBU 系统版本%s", version));
                        isGpsEnabled();
                    }
                });
            }
        });
    }

    /**
     * One-time screen setup from onCreate: hides the title bar and all detail rows, and prepares
     * the scan spinner.
     */
    private void initDialog() {
        hideTitleBar();
        checkBluetoothEnabled();
        // Pivots at half the view's width and height make the icon spin around its own centre;
        // with an infinite repeat and a linear interpolator it turns at a steady 360 degrees per 2
        // seconds.
        scanAnimation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scanAnimation.setFillAfter(true);
        scanAnimation.setDuration(2000L);
        scanAnimation.setRepeatCount(Animation.INFINITE);
        scanAnimation.setInterpolator(new LinearInterpolator());
    }

    /**
     * First step of a check: resets the per-check state, then reads the card. Success leads to
     * verifyPin and failure skips to initCardReader, so the OBU is checked either way.
     */
    private void showGpsDialog() {
        mTvCheckMessage.setText("正在检测卡片信息...");
        // deductScore(0) only refreshes the score view and colours after the reset; it also hides
        // the error hint because 100 is not below 100.
        score = 100;
        plateNumber = "";
        deductScore(0);
        checkBluetoothEnabled();
        mIvScan.startAnimation(scanAnimation);
        BtDeviceManager.instance().getCardInformation(new CallBack<CardInfo_GuoBiao>() {
            @Override
            public void onSuccess(CardInfo_GuoBiao cardInfo_guoBiao) {
                // cardInfo must be set before verifyPin runs, because that step builds its command
                // from this card's data.
                cardReadOk = true;
                cardInfo = cardInfo_guoBiao;
                LogUtil.i("DeviceCheckActivity", "onSuccess: " + cardInfo_guoBiao.toString());
                mLlCardInfo.setVisibility(View.VISIBLE);
                // Card numbers longer than 16 characters are shown as read; shorter ones get
                // "3601" prepended, so a 16-character number is shown as 20 characters.
                mTvCardNum.setText(cardInfo_guoBiao.getCardNo().length() > 16 ? cardInfo_guoBiao.getCardNo() : String.format("3601%s", cardInfo_guoBiao.getCardNo()));
                mTvCardPlate.setText(cardInfo.getVehPlane());
                // Only card type 22 shows a money balance here; every other type shows a fixed
                // text and hides the balance title.
                if (cardInfo.getType() != 22) {
                    mTvBalanceTitle.setVisibility(View.GONE);
                    mTvCardBalance.setText("记账卡");
                } else {
                    mTvBalanceTitle.setVisibility(View.VISIBLE);
                    mTvCardBalance.setText(BaseUtil.fenToYuanStr(cardInfo_guoBiao.getBalance()));
                }
                String endDate = DateUtil.convertFormat(cardInfo_guoBiao.getEndTime(), DateUtil.DATE_PATTERN_COMPACT,
                        DateUtil.DATE_PATTERN_DISPLAY);
                mTvCardEndtime.setText(endDate);
                verifyPin();
            }

            @Override
            public void onFailure(int errorcode, String errormsg, Boolean necessary) {
                LogUtil.i("DeviceCheckActivity", "onFailure: " + errorcode + errormsg);
                cardReadOk = false;
                mLlCardInfo.setVisibility(View.VISIBLE);
                mTvCardNum.setText("");
                mTvCardBalance.setText("");
                mTvCardEndtime.setText("");
                mTvCardPlate.setText("");
                mTvCardPinStatus.setText("检测失败");
                mTvCardPinStatus.setTextColor(getResources().getColor(R.color.red));
                // 45 points are taken at once for the missing card, so a check with no card can
                // score at most 55.
                deductScore(45);
                initCardReader();
            }
        });
    }

    /**
     * Hides every OBU and card detail row; used at setup, at the start of each check and after the
     * OBU date parse failure.
     */
    private void checkBluetoothEnabled() {
        mLlPower.setVisibility(View.GONE);
        mLlVersion.setVisibility(View.GONE);
        mLlObuSendData.setVisibility(View.GONE);
        mLlSplit.setVisibility(View.GONE);
        mLlObuTime.setVisibility(View.GONE);
        mLlObuEsam.setVisibility(View.GONE);
        llObuBlackStatus.setVisibility(View.GONE);
        mTvObuLine.setVisibility(View.GONE);
        mLlCardExist.setVisibility(View.GONE);
        mrlCardTime.setVisibility(View.GONE);
        mLlCardBlack.setVisibility(View.GONE);
        mLlCardPin.setVisibility(View.GONE);
        mLlCardObu.setVisibility(View.GONE);
        mLlCardBalance.setVisibility(View.GONE);
    }

    /**
     * Final step on every path except the OBU date parse failure: ends the check, stops the
     * spinner and, if a card was read, scores the card's expiry, plate match and balance.
     */
    private void showObuDialog() {
        // Clearing this flag re-enables the check button, back navigation and the back key.
        checking = false;
        mIvScan.clearAnimation();
        mTvCheckMessage.setText("检测完成");
        mBtnCheck.setText("重新检测");
        mTvObuLine.setVisibility(View.VISIBLE);
        // Card rows are hidden first and re-shown only for checks that fail below.
        mLlCardExist.setVisibility(View.GONE);
        mrlCardTime.setVisibility(View.GONE);
        mLlCardBlack.setVisibility(View.GONE);
        mLlCardPin.setVisibility(View.GONE);
        mLlCardObu.setVisibility(View.GONE);
        mLlCardBalance.setVisibility(View.GONE);
        // With no card read, the card rows keep the failure texts set by onConnectTimeout's else
        // branch.
        if (cardReadOk) {
            try {
                mTvCardExistStatus.setText("存在");
                mTvCardExistStatus.setTextColor(getResources().getColor(R.color.tv_normal_color));
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                String endDate = cardInfo.getEndTime();
                LogUtil.i("DeviceCheckActivity", "showCardLayout: " + endDate);
                Date date = sdf.parse(endDate);
                LogUtil.i("DeviceCheckActivity", "showCardLayout: " + date.getTime());
                LogUtil.i("DeviceCheckActivity", "showCardLayout: " + System.currentTimeMillis());
                // The end date is compared as midnight of that day, so a card ending today is
                // already counted as expired.
                if (date.compareTo(new Date()) < 0) {
                    deductScore(10);
                    mTvCardTimeStatus.setText("过期");
                    mrlCardTime.setVisibility(View.VISIBLE);
                    mTvCardTimeStatus.setTextColor(getResources().getColor(R.color.red));
                    // The plain status text is swapped for the tappable one, whose click opens
                    // CardExtendActivity through toExtend.
                    mTvCardTimeStatus.setVisibility(View.GONE);
                    mTvCardTimeStatusFail.setVisibility(View.VISIBLE);
                } else {
                    mTvCardTimeStatus.setText("正常");
                    mrlCardTime.setVisibility(View.GONE);
                    mTvCardTimeStatus.setTextColor(getResources().getColor(R.color.tv_normal_color));
                    mTvCardTimeStatusFail.setVisibility(View.GONE);
                    mTvCardTimeStatus.setVisibility(View.VISIBLE);
                }
                LogUtil.i("DeviceCheckActivity", "车牌对比: " + cardInfo.getVehPlane() + "///" + plateNumber);
                // The card's plate, without its padding, must equal the plate decoded in
                // uploadObuInfo. If that lookup failed, plateNumber is "", so the result is
                // "不匹配".
                if (cardInfo.getVehPlane().trim().equals(plateNumber)) {
                    mTvCardObuStatus.setText("匹配");
                    mLlCardObu.setVisibility(View.GONE);
                    mTvCardObuStatus.setTextColor(getResources().getColor(R.color.tv_normal_color));
                } else {
                    deductScore(5);
                    mTvCardObuStatus.setText("不匹配");
                    mLlCardObu.setVisibility(View.VISIBLE);
                    mTvCardObuStatus.setTextColor(getResources().getColor(R.color.red));
                }
                // The balance line is filled for every card type, but the low-balance penalty
                // below applies only to type 22.
                mTvCardMoney.setText(String.format("IC卡  余额%s元", BaseUtil.fenToYuanStr(cardInfo.getBalance())));
                // A balance below 1000 shows the recharge option; for example, a balance of 999 on
                // a type 22 card costs 5 points and one of 1000 shows the sufficient text.
                if (cardInfo.getBalance() < 1000L) {
                    mLlCardBalance.setVisibility(View.VISIBLE);
                    mTvRecharge.setVisibility(View.VISIBLE);
                    mTvCardBalanceStatus.setVisibility(View.GONE);
                    if (cardInfo.getType() == 22) {
                        deductScore(5);
                    }
                } else {
                    mLlCardBalance.setVisibility(View.GONE);
                    mTvRecharge.setVisibility(View.GONE);
                    mTvCardBalanceStatus.setVisibility(View.VISIBLE);
                    mTvCardBalanceStatus.setText("足够");
                    mTvCardBalanceStatus.setTextColor(getResources().getColor(R.color.tv_normal_color));
                }
                // For non-22 types this overrides the branch above, so those cards never show a
                // recharge option or a balance status.
                if (cardInfo.getType() != 22) {
                    mTvRecharge.setVisibility(View.GONE);
                    mTvCardBalanceStatus.setVisibility(View.GONE);
                }
            } catch (ParseException e) {
                // A malformed card end date skips every remaining card row, but checking was
                // already cleared above, so the check still ends.
                LogUtil.e("Exception", "异常信息打印：" + e.getMessage());
            }
        }
    }

    /**
     * Second step: sends one APDU built from the card's 0015 file over the reader on a worker
     * thread, judges the PIN state from the reply's status word, then always continues to
     * initCardReader.
     */
    private void verifyPin() {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                List<ApduCommand> commands = new ArrayList<ApduCommand>();
                // The list holds exactly one command, so the code reads only index 0 of the
                // replies below.
                commands.add(new ApduCommand(CardDataUtil.buildCommand(cardInfo.getFile0015()), true, false));
                final List<ApduCommand> responses = BtDeviceManager.instance().executePbocCmds(commands);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null reply list means the exchange failed; it costs 10 points, the
                        // same as a locked card.
                        if (responses != null) {
                            String status = responses.get(0).getResponseStatus();
                            LogUtil.i("DeviceCheckActivity", "verifyPin: " + status);
                            // Status word 6983 is ISO 7816-4's "authentication method blocked",
                            // shown here as a locked card; any other status word counts as normal.
                            if ("6983".equals(status)) {
                                mTvCardPinStatus.setText("卡已被锁");
                                deductScore(10);
                                mTvCardPinStatus.setTextColor(getResources().getColor(R.color.red));
                                mLlCardPin.setVisibility(View.VISIBLE);
                            } else {
                                mTvCardPinStatus.setText("正常");
                                mLlCardPin.setVisibility(View.GONE);
                            }
                        } else {
                            deductScore(10);
                            mTvCardPinStatus.setText("检测失败");
                            mLlCardPin.setVisibility(View.VISIBLE);
                            mTvCardPinStatus.setTextColor(getResources().getColor(R.color.red));
                        }
                        // Runs in both branches so the OBU checks follow whatever the PIN result
                        // was.
                        initCardReader();
                    }
                });
            }
        });
    }

    /**
     * Rejects reader names that contain either of two markers or start with "3602" or "JX02";
     * every other name is accepted.
     */
    private boolean isSupportedDevice(String deviceName) {
        if (deviceName.contains("Artc_Wechat")) {
            return false;
        }
        if (deviceName.contains("路港通")) {
            return false;
        }
        if (deviceName.startsWith("3602")) {
            return false;
        }
        if (deviceName.startsWith("JX02")) {
            return false;
        }
        return true;
    }

    @OnClick(R.id.iv_back)
    public void back() {
        // Leaving is refused while a check runs, since its callbacks would otherwise keep updating
        // this screen.
        if (checking) {
            ToastUtil.show(context, "正在检测中,请稍候...");
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_check);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.color_4B9FFD));
        ButterKnife.bind(this);
        initDialog();
        // Sets a flag inherited from BaseCardReaderActivity before any device connects.
        showChangeButton = false;
        PreferenceUtil.putBoolean("x4", true);
    }

    /**
     * Returns true for every key, so no key event reaches default handling; only the back key gets
     * special treatment.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!checking) {
                finish();
            } else {
                ToastUtil.show(context, "正在检测中,请稍候...");
            }
        }
        return true;
    }

    @OnClick(R.id.btn_check)
    public void onViewClicked() {
        if (checking) {
            ToastUtil.show(context, "正在检测中,请稍后再试");
        } else {
            // Starting the reader leads to onDeviceReady, which begins the check chain.
            startCardReader();
        }
    }

    /**
     * The button is shown only inside showObuDialog's card-read branch, so cardInfo is set
     * whenever it is visible there.
     */
    @OnClick(R.id.tv_recharge)
    public void recharge() {
        LogUtil.i("DeviceCheckActivity", "recharge: " + cardInfo.getType());
        // The type is checked again here, even though showObuDialog hides this button for non-22
        // cards.
        if (cardInfo.getType() == 22) {
            navigateTo(CardRechargeActivity.class);
        } else {
            ToastUtil.show(context, "不支持记账卡充值");
        }
    }

    @OnClick(R.id.tv_card_time_status_fail)
    public void toExtend() {
        navigateTo(CardExtendActivity.class);
    }

    /**
     * Subtracts from the shared score and re-renders it. Colour bands: 80–100 normal, 51–79
     * yellow, 50 and below red (for example, 55 is yellow and 50 is red).
     */
    private void deductScore(int scoreNum) {
        score -= scoreNum;
        mTvScore.setText("" + score);
        // The error hint appears as soon as any points are lost and hides again only when the
        // score is back at 100.
        if (score < 100) {
            tvErrorStepHint.setVisibility(View.VISIBLE);
        } else {
            tvErrorStepHint.setVisibility(View.GONE);
        }
        if (score >= 80) {
            mTvScore.setTextColor(getResources().getColor(R.color.tv_normal_color));
            mTvFen.setTextColor(getResources().getColor(R.color.tv_normal_color));
        } else if (score > 50) {
            mTvScore.setTextColor(getResources().getColor(R.color.tv_yellow_color));
            mTvFen.setTextColor(getResources().getColor(R.color.tv_yellow_color));
        } else {
            mTvScore.setTextColor(getResources().getColor(R.color.red));
            mTvFen.setTextColor(getResources().getColor(R.color.red));
        }
    }

    /**
     * Entry point of a check once the base class reports a connected reader.
     */
    @Override
    protected void onDeviceReady(BluetoothDevice device) {
        super.onDeviceReady(device);
        bindTitleViews();
        LogUtil.i("DeviceCheckActivity", "doOnObuReady: ");
        // An unsupported reader leaves checking false, so the user can retry with another device.
        if (!isSupportedDevice(device.getName())) {
            ToastUtil.show(context, "该设备暂不支持设备体检");
        } else {
            showGpsDialog();
            // Set after showGpsDialog returns; that method only starts the card read, so the flag
            // is set before the read's callbacks run.
            checking = true;
        }
    }

    /**
     * Asks the server to decode the OBU's vehicle data into a plate number, then queries the OBU's
     * account status. Every outcome ends in onConnectTimeout.
     */
    private void uploadObuInfo(ObuVehicleCipherInfo info) {
        Map<String, Object> map = new HashMap<>();
        // The map is used only to build the sign string; the same instruction code, coefficient
        // and content are also passed to queryPlateInfo as separate arguments.
        map.put("instructionCode", "101");
        map.put("coefficient", info.getCoefficient());
        map.put("content", info.getContent());
        String sign = ParamUtil.toParamString(map);
        ApiClient.getInstance().queryPlateInfo("101", sign, info.getCoefficient(), info.getContent(), new HttpCallback<PlateInfo>() {
            @Override
            public void onSuccess(Response<PlateInfo> response) {
                try {
                    // The decoded data string must be at least 42 characters: 24 hex characters
                    // from offset 18 make 12 bytes of plate text.
                    String cipherInfo = response.body().getData().getData();
                    String plateCode = cipherInfo.substring(18, 42);
                    // The plate bytes are decoded as GB2312 and trimmed, since the card's plate is
                    // trimmed before comparison in showObuDialog.
                    String str = new String(BaseUtil.hexStringToBytes(plateCode), "gb2312");
                    LogUtil.i("DeviceCheckActivity", "车牌号: " + str.trim());
                    plateNumber = str.trim();
                } catch (UnsupportedEncodingException e) {
                    LogUtil.e("Exception", "异常信息打印：" + e.getMessage());
                } finally {
                    // The OBU status query sits in finally, so it runs even when decoding the
                    // plate fails and plateNumber stays "".
                    ApiClient.getInstance().queryObuInfo(info.getCoefficient(), new HttpCallback<ObuInfo>() {
                        @Override
                        public void onSuccess(Response<ObuInfo> response) {
                            if (response.body() != null) {
                                ObuInfo obuInfo = response.body();
                                if (obuInfo != null) {
                                    llObuBlackStatus.setVisibility(View.GONE);
                                    LogUtil.i("DeviceCheckActivity", "getObuStatus" + obuInfo.getObuStatus());
                                    // Statuses 1, 2 and 3 all count as normal, 4 to 7 each cost 5
                                    // points with their own label, and any other value is shown as
                                    // failed without a deduction.
                                    switch (obuInfo.getObuStatus()) {
                                        case "1":
                                            //正常
                                            tvObuBlackStatus.setText("正常");
                                            tvObuBlackStatus.setTextColor(getResources().getColor(R.color.tv_normal_color));
                                            break;
                                        case "2":
                                            tvObuBlackStatus.setText("正常");
                                            tvObuBlackStatus.setTextColor(getResources().getColor(R.color.tv_normal_color));
                                            break;
                                        case "3":
                                            tvObuBlackStatus.setText("正常");
                                            tvObuBlackStatus.setTextColor(getResources().getColor(R.color.tv_normal_color));
                                            break;
                                        case "4":
                                            //黑名单
                                            tvObuBlackStatus.setText("黑名单");
                                            deductScore(5);
                                            llObuBlackStatus.setVisibility(View.VISIBLE);
                                            tvObuBlackStatus.setTextColor(getResources().getColor(R.color.red));
                                            break;
                                        case "5":
                                            //挂失
                                            tvObuBlackStatus.setText("挂失");
                                            deductScore(5);
                                            llObuBlackStatus.setVisibility(View.VISIBLE);
                                            tvObuBlackStatus.setTextColor(getResources().getColor(R.color.red));
                                            break;
                                        case "6":
                                            //注销
                                            tvObuBlackStatus.setText("注销");
                                            deductScore(5);
                                            llObuBlackStatus.setVisibility(View.VISIBLE);
                                            tvObuBlackStatus.setTextColor(getResources().getColor(R.color.red));
                                            break;
                                        case "7":
                                            //销毁
                                            tvObuBlackStatus.setText("销毁");
                                            deductScore(5);
                                            llObuBlackStatus.setVisibility(View.VISIBLE);
                                            tvObuBlackStatus.setTextColor(getResources().getColor(R.color.red));
                                            break;
                                        // An unknown status string shows the failure text but
                                        // costs no points, unlike the empty-body case below, which
                                        // costs 5.
                                        default:
                                            // 检测失败
                                            tvObuBlackStatus.setText("检测失败");
                                            llObuBlackStatus.setVisibility(View.VISIBLE);
                                            tvObuBlackStatus.setTextColor(getResources().getColor(R.color.red));
                                            break;
                                    }
                                } else {
                                    // 检测失败
                                    tvObuBlackStatus.setText("检测失败");
                                    llObuBlackStatus.setVisibility(View.VISIBLE);
                                    tvObuBlackStatus.setTextColor(getResources().getColor(R.color.red));
                                }
                            } else {
                                //检测失败
                                tvObuBlackStatus.setText("检测失败");
                                // An empty body is scored like a network error: 5 points.
                                deductScore(5);
                                llObuBlackStatus.setVisibility(View.VISIBLE);
                                tvObuBlackStatus.setTextColor(getResources().getColor(R.color.red));
                            }
                            // Runs for every status, so the card-status step always follows the
                            // OBU status check.
                            onConnectTimeout();
                        }

                        @Override
                        public void onError(Response<ObuInfo> response, String code, String message) {
                            LogUtil.d("DeviceCheckActivity", "错误信息:" + message);
                            tvObuBlackStatus.setText("检测失败");
                            deductScore(5);
                            tvObuBlackStatus.setTextColor(getResources().getColor(R.color.red));
                            llObuBlackStatus.setVisibility(View.VISIBLE);
                            onConnectTimeout();
                        }

                        @Override
                        public void onFailure(int errorcode, String message) {
                            LogUtil.d("DeviceCheckActivity", "错误信息:" + message);
                            tvObuBlackStatus.setText("检测失败");
                            deductScore(5);
                            tvObuBlackStatus.setTextColor(getResources().getColor(R.color.red));
                            llObuBlackStatus.setVisibility(View.VISIBLE);
                            onConnectTimeout();
                        }
                    });
                }
            }

            // On a plate lookup error the OBU status query is skipped and plateNumber stays "", so
            // showObuDialog reports the plate as not matching.
            @Override
            public void onError(Response<PlateInfo> response, String code, String message) {
                onConnectTimeout();
            }

            @Override
            public void onFailure(int errorcode, String message) {
                onConnectTimeout();
            }
        });
    }

    /**
     * Labels an abnormal card status for onConnectTimeout: codes 4, 5, 6, 7 and 12 get their own
     * text and any other code, including 0 from an empty response, gets the generic abnormal text.
     * Status 3 never reaches here because the caller treats it as normal.
     */
    private String cardStatusText(int status) {
        String statusText = "异常";
        switch (status) {
            case 4:
                statusText = "黑名单";
                break;
            case 5:
                statusText = "挂失";
                break;
            case 6:
                statusText = "注销";
                break;
            case 7:
                statusText = "销毁";
                break;
            case 12:
                statusText = "冻结";
                break;
        }
        return statusText;
    }
}
