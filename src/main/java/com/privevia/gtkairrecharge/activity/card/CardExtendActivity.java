/*
 * Runs the card validity extension flow for a card read either over NFC or through a Bluetooth OBU
 * box, with the choice persisted under the preference key "x4". A first pass with extendMode 0
 * only reads the card and shows its number, type, balance, plate and validity dates, and keeps
 * cardNo for later. Pressing the extend button sets extendMode to 1 and restarts the reader, so
 * the device-ready hooks call extendByMode instead. That path re-reads the card, checks that it is
 * the same card, and takes a random value from it. It then gets instructions from the server, runs
 * them on the card, and reports the card's responses to the server before opening the success
 * screen.
 */
package com.privevia.gtkairrecharge.activity.card;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.privevia.cards.ApduCommands;
import com.privevia.cards.BaseUtil;
import com.privevia.cards.CardInfo_GuoBiao;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.base.BaseCardReaderActivity;
import com.privevia.gtkairrecharge.net.api.HttpCallback;
import com.privevia.gtkairrecharge.net.api.ApiClient;
import com.privevia.gtkairrecharge.util.DateUtil;
import com.privevia.gtkairrecharge.util.PreferenceUtil;
import com.privevia.gtkairrecharge.util.ApduBytesUtil;
import com.privevia.gtkairrecharge.util.ToastUtil;
import com.privevia.gtkairrecharge.http.bean.ExtendCard;
import com.privevia.gtkairrecharge.http.model.BaseModel;
import com.privevia.gtkairrecharge.rsa.command.CommandParser;
import com.privevia.log.LogUtil;
import com.privevia.rechargesdk.frame.ApduCommand;
import com.privevia.rechargesdk.manager.BtDeviceManager;
import com.privevia.rechargesdk.manager.NfcDeviceManager;
import com.privevia.rechargesdk.utils.LogReporter;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 类的用途：卡延期
 */

