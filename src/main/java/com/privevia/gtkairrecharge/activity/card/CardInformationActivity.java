/*
 * Shows a toll card's details and account balance after reading it over NFC or a Bluetooth OBU
 * device, and warns about abnormal load orders found on the server. On creation it sets the title,
 * sets the device toggle from the "x4" preference and queries those orders; their dialog leads to
 * a repair or list screen. downloadCert (NFC) and onDeviceReady (Bluetooth) read the card on a
 * worker thread and pass it to onCardNoRead, which queries the balance by card number. The reply
 * either shows the balance at once or first reads and uploads trade records, and a failed query
 * falls back to a balance cached in preferences.
 */
package com.privevia.gtkairrecharge.activity.card;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.privevia.cards.BaseUtil;
import com.privevia.cards.CardInfo_GuoBiao;
import com.privevia.cards.TradeRecord;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.base.BaseCardReaderActivity;
import com.privevia.gtkairrecharge.net.api.ApiClient;
import com.privevia.gtkairrecharge.net.api.HttpCallback;
import com.privevia.gtkairrecharge.util.DateUtil;
import com.privevia.gtkairrecharge.util.DialogUtil;
import com.privevia.gtkairrecharge.util.PreferenceUtil;
import com.privevia.gtkairrecharge.util.ToastUtil;
import com.privevia.gtkairrecharge.http.bean.BalanceBean;
import com.privevia.gtkairrecharge.http.bean.LoadOrder;
import com.privevia.gtkairrecharge.http.model.BaseModel;
import com.privevia.gtkairrecharge.http.model.DataListModel;
import com.privevia.log.LogUtil;
import com.privevia.rechargesdk.manager.BtDeviceManager;
import com.privevia.rechargesdk.manager.NfcDeviceManager;
import com.privevia.rechargesdk.utils.LogReporter;
import com.privevia.rechargesdk.utils.ThreadUtil;

import retrofit2.Response;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * readSuccess, context, startCardReader and the dialog helpers are not declared here, so they come
 * from BaseCardReaderActivity. The "x4" preference selects Bluetooth OBU (true, the default) or
 * NFC, and both the toggle and TradeRecordsReader read it.
 */
public class CardInformationActivity extends BaseCardReaderActivity {
    private static final String TAG = "CardInformationActivity";
    @BindView(R.id.tv_exchange_device)
    TextView mTvExchangeDevice;
    @BindView(R.id.tv_exchange_device_tip)
    TextView mTvExchangeDeviceTip;
    @BindView(R.id.btn_read_card)
    Button mBtnReadCard;
    @BindView(R.id.btn_read_card_again)
    Button mBtnReadCardAgain;
    @BindView(R.id.ll_read_card)
    LinearLayout mLlReadCard;
    @BindView(R.id.tv_card_number)
    TextView mTvCardNumber;
    @BindView(R.id.tv_card_type)
    TextView mTvCardType;
    @BindView(R.id.tv_user_balance)
    TextView mTvUserBalance;
    @BindView(R.id.tv_valid_date)
    TextView mTvValidDate;
    @BindView(R.id.lv_card_records)
    ListView mLvCardRecords;
    @BindView(R.id.ll_card_information)
    LinearLayout mLlCardInformation;
    @BindView(R.id.tv_vel)
    TextView mTvVel;
    @BindView(R.id.tv_query_date)
    TextView mTvQueryDate;
    @BindView(R.id.tv_card_balance)
    TextView mTvCardBalance;
    @BindView(R.id.ll_card_info)
    LinearLayout mLlCardInfo;
    @BindView(R.id.iv_device_icon)
    ImageView mIvDeviceIcon;
    @BindView(R.id.tv_card_balance_hint)
    TextView tvCardBalanceHint;

    /**
     * Holds the last card read by either path. It is written on a worker thread and read later on
     * the UI thread by onCardNoRead, showBalance and showCachedBalance.
     */
    private CardInfo_GuoBiao cardInfo;
    private Dialog exceptionDialog;
    /**
     * Holds the abnormal orders from the last successful query. It stays null until that query
     * succeeds and is only acted on when non-empty.
     */
    private List<LoadOrder> loadOrders;
    /**
     * Set in onCardNoRead, so the error-view retry in initDialog repeats the balance query for the
     * same card.
     */
    private String cardNo;

    /**
     * 查询异常留白订单
     */
    private void isGpsEnabled() {
            // The reply is logged even when the activity is paused. Errors and failures are
            // ignored, so no dialog appears and loadOrders is left unchanged.
            ApiClient.getInstance().queryLoadOrders("", "99", "1", "20",
                    new HttpCallback<DataListModel<LoadOrder>>() {
                        @Override
                        public void onSuccess(Response<DataListModel<LoadOrder>> response) {
                            LogUtil.i(TAG, "doOnSuccess: " + (null == response.body().getObject() ? 0 : response.body().getObject().size()));
                            // isResumed is false between onPause and onResume, so a late reply
                            // does not open the dialog over another screen. In that case
                            // loadOrders is not stored either.
                            if (!isResumed) return;

                            loadOrders = response.body().getObject();
                            // A null or empty list means there are no abnormal orders, and no
                            // dialog is shown.
                            if (null != loadOrders && loadOrders.size() > 0) {
                                showExceptionDialog();
                            }
                        }

                        @Override
                        public void onError(int code, String message) {
                        }

                        @Override
                        public void onFailure(Response<DataListModel<LoadOrder>> response, String errorCode, String message) {
                        }
                    });
    }