public class CardExtendActivity extends BaseCardReaderActivity {
    /**
     * Each view field is injected by ButterKnife.bind in onCreate, so none of them may be touched
     * before that call.
     */
    @BindView(R.id.btn_read_card_extend)
    Button mBtnReadCardExtend;
    @BindView(R.id.iv_device_icon)
    ImageView mIvDeviceIcon;
    @BindView(R.id.tv_exchange_device)
    TextView mTvExchangeDevice;
    @BindView(R.id.tv_exchange_device_tip)
    TextView mTvExchangeDeviceTip;
    @BindView(R.id.ll_read_card)
    LinearLayout mLlReadCard;
    @BindView(R.id.ll_card_info)
    LinearLayout mLlCardInfo;
    @BindView(R.id.ll_card_extend)
    LinearLayout mLlCardExtend;
    @BindView(R.id.tv_extend_start)
    TextView mTvExtendStart;
    @BindView(R.id.tv_extend_end)
    TextView mTvExtendEnd;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_card_number)
    TextView mTvCardNumber;
    @BindView(R.id.tv_card_type)
    TextView mTvCardType;
    @BindView(R.id.tv_card_balance_hint)
    TextView tvCardBalanceHint;
    @BindView(R.id.tv_card_balance)
    TextView mTvCardBalance;
    @BindView(R.id.tv_vel)
    TextView mTvVel;
    @BindView(R.id.tv_valid_date)
    TextView mTvValidDate;

    /** 卡信息类*/
    private CardInfo_GuoBiao cardInfo;
    /** 卡片模式 */
    private int extendMode = 0;
    /** 延期卡号 */
    private String extendCardNos = "1628220000022615,1628220000022609,1605220103031739,1545220000008998";
    /** 卡号 */
    private String cardNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_extend);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // Binding has to come before the three calls below, because each of them writes to the
        // bound views.
        ButterKnife.bind(this);
        // Sets the title text and makes the left title button close the screen.
        onConnectTimeout();
        // Shows the reader type stored in preferences on the switch control and the icon.
        initDialog();
        // Fills the proposed extension period: today until the same day three years ahead.
        initCardReader();
    }

    /**
     * 初始化标题栏
     */
    private void onConnectTimeout() {
        setTitleText(getString(R.string.title_card_extend));
        setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 设置延期日期信息
     */
    private void initCardReader() {
        String strDate = DateUtil.format(new Date(), DateUtil.PATTERN_EXTEND_DATE);
        Calendar c = Calendar.getInstance();
        // Calendar is lenient by default, so a day missing from the target year rolls into the
        // next month rather than throwing.
        c.set(Calendar.YEAR, c.get(Calendar.YEAR) + 3);
        String endDate = DateUtil.format(c.getTime(), DateUtil.PATTERN_EXTEND_DATE);
        mTvExtendStart.setText(strDate);
        mTvExtendEnd.setText(endDate);
    }

    /**
     * 根据缓存设置设备信息
     */
    private void initDialog() {
        // An unset key counts as true, so the OBU box is the default reader and NFC is shown only
        // after the user has switched.
        if (PreferenceUtil.getBoolean("x4", true)) {
            mTvExchangeDevice.setText(getString(R.string.tv_device_obu));
            mTvExchangeDeviceTip.setText(getString(R.string.tv_device_obu_tip));
            mTvExchangeDevice.setBackground(getResources().getDrawable(R.drawable.bg_tv_device_obu));
            mIvDeviceIcon.setBackground(getResources().getDrawable(R.drawable.bindingcard_auto_obu_top));
        } else {
            mTvExchangeDevice.setText(getString(R.string.tv_device_nfc));
            mTvExchangeDeviceTip.setText(getString(R.string.tv_device_nfc_tip));
            mTvExchangeDevice.setBackground(getResources().getDrawable(R.drawable.bg_tv_device_nfc));
            mIvDeviceIcon.setBackground(getResources().getDrawable(R.drawable.bindingcard_auto_nfc_top));
        }
    }


    /**
     * 更换设备
     *
     */
    @OnClick(R.id.tv_exchange_device)
    public void exchangeDevice() {
        // Flips the reader choice and writes it back under "x4", so the next session and every
        // later read use the reader chosen here.
        if (PreferenceUtil.getBoolean("x4", true)) {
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


    //卡延期
    @OnClick(R.id.btn_read_card_extend)
    public void cardExtend() {
        // Prepends a label to the shared log operate text, so each tap adds another prefix to what
        // was stored before.
        BtDeviceManager.instance().logInfo.setOperate("读卡延长有效期：" + BtDeviceManager.instance().logInfo.getOperate());
        // From here on, every reader callback in this screen takes the extension path, because
        // nothing in this class sets extendMode back to 0.
        extendMode = 1;
        startCardReader();
    }

    //读卡
    @OnClick(R.id.btn_read_card_update)
    public void readCardVerify() {
        // Unlike cardExtend, this leaves extendMode as it is, so it only repeats the plain read
        // while extendMode is still 0.
        BtDeviceManager.instance().logInfo.setOperate("读卡延期：" + BtDeviceManager.instance().logInfo.getOperate());
        startCardReader();
    }

    /**
     * NFC读卡或延期
     */
    @Override
    protected void downloadCert() {
        // NFC reader hook: in extend mode it starts the NFC extension right away, otherwise it
        // performs a one-time read of the card information.
        if (extendMode == 1) {
            LogUtil.d("CardExtendActivity", "doOnObuReady:" + extendMode);
            extendByMode(1);
        } else {
            // readSuccess guards against the same tag being handled twice once a read has already
            // worked.
            if (readSuccess) {
                LogUtil.i("CardExtendActivity", "已经处理过TAG，出现重读不再处理");
                return;
            }
            showNfcDialog();
            setNfcTip("正在读卡...\n\n请勿移动卡片");
            // The card read is blocking I/O, so it runs on a worker thread and only the display
            // step goes back to the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final CardInfo_GuoBiao cardInfo = NfcDeviceManager.instance().getCardInformation();
                        // Set before the UI update is posted, so a tag that fires again while the
                        // screen is refreshing is ignored.
                        readSuccess = true;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onCardInfoRead(cardInfo);
                            }
                        });
                    } catch (Exception e) {
                        // On failure the shared log record gets this activity as context, an
                        // operate label and an NFC error text before it is reported; readSuccess
                        // stays false, so placing the card again retries.
                        LogUtil.e("Exception", "异常信息打印：" + e.getMessage());
                        BtDeviceManager.instance().logInfo.setContext(CardExtendActivity.this);
                        BtDeviceManager.instance().logInfo.setOperate("读卡延期：" + BtDeviceManager.instance().logInfo.getOperate());
                        BtDeviceManager.instance().logInfo.setErrorDes("NFC:" + "读卡失败");
                        LogReporter.getInstance().report(BtDeviceManager.instance().logInfo);
                        setNfcTip("读卡失败\n\n请重新贴卡");
                    }
                }
            }).start();
        }
    }

    /**
     * Mode 1 talks to NFC and mode 0 to the OBU box; both branches run the same steps and differ
     * only in the manager and the failure dialogs used.
     */
    private void extendByMode(int mode){
        //mode==1,NFC延期；mode==0,OBU延期
        //延期
        if (mode==1) {
            try {
                //NFC延期
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showNfcWriting("正在进行读卡延期");
                    }
                });
                // The card is read again because the card on the reader may have changed since the
                // first read; the result replaces the cardInfo field that confirmExtend later
                // uses.
                cardInfo = NfcDeviceManager.instance().getCardInformation();
                // cardNo comes from the earlier display read, so an extension is refused when
                // another card is now on the reader.
                if (cardInfo != null && !cardNo.equals(cardInfo.getCardNo())) {
                    throw new Exception("卡号不一致:原卡号：" + cardNo + "读卡号:" + cardInfo.getCardNo());
                }
                // Two commands are sent in one batch: the select from ApduCommands, then the
                // command whose reply holds the random value.
                List<ApduCommand> commands = new ArrayList<>();
                ApduCommand selectApdu = new ApduCommand(ApduCommands.selectCommand(), false, false);
                ApduCommand getRandomApdu = new ApduCommand("0084000004", true, false);
                commands.add(selectApdu);
                commands.add(getRandomApdu);
                List<ApduCommand> responses = NfcDeviceManager.instance().executePbocCmds(commands);
                // Takes the first 8 hex characters (4 bytes) of the second response as the random
                // value that the server needs to build the instructions.
                String random = responses.get(1).getResponseHex().substring(0, 8);

                String cardId = cardInfo.getCardNo();
                int areaId = cardInfo.getNetworkNo();
                String startTime = cardInfo.getStartTime();
                String endTime = cardInfo.getEndTime();
                //nfc延期
                String area = "" + areaId;
                // Hands everything to the server request with mode 1, so every later step uses NFC
                // and the NFC failure dialogs.
                fetchExtendInstructions(1, area, cardId, random, startTime, endTime);

            } catch (Exception e) {
                // Any error here, including a card number mismatch, is logged, reported as an NFC
                // read failure and shown as a request to place the card again.
                LogUtil.e("Exception", "异常信息打印：" + e.getMessage());
                BtDeviceManager.instance().logInfo.setContext(CardExtendActivity.this);
                BtDeviceManager.instance().logInfo.setOperate("读卡延长有效期：" + BtDeviceManager.instance().logInfo.getOperate());
                BtDeviceManager.instance().logInfo.setErrorDes("NFC:" + "读卡失败");
                LogReporter.getInstance().report(BtDeviceManager.instance().logInfo);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showNfcFailure("读卡失败\n\n请重新贴卡");
                    }
                });
            }
        }
        if (mode==0) {
            try {
                //OBU延期
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showObuWriting("正在进行读卡延期");
                    }
                });
                // Same check as the NFC branch, but the card is read through the Bluetooth box.
                cardInfo = BtDeviceManager.instance().getCardInformation();
                if (cardInfo != null && !cardNo.equals(cardInfo.getCardNo())) {
                    throw new Exception("卡号不一致:原卡号：" + cardNo + "读卡号:" + cardInfo.getCardNo());
                }
                List<ApduCommand> commands = new ArrayList<>();
                ApduCommand selectApdu = new ApduCommand(ApduCommands.selectCommand(), false, false);
                ApduCommand getRandomApdu = new ApduCommand("0084000004", true, false);
                commands.add(selectApdu);
                commands.add(getRandomApdu);
                // The batch is the same select and random pair; the second reply's first 8 hex
                // characters become the random value.
                List<ApduCommand> responses = BtDeviceManager.instance().executePbocCmds(commands);
                String random = responses.get(1).getResponseHex().substring(0, 8);

                String cardId = cardInfo.getCardNo();
                int areaId = cardInfo.getNetworkNo();
                String startTime = cardInfo.getStartTime();
                String endTime = cardInfo.getEndTime();
                //OBU延期
                String area = "" + areaId;
                fetchExtendInstructions(0, area, cardId, random, startTime, endTime);

            } catch (Exception e) {
                // The OBU branch only logs and shows the read failure; it sends no LogReporter
                // report.
                LogUtil.e("Exception", "异常信息打印：" + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showObuReadFailure("读卡失败");
                    }
                });

            }
        }
    }

    /**
     * 确认延期
     *
     * @param mode
     * @param fullCmds
     * @param responses
     */
    private void confirmExtend(final int mode, final String fullCmds, final List<ApduCommand> responses) {
        // Sends the full hex response string to the server to confirm the extension; the card has
        // already run the instructions by the time this is called.
        ApiClient.getInstance().updateExtendRechargeCard(fullCmds, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> httpResponse) {
                try {
                    // For the OBU the box is asked to stay on for 120 before more work is done,
                    // with the same argument as the other keep-alive calls.
                    if (mode == 0) BtDeviceManager.instance().enableBoxKeep(120);
                    // Updates cardInfo from the second response of the executed instruction list,
                    // so the success screen shows the validity dates written to the card.
                    cardInfo.read0015(responses.get(1).getResponse());
                } catch (Exception e) {
                    LogUtil.e("Exception", "异常信息打印：" + e.getMessage());
                    if (mode == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showObuFailure("卡延期失败");
                            }
                        });

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showNfcFailure("卡延期失败\n\n请重新贴卡");
                            }
                        });

                    }
                }

                // Packs number, plate, type, balance and the new validity dates for the success
                // screen; finish() then removes this screen from the back stack.
                Bundle data = new Bundle();
                data.putString("cardNo", cardInfo.getCardNo());
                data.putString("cardVel", cardInfo.getVehPlane());
                data.putInt("cardType", cardInfo.getType());
                data.putLong("cardBalance", cardInfo.getBalance());
                data.putString("startTime",cardInfo.getStartTime());
                data.putString("endTime",cardInfo.getEndTime());
                navigateTo(ExtendCardSuccessActivity.class, data);
                finish();
            }

            @Override
            public void onFailure(Response<BaseModel> httpResponse, String errorCode, final String errorMsg) {
                // The server's message is shown in the dialog for the active reader; the NFC form
                // also asks the user to place the card again.
                if (mode == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showObuFailure(errorMsg);
                        }
                    });

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showNfcFailure(errorMsg + "\n\n请重新贴卡");
                        }
                    });

                }
            }

            @Override
            public void onError(int errorType, final String errorMsg) {
                // A transport error is handled the same way as a server failure, showing errorMsg
                // in the dialog for the active reader.
                if (mode == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showObuFailure(errorMsg);
                        }
                    });

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showNfcFailure(errorMsg + "\n\n请重新贴卡");
                        }
                    });

                }
            }
        });
    }

    @Override
    protected void onDeviceReady(BluetoothDevice device) {
        // Bluetooth hook: once the OBU box is connected, it either reads or extends, depending on
        // extendMode.
        isGpsEnabled();
    }

    /**
     * OBU就绪后读卡或延期
     */
    private void isGpsEnabled() {
        // In extend mode the OBU extension runs on the thread that called this hook, unlike the
        // read branch below, which starts its own thread.
        if(extendMode==1){
            extendByMode(0);
        } else {
            LogUtil.d("CardExtendActivity", "CardExtend:"+"doOnObuReady");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Keeps the box powered for 120 so that it does not switch off during the
                    // read.
                    BtDeviceManager.instance().enableBoxKeep(120);
                    final CardInfo_GuoBiao cardInfo = BtDeviceManager.instance().getCardInformation();
                    // A missing card or a missing file 0015 both count as a failed read; the read
                    // then stops before anything is shown.
                    if (cardInfo == null || cardInfo.getFile0015() == null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showObuReadFailure("读卡失败");
                            }
                        });
                        return;
                    }
                    // After a good read the box is disconnected, so the extend step has to connect
                    // again and comes back through onDeviceReady.
                    BtDeviceManager.instance().disConnectDevice();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onCardInfoRead(cardInfo);
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * 显示卡信息
     *
     * @param info
     */
    @Override
    public void onCardInfoRead(CardInfo_GuoBiao info) {
        // Hides the read prompt and shows the card details and the extension panel.
        super.onCardInfoRead(info);
        mLlReadCard.setVisibility(View.GONE);
        mLlCardExtend.setVisibility(View.VISIBLE);
        // Keeps the number so that extendByMode can check that the card being extended is the one
        // shown here.
        cardNo = info.getCardNo();
        // The network number is prefixed to a 16-digit card number (a 江西 or 贵州 card's already holds
        // it) and a space is put after every 4 characters, so "1234567890" becomes "1234 5678 90". A
        // length that is a multiple of 4 ends with a space.
        String strNumber = info.getCardNo().length() > 16 ? info.getCardNo() : info.getNetworkNo() + info.getCardNo();
        strNumber = strNumber.replaceAll("(.{" + 4 + "})", "$1 ");
        mTvCardNumber.setText(strNumber);
        // Type 22 is shown as a prepaid card and 23 as a debit card; for any other type the type
        // line is hidden.
        if (info.getType() == 22) {//CARD_TYPE_PRE
            mTvCardType.setText(getString(R.string.card_type) + getString(R.string.prepay_card));
        } else if (info.getType() == 23) {//CARD_TYPE_DEBIT
            mTvCardType.setText(getString(R.string.card_type) + getString(R.string.debit_card));
        } else {
            mTvCardType.setVisibility(View.GONE);
        }
        // Only prepaid cards (type 22) show a balance; the value is passed to
        // BaseUtil.fenToYuanStr before it is formatted with the rmb string.
        if (info.getType() == 22) {
            tvCardBalanceHint.setVisibility(View.VISIBLE);
            mTvCardBalance.setVisibility(View.VISIBLE);
            mTvCardBalance.setText(getString(R.string.rmb, BaseUtil.fenToYuanStr(info.getBalance())));
        } else {
            tvCardBalanceHint.setVisibility(View.GONE);
            mTvCardBalance.setVisibility(View.GONE);
        }
        mTvVel.setText(info.getVehPlane());
        // Card dates are converted from the card pattern to the display pattern; the expiry check
        // below parses endDate in this display form as yyyy-MM-dd.
        String startDate = DateUtil.convert(info.getStartTime(), DateUtil.PATTERN_CARD_DATE, DateUtil.PATTERN_DISPLAY_DATE);
        String endDate = DateUtil.convert(info.getEndTime(), DateUtil.PATTERN_CARD_DATE, DateUtil.PATTERN_DISPLAY_DATE);
        mTvValidDate.setText(getString(R.string.date, startDate, endDate));
        //测试卡号或按结束日期判断可延期的卡允许延期，否则提示卡片还在有效期内
        if (info.getCardNo() != null && extendCardNos.contains(info.getCardNo())) {
            // A card whose number is found in extendCardNos may be extended whatever its dates;
            // contains tests the whole comma-separated text, so any part of that text matches.
            mTvTip.setText("延长卡片有效期");
            mBtnReadCardExtend.setEnabled(true);
            mBtnReadCardExtend.setClickable(true);
        } else if (DateUtil.isExpired(endDate, "yyyy-MM-dd")) {
            // An expired card may be extended too, and the panel keeps the three-year period
            // filled in by initCardReader.
            mTvTip.setText("延长卡片有效期");
            mBtnReadCardExtend.setEnabled(true);
            mBtnReadCardExtend.setClickable(true);
        } else {
            // A card that is still valid cannot be extended, so the button is turned off.
            mTvTip.setText("卡片还在有效期内");
            // In this case the period fields show the card's current validity instead of the
            // proposed three-year period.
            mTvExtendStart.setText(DateUtil.convert(startDate, DateUtil.PATTERN_DISPLAY_DATE, DateUtil.PATTERN_EXTEND_DATE));
            mTvExtendEnd.setText(DateUtil.convert(endDate, DateUtil.PATTERN_DISPLAY_DATE, DateUtil.PATTERN_EXTEND_DATE));
            mBtnReadCardExtend.setEnabled(false);
            mBtnReadCardExtend.setClickable(false);
        }
    }

    /**
     * 获取延期交易指令
     *
     * @param mode
     * @param areaId
     * @param cardNo
     * @param random
     * @param startDate
     * @param endDate
     */
    private void fetchExtendInstructions(final int mode, final String areaId, final String cardNo, final String random, final String startDate, final String endDate) {
        //测试卡号使用固定的起止日期
        String strSdate = startDate;
        String strEdate = endDate;
        // For numbers found in extendCardNos the fixed start and end dates below are sent instead
        // of the dates read from the card.
        if (cardNo != null && extendCardNos.contains(cardNo)) {
            strSdate = "20150412";
            strEdate = "20160412";
        }
        LogUtil.i("CardExtendActivity", "random:" + random);
        // The server builds the card instructions from the network number, card number, random
        // value and dates.
        ApiClient.getInstance().getExtendInstructions(String.valueOf(areaId), cardNo, random, strSdate, strEdate, new HttpCallback<ExtendCard>() {
            @Override
            public void onSuccess(Response<ExtendCard> httpResponse) {
                // The instructions arrive as one hex string, which is turned into bytes and split
                // into separate commands by CommandParser.
                String fullCmds = httpResponse.body().getInstructions();
                List<ApduCommand> cmds = CommandParser.parseCommands(BaseUtil.hexStringToBytes(fullCmds));
                List<ApduCommand> responses;
                if (mode == 0) {
                    // The box is kept on for 120 before the OBU batch so that it stays up while
                    // the commands run.
                    BtDeviceManager.instance().enableBoxKeep(120);
                    responses = BtDeviceManager.instance().executePbocCmds(cmds);
                } else {
                    try {
                        responses = NfcDeviceManager.instance().executePbocCmds(cmds);
                    } catch (Exception e) {
                        LogUtil.e("Exception", "异常信息打印：" + e.getMessage());
                        responses = null;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showNfcFailure("卡延期失败\n\n请重新贴卡");
                            }
                        });
                    }
                }
                // A null response list from either reader means the instructions did not run, so a
                // failure dialog for that mode is shown and nothing is sent to the server.
                if (responses == null) {
                    if (mode == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showObuFailure("卡延期失败");
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showNfcFailure("卡延期失败\n\n请重新贴卡");
                            }
                        });
                    }
                    return;
                }
                // All responses are joined and turned into one hex string, which is also what
                // confirmExtend sends to the server.
                byte[] rspBytes = ApduBytesUtil.toBytes(responses);
                String rspStr = BaseUtil.bytesToHexString(rspBytes);
                // Only the last four hex digits are tested, which is the status word of the final
                // command; 9000 is the ISO 7816 success status.
                if (rspStr.endsWith("9000")) {
                    confirmExtend(mode, rspStr, responses);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showObuFailure("卡延期失败");
                        }
                    });
                }
            }

            @Override
            public void onFailure(Response<ExtendCard> httpResponse, final String errorCode, final String errorMsg) {
                // Error code "44" is handled apart from other failures: a toast with the server
                // message, the tip dialog closed, and the title views and default error tips
                // restored instead of a reader failure dialog.
                if ("44".equals(errorCode)) {
                    ToastUtil.showToast(CardExtendActivity.this,errorMsg);
                    dismissTipDialog();
                    bindTitleViews();
                    showDefaultErrorTips();
                } else if (mode == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showObuFailure(errorMsg);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showNfcFailure(errorMsg + "\n\n请重新贴卡");
                        }
                    });

                }
            }

            @Override
            public void onError(int errorType, final String errorMsg) {
                // Transport errors use the same dialogs as other server failures; the NFC form
                // asks the user to place the card again.
                if (mode == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showObuFailure(errorMsg);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showNfcFailure(errorMsg + "\n\n请重新贴卡");
                        }
                    });

                }
            }
        });
    }
}