    /**
     * 立即处理异常
     */
    private void onConnectTimeout() {
        // Nothing happens when the list is null or empty. One order goes straight to
        // WriteCardFixActivity with its card number, out amount and order number, while two or
        // more go to ExceptionOrderActivity with the whole list. Either way this screen finishes.
        if (null != loadOrders && loadOrders.size() > 0) {
            if (loadOrders.size() == 1) {
                LoadOrder order = loadOrders.get(0);
                Intent intent = new Intent(context, WriteCardFixActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("cardNo", order.getCardNo());
                bundle.putString("money", order.getOutAmount());
                bundle.putString("billNo", order.getLoadOrderNo());
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent();
                intent.setClass(context, ExceptionOrderActivity.class);
                // The list is passed as a Serializable extra, so its implementation has to be
                // serializable for the intent to carry it.
                intent.putExtra("orders", (Serializable) loadOrders);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * 按卡号查询账户余额
     */
    private void initCardReader() {
            // Called from onCardNoRead after a read and from the error-view retry, so cardNo must
            // already be set.
            ApiClient.getInstance().queryBalance(cardNo,
                    new HttpCallback<BalanceBean>() {
                        @Override
                        public void onSuccess(Response<BalanceBean> response) {
                            // When readSuccess is true the card was already handled, so records
                            // are not read again. Otherwise a getTradeInfo of "N" skips the record
                            // read, and any other value, including null, reads and uploads the
                            // trade records before the balance is shown.
                            if (readSuccess) {
                                showBalance(response);
                            } else {
                                if ("N".equals(response.body().getGetTradeInfo())) {
                                    showBalance(response);
                                } else {
                                    readTradeRecords(response);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Response<BalanceBean> response, String errorCode, String msg) {
                            // Only this server message gets the invalid-card toast. Every failure
                            // still falls back to the cached balance with error type 1.
                            if ("未找到卡资金账户".equals(msg)){
                                ToastUtil.showToast(context,"无效赣通卡，请确认该卡是否正常发行或已注销");
                            }
                            showCachedBalance(1);
                        }

                        @Override
                        public void onError(int code, String errorMsg) {
                            // Type 2 selects the network error view when no cached balance exists.
                            showCachedBalance(2);
                        }
                    });
    }

    private void initDialog() {
        setTitleText(getString(R.string.title_info_query));
        // Pressing the error view retries only the balance query, not the card read.
        setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initCardReader();
            }
        });
    }

    /**
     * 按当前读卡方式设置切换设备按钮
     */
    private void showGpsDialog() {
        // With the default of true the Bluetooth OBU labels are shown until the user switches.
        // exchangeDevice writes the opposite branch's labels and flips the flag, so the two
        // methods must stay in step.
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

    private void showExceptionDialog() {
        // Dismissing and dropping an open dialog first keeps repeated queries from stacking
        // dialogs on top of each other.
        if (null != exceptionDialog && exceptionDialog.isShowing()) {
            exceptionDialog.dismiss();
            exceptionDialog = null;
        }
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_order_exception, null);
        exceptionDialog = DialogUtil.createDialog(context, v);
        TextView tvMessage = v.findViewById(R.id.tv_message);

        // The prefix "您有 " is three characters long, so the count starts at index 3. With 12
        // orders str is "12": indices 0–3 are grey at 15sp, 3–5 red at 20sp, and 5 to the end grey
        // at 15sp again.
        String str = "" + loadOrders.size();
        SpannableStringBuilder builder = new SpannableStringBuilder("您有 ");
        // 设置字体的颜色
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#4A4A4A")), 0, 3, Spannable
                .SPAN_EXCLUSIVE_INCLUSIVE);
        // 设置字体的尺寸（sp单位）
        builder.setSpan(new AbsoluteSizeSpan(15, true), 0, 3, Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE);

        builder.append(str);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 3, builder.length(), Spannable
                .SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(20, true), 3, builder.length(), Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(" 条圈存记录异常,请及时修复,\n以免影响资金正常圈存到赣通卡\n或发票打印！");
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#4A4A4A")), str.length() + 3, builder.length(), Spannable
                .SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(15, true), 3 + str.length(), builder.length(), Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE);

        tvMessage.setText(builder);

        Button handle = (Button) v.findViewById(R.id.btn_handle);
        ImageView ivClose = (ImageView) v.findViewById(R.id.iv_close);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only hides the dialog. loadOrders is kept, so the orders stay pending.
                exceptionDialog.dismiss();
            }
        });
        handle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exceptionDialog.dismiss();
                // The dialog is dismissed before onConnectTimeout starts the next screen and
                // finishes this one.
                onConnectTimeout();
            }
        });
        // The dialog is skipped if the activity is already finishing. Back presses and outside
        // taps cannot cancel it, so only the close icon and the handle button close it.
        if (!isFinishing()) {
            exceptionDialog.setCancelable(false);
            exceptionDialog.setCanceledOnTouchOutside(false);
            exceptionDialog.show();
        }
    }

    @OnClick(R.id.tv_exchange_device)
    public void exchangeDevice() {
        // Flips the read mode: true (OBU) becomes false (NFC) and the reverse. It updates the same
        // views as showGpsDialog and stores the new value for later reads and for
        // TradeRecordsReader.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_information);
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.white));
        // Binding must follow setContentView and precede showGpsDialog, which writes to the bound
        // views.
        ButterKnife.bind(this);
        initDialog();
        showGpsDialog();
        // The abnormal-order query runs on every creation, independent of any card read.
        isGpsEnabled();
    }

    /**
     * Starts as true because onCreate sends the order query before the first onResume. The query
     * callback reads this flag to decide whether to show the dialog.
     */
    private boolean isResumed = true;
    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
    }

    @OnClick(R.id.btn_read_card)
    public void readCard() {
        // The read result arrives later, through downloadCert for NFC or onDeviceReady for
        // Bluetooth.
        startCardReader();
    }

    @OnClick(R.id.btn_read_card_again)
    public void readCardAgain() {
        // Clearing readSuccess lets the next downloadCert handle a card again. It also makes the
        // next balance reply read trade records again, unless the server returns "N".
        mLlReadCard.setVisibility(View.VISIBLE);
        mLlCardInformation.setVisibility(View.GONE);
        readSuccess = false;
    }

    @Override
    protected void downloadCert() {
        // Within this class readSuccess is only cleared by readCardAgain, so repeated NFC
        // detections are ignored until the user asks to read again.
        if (readSuccess) {
            LogUtil.i(TAG, "已经处理过TAG，出现重读不再处理");
            return;
        }
        showNfcDialog();
        setNfcTip("正在读卡查询...\n\n请勿移动卡片");
        // The chip read runs on a worker thread. cardInfo is stored before the hand-off, so the UI
        // methods that follow can read it.
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    cardInfo = NfcDeviceManager.instance().getCardInformation();
                    // A successful NFC read records "is_support" as true.
                    PreferenceUtil.putBoolean("is_support", true);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onCardNoRead(cardInfo);
                        }
                    });
                } catch (Exception e) {
                    LogUtil.e("Exception", "异常信息打印：" + e.getMessage());
                    // On failure the Bluetooth manager's shared log record is tagged with this
                    // activity, gets a "读卡：" prefix on its operation and an NFC error description,
                    // and is reported. The tip then asks for the card again and the dialog stays
                    // open.
                    BtDeviceManager.instance().logInfo.setContext(CardInformationActivity.this);
                    BtDeviceManager.instance().logInfo.setOperate(
                            "读卡：" +
                                    BtDeviceManager.instance().logInfo.getOperate());
                    BtDeviceManager.instance().logInfo.setErrorDes("NFC:读卡失败");
                    LogReporter.getInstance().report(BtDeviceManager.instance().logInfo);
                    setNfcTip("读卡失败\n\n请重新贴卡");
                }
            }
        });
    }

    /**
     * Called when the balance query fails. The cached balance and date come from the last
     * successful showBalance, and the fixed keys do not include the card number.
     */
    private void showCachedBalance(int balanceErrorType) {
        showDefaultErrorTips();
        bindTitleViews();
        String balanceLongValue = PreferenceUtil.getString("x17", "");
        String queryValue = PreferenceUtil.getString("x18", "");

        // Both values must be present, otherwise the error view is shown. Long.valueOf throws if
        // the cached balance is not a whole number.
        if (!TextUtils.isEmpty(balanceLongValue) && !TextUtils.isEmpty(queryValue)) {
            onCardInfoRead(cardInfo);
            mTvUserBalance.setText(getString(R.string.rmb, BaseUtil.fenToYuanStr(Long.valueOf
                    (balanceLongValue))));
            mTvQueryDate.setText(queryValue);
        } else {
            // Type 1 comes from a server failure and shows the data error. Any other value, here 2
            // from a connection error, shows the network error.
            if (balanceErrorType == 1) {
                showDataError();
            } else {
                showNetworkError();
            }
        }
    }

    /**
     * 上传交易记录
     */
    private void uploadTradeRecords(CardInfo_GuoBiao cardInfo) {
        // Each record with a terminal number becomes
        // "date|amount|type|tradeNo|terminal|overAmount", and records are joined with "@@". Two
        // valid records give "d1|a1|t1|n1|m1|o1@@d2|a2|t2|n2|m2|o2". Records without a terminal
        // number are skipped, and a null or empty list sends an empty string.
        StringBuilder sb = new StringBuilder();
        List<TradeRecord> records = cardInfo.getTradeRecords();
        if (records != null && records.size() != 0)
            for (int i = 0; i < records.size(); i++) {
                TradeRecord record = records.get(i);
                if (record != null && record.getTerminalNo() != null) {
                    StringBuilder sb1 = new StringBuilder();
                    sb1.append(record.getTradeDate());
                    sb1.append("|");
                    sb1.append(record.getTradeAmount() + "");
                    sb1.append("|");
                    sb1.append(record.getTradeType() + "");
                    sb1.append("|");
                    sb1.append(record.getTradeNo() + "");
                    sb1.append("|");
                    sb1.append(record.getTerminalNo());
                    sb1.append("|");
                    sb1.append(record.getOverAmount() + "");
                    if (i == records.size() - 1) {
                        sb.append(sb1.toString());
                    } else {
                        sb.append(sb1.toString());
                        sb.append("@@");
                    }
                }
            }
        // The upload is sent even when there are no records. Toasts are the only report of the
        // result, and TradeRecordsReader shows the balance on its own.
        ApiClient.getInstance().uploadTradeRecords(cardInfo.getVehPlane(), cardInfo.getCardNo(),
                cardInfo.getEndTime(), sb.toString(),
                new HttpCallback<BaseModel>() {
                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        LogUtil.d(TAG, "上传成功返回信息：" + response.message());
                        ToastUtil.showToast(context,"同步数据成功");
                    }

                    @Override
                    public void onFailure(Response<BaseModel> response, String errorCode, String msg) {
                        LogUtil.d(TAG, "上传失败返回信息：" + msg);
                        ToastUtil.showToast(context,"同步数据失败");
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        LogUtil.d(TAG, "链接错误返回信息：" + errorMsg);
                        ToastUtil.showToast(context,"同步数据失败");
                    }
                });
    }

    protected void onCardNoRead(CardInfo_GuoBiao cardInfo) {
        // Stores the number and starts the balance query. The card panel is not shown until the
        // balance reply or the cache fallback calls onCardInfoRead.
        cardNo = cardInfo.getCardNo();
        initCardReader();
    }

    private void showBalance(Response<BalanceBean> response) {
        // The card is rendered first, so the balance lands in a visible panel. The server balance
        // is parsed with Long.valueOf, so it must be a whole number.
        onCardInfoRead(cardInfo);
        String balanceValue = response.body().getBalance();
        mTvUserBalance.setText(getString(R.string.rmb, BaseUtil.fenToYuanStr(Long.valueOf(balanceValue))));

        // The query date is today in yyyy-MM-dd. Both values are cached under "x17" and "x18" for
        // showCachedBalance.
        String dateValue = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        mTvQueryDate.setText(dateValue);
        dismissTipDialog();
        PreferenceUtil.putString("x17", balanceValue);
        PreferenceUtil.putString("x18", dateValue);
    }

    @Override
    protected void onDeviceReady(BluetoothDevice device) {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // This runs on a worker thread, so enableBoxKeep is called before the read and
                    // the progress view is posted back to the UI thread.
                    BtDeviceManager.instance().enableBoxKeep(60);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showObuWriting("正在读卡查询");
                        }
                    });
                    cardInfo = BtDeviceManager.instance().getCardInformation();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A card is accepted only if it was read, has file 0015 data and has
                            // network number 3601. Anything else gets the invalid-card message and
                            // no balance query.
                            if (null == cardInfo || null == cardInfo.getFile0015() || cardInfo.getNetworkNo() != 3601) {
                                showObuReadFailure("无效赣通卡，请确认该卡是否正常发行或已注销");
                            } else {
                                onCardNoRead(cardInfo);
                            }
                        }
                    });
                } catch (Exception e) {
                    LogUtil.e("Exception", "异常信息打印：" + e.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Any exception thrown during the read shows a generic failure message
                            // instead.
                            showObuReadFailure("查询失败");
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onCardInfoRead(CardInfo_GuoBiao cardInfo) {
        // The base class handles the card first. Then the read prompt is hidden and the
        // information panel is shown.
        super.onCardInfoRead(cardInfo);
        mLlReadCard.setVisibility(View.GONE);
        mLlCardInformation.setVisibility(View.VISIBLE);
        // The network number is placed in front of a 16-digit card number (a 江西 or 贵州 card's
        // getCardNo() already holds it), and a space is added after every four characters. For
        // "3601" + "1234567890123456" the result is "3601 1234 5678 9012 3456 ", with a trailing
        // space when the length is a multiple of 4.
        String cardNumber = cardInfo.getCardNo().length() > 16 ? cardInfo.getCardNo() : cardInfo.getNetworkNo() + cardInfo.getCardNo();
        cardNumber = cardNumber.replaceAll("(.{4})", "$1 ");
        mTvCardNumber.setText(cardNumber);

        // Type 22 shows the prepaid label, type 23 the debit label, and any other type hides the
        // row.
        if (cardInfo.getType() == 22) {
            mTvCardType.setVisibility(View.VISIBLE);
            mTvCardType.setText(getString(R.string.card_type) + getString(R.string.prepay_card));
        } else if (cardInfo.getType() == 23) {
            mTvCardType.setVisibility(View.VISIBLE);
            mTvCardType.setText(getString(R.string.card_type) + getString(R.string.debit_card));
        } else {
            mTvCardType.setVisibility(View.GONE);
        }

        // The balance stored on the card is shown only for type 22. The server account balance is
        // shown separately in mTvUserBalance.
        if (cardInfo.getType() == 22) {
            tvCardBalanceHint.setVisibility(View.VISIBLE);
            mTvCardBalance.setVisibility(View.VISIBLE);
            mTvCardBalance.setText(getString(R.string.rmb, BaseUtil.fenToYuanStr(cardInfo.getBalance())));
        } else {
            tvCardBalanceHint.setVisibility(View.GONE);
            mTvCardBalance.setVisibility(View.GONE);
        }

        mTvVel.setText(cardInfo.getVehPlane());
        // Start and end dates are converted from the card format to the display format and joined
        // by the R.string.date template.
        String start = DateUtil.formatDate(cardInfo.getStartTime(), DateUtil.CARD_DATE_FORMAT, DateUtil.DISPLAY_DATE_FORMAT);
        String end = DateUtil.formatDate(cardInfo.getEndTime(), DateUtil.CARD_DATE_FORMAT, DateUtil.DISPLAY_DATE_FORMAT);
        mTvValidDate.setText(getString(R.string.date, start, end));
    }

    private void readTradeRecords(Response<BalanceBean> response) {
        // The record read blocks on the device, so it runs on a worker thread. The static reader
        // holds the activity and the reply as explicit fields.
        ThreadUtil.execute(new TradeRecordsReader(this, response));
    }

    /**
     * Reads records with the device chosen by "x4" at run time and uploads them. It then always
     * posts showBalance, whether the read succeeded or threw.
     */
    static class TradeRecordsReader implements Runnable {

        final CardInformationActivity activity;
        final Response response;

        TradeRecordsReader(CardInformationActivity activity, Response response) {
            this.activity = activity;
            this.response = response;
        }

        @Override
        public void run() {
            boolean isBTFirst = PreferenceUtil.getBoolean("x4", true);
            try {
                CardInfo_GuoBiao cardInfo;
                if (isBTFirst) {
                    cardInfo = BtDeviceManager.instance().getCardRecords();
                } else {
                    cardInfo = NfcDeviceManager.instance().getCardRecords();
                }

                // A result without file 0015 data counts as a failed read and goes to the catch
                // block.
                if (cardInfo != null && null != cardInfo.getFile0015()) {
                    activity.uploadTradeRecords(cardInfo);
                } else {
                    throw new Exception("读交易失败");
                }
            } catch (Exception e) {
                // A failed read is reported and printed, then execution falls through to show the
                // balance anyway.
                LogReporter.getInstance().report(NfcDeviceManager.instance().logInfo);
                //同步失败
                e.printStackTrace();
            }
            //显示余额信息
            activity.runOnUiThread(new BalanceDisplayRunnable(this));
        }

        /**
         * Runs on the UI thread and shows the balance from the reply kept by its reader.
         */
        static class BalanceDisplayRunnable implements Runnable {

            final TradeRecordsReader reader;

            BalanceDisplayRunnable(TradeRecordsReader reader) {
                this.reader = reader;
            }

            @Override
            public void run() {
                reader.activity.showBalance(reader.response);
            }
        }
    }
}
