/*
 * Runs the card top-up screen. It reads the card passed in the intent and shows its number, type,
 * plate and balance. The user picks a preset or typed amount and a payment route (account balance,
 * Alipay or the route named abc), and the order is submitted through the matching helper. Amounts
 * are kept in cents; the typed amount is in whole units and is multiplied by 100. Server replies
 * arrive in responseSuccess keyed by request type: the order reply (10103) continues the chosen
 * route, 10401 updates the balance, and 10116 runs the Alipay PayTask and posts its result to the
 * handler.
 */
package com.privevia.gtkairrecharge.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.base.BaseSubActivity;
import com.privevia.gtkairrecharge.bean.CardInfoShow;
import com.privevia.gtkairrecharge.bean.PayUrl;
import com.privevia.gtkairrecharge.bean.request.ReqBalance;
import com.privevia.gtkairrecharge.model.AbcPayModel;
import com.privevia.gtkairrecharge.network.AbcRechargeHelper;
import com.privevia.gtkairrecharge.network.AlipayRechargeHelper;
import com.privevia.gtkairrecharge.network.BalanceRechargeHelper;
import com.privevia.gtkairrecharge.network.RequestManager;
import com.privevia.gtkairrecharge.util.AppPrefs;
import com.privevia.gtkairrecharge.util.AppUtil;
import com.privevia.gtkairrecharge.util.ToastUtil;

import java.util.Map;

/**
 * Builds on BaseSubActivity, which supplies loadingDialog, noteText, the loading-dialog helpers,
 * setBarTitle and the default response callbacks used here.
 */
public class CardRechargeInputActivity extends BaseSubActivity {
    /**
     * Card taken from the intent extra "cardInfo". It is set once in initDialogs and read by every
     * later step. getMoney is in cents.
     */
    CardInfoShow cardInfo;

    @InjectView(R.id.iv_item)
    ImageView mIvItem;
    @InjectView(R.id.tv_cardno)
    TextView mTvCardno;
    @InjectView(R.id.tv_vehplate)
    TextView mTvVehplate;
    @InjectView(R.id.tv_amount_balance)
    TextView mTvAmountBalance;
    @InjectView(R.id.tv_card_type)
    TextView mTvCardType;
    @InjectView(R.id.tv_accountPay)
    TextView mTvAccountPay;
    @InjectView(R.id.ll_normal)
    LinearLayout mLlNormal;
    @InjectView(R.id.ll_input)
    LinearLayout mLlInput;
    @InjectView(R.id.ll_payType)
    LinearLayout mLlPayType;
    @InjectView(R.id.tv_money_200)
    TextView mTvMoney200;
    @InjectView(R.id.tv_money_500)
    TextView mTvMoney500;
    @InjectView(R.id.tv_money_1000)
    TextView mTvMoney1000;
    @InjectView(R.id.tv_money_2000)
    TextView mTvMoney2000;
    @InjectView(R.id.tv_money_3000)
    TextView mTvMoney3000;
    @InjectView(R.id.tv_money_other)
    TextView mTvMoneyOther;
    @InjectView(R.id.et_input_money)
    EditText mEtInputMoney;
    @InjectView(R.id.tv_balance)
    TextView mTvBalance;
    @InjectView(R.id.btn_confirm)
    Button mBtnConfirm;


    @InjectView(R.id.ll_panel_button)
    LinearLayout mLlPanelButton;



    @InjectView(R.id.ll_select_money_1)
    LinearLayout mLlSelectMoney1;
    @InjectView(R.id.ll_select_money_2)
    LinearLayout mLlSelectMoney2;


    @InjectView(R.id.iv_balance_select)
    ImageView mIvBalanceSelect;
    @InjectView(R.id.iv_balance_icon)
    ImageView mIvBalanceIcon;
    @InjectView(R.id.rl_balance)
    RelativeLayout mRlBalance;


    @InjectView(R.id.iv_alipay_select)
    ImageView mIvAlipaySelect;
    @InjectView(R.id.iv_alipay_icon)
    ImageView mIvAlipayIcon;
    @InjectView(R.id.rl_alipay)
    RelativeLayout mRlAlipay;


    @InjectView(R.id.iv_abc_select)
    ImageView mIvAbcSelect;
    @InjectView(R.id.iv_abc_icon)
    ImageView mIvAbcIcon;
    @InjectView(R.id.rl_abc)
    RelativeLayout mRlAbc;


    /**
     * Created once in initTitleBar. It receives the Alipay result message (what = 1) that the
     * 10116 branch of responseSuccess sends.
     */
    private Handler handler;


    /**
     * Holds "balance_pay", "alipay" or "abc". btnConfirmOnClick and the order-reply branch of
     * responseSuccess both switch on it, so it must still name the same route when the reply
     * arrives.
     */
    String payType = "alipay";

    BalanceRechargeHelper balancePayer;
    AlipayRechargeHelper alipayPayer;
    AbcRechargeHelper abcPayer;


    /**
     * The order matters. inject needs the content view. initDialogs must load cardInfo before
     * initViews reads it. initInputMode relies on the button array that initViews builds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_input);
        ButterKnife.inject(this);
        initDialogs();
        initTitleBar();
        setTitleBar();
        initPayers();
        initViews();
        initInputMode();
    }

    /**
     * Loads the card rather than any dialog. When the number is 20 characters long and starts with
     * "3601", the first four characters are dropped before the number is stored with AppPrefs,
     * leaving the last 16. cardInfo keeps the full number.
     */
    private void initDialogs() {
        if (getIntent().getSerializableExtra("cardInfo") != null) {
            cardInfo =
                    (CardInfoShow) getIntent().getSerializableExtra
                            ("cardInfo");
            if (cardInfo != null) {
                String cno = cardInfo.getCardNo();
                if (cno != null && cno.length() == 20 && cno.startsWith(
                        "3601")) {
                    cno = cno.substring(4, cno.length());
                }
                AppPrefs.setRequestCardNo(cno);
            }
        }
    }



    private void setTitleBar() {
        setBarTitle(this.getTitle()
                .toString());
    }

    /**
     * Each helper is given this activity. mRlAbc is made visible here, and initViews may hide it
     * again.
     */
    private void initPayers() {
        balancePayer = new BalanceRechargeHelper(this);
        alipayPayer = new AlipayRechargeHelper(this);
        mRlAbc.setVisibility(View.VISIBLE);
        abcPayer = new AbcRechargeHelper(this);
    }

    @SuppressLint("DefaultLocale")
    private void initViews() {
        noteText =
                "1.支付宝单笔充值金额不得超过5000元且充值金额限定为50元的倍数\t\n" +
                        "\t\n" +
                        "2.单笔充值金额限制为卡余额+充值金额不得超过5万元\t\n" +
                        "\t\n" +
                        "3.支持使用账号余额充值，也支持直接使用支付宝转账充值\t\n" +
                        "\t\n" +
                        "4.如果上一笔未完成卡充值，请先处理未完成的卡充值\t\n" +
                        "\t\n" +
                        "5.服务热线：0000-00000000";
        if (cardInfo != null) {
            mTvCardno.setText("" + cardInfo
                    .getCardNo());
            mTvCardType.setText("" + cardInfo
                    .getCardType());
            mTvVehplate.setText("" + cardInfo
                    .getVehPlate());
            // getMoney is in cents. For example, 12345 becomes 123.45 and "%.2f" formats it as
            // "123.45". mTvBalance gets the same text, and the balance checks later parse it back
            // as a number.
            String acBalance = String.format("%.2f", (double) cardInfo
                    .getMoney() / 100);
            mTvAmountBalance.setText(acBalance);
            mTvBalance.setText(acBalance);
        }
        // Values are in cents, so 20000 is the 200 preset. There are only five entries: index 5,
        // mTvMoneyOther, stands for the typed amount and has no preset value.
        moneyValues = new int[] {20000, 50000, 100000, 200000, 300000};
        moneyButtons = new TextView[] {mTvMoney200, mTvMoney500,
                                       mTvMoney1000, mTvMoney2000,
                                       mTvMoney3000, mTvMoneyOther};
        for (int i = 0; i < moneyButtons.length; i++) {
            // The tag is the button's index, so a shared click listener can tell which amount was
            // tapped.
            moneyButtons[i].setTag(i);
            moneyButtons[i].setOnClickListener(new
                                                       CardRechargeAmountTagClickListener
                                                       (this));
        }
        loadingDialog.setOnCancelListener(new
                                                  CardRechargeCancelListener
                                                  (this));
        // Allows at most four characters, so the largest typed number is 9999. checkInputMoney
        // still rejects anything above 5000.
        mEtInputMoney.setFilters(new InputFilter[] {new InputFilter
                .LengthFilter(4)});
        // A card that carries a positive amount is paid from the account balance. The amount input
        // and the other two routes are hidden, and btnConfirmOnClick later submits the card's
        // whole amount. Otherwise the screen starts on Alipay, shows every route and queries the
        // available balance.
        if (cardInfo.getMoney() > 0) {
            payType = "balance_pay";
            updatePayType(payType);
            mLlInput.setVisibility(View.GONE);
            mRlAlipay.setVisibility(View.GONE);
            mRlAbc.setVisibility(View.GONE);
            mTvAccountPay.setText("使用帐户金额付款");
        } else {
            mTvAccountPay.setText("客服系统可使用金额");
            payType = "alipay";
            updatePayType(payType);
            mLlInput.setVisibility(View.VISIBLE);
            mRlAlipay.setVisibility(View.VISIBLE);
            mRlAbc.setVisibility(View.VISIBLE);
            queryBalance();
        }
    }

    /**
     * Holds the five views of a dialog layout. Its own injector fills these fields from a dialog
     * view.
     */
    static class DialogViewHolder {
        @InjectView(R.id.tv_dialog_title)
        TextView mTvDialogTitle;
        @InjectView(R.id.iv_close)
        ImageView mIvClose;
        @InjectView(R.id.tv_dialog_msg)
        TextView mTvDialogMsg;
        @InjectView(R.id.tv_dialog_cancel)
        TextView mTvDialogCancel;
        @InjectView(R.id.tv_dialog_confirm)
        TextView mTvDialogConfirm;

    }

    private int[] moneyValues;
    private TextView[] moneyButtons;

    /**
     * A value of -1 means nothing is chosen. Values 0 to 4 index moneyValues, and 5 means the
     * typed amount. initInputMode starts it at 5.
     */
    int selectedIndex = -1;





    /**
     * Selects the "other" button (5), which also shows the input field. This first call uses the
     * array that initViews built. The method then rebuilds the arrays and sets new click and
     * cancel listeners. A view holds one click listener and a dialog one cancel listener, so these
     * replace the ones set in initViews.
     */
    private void initInputMode() {
        selectedIndex = 5;
        selectMoneyButton(selectedIndex);

        moneyValues = new int[] {20000, 50000, 100000, 200000, 300000};
        moneyButtons = new TextView[] {mTvMoney200, mTvMoney500,
                                       mTvMoney1000, mTvMoney2000,
                                       mTvMoney3000, mTvMoneyOther};
        for (int i = 0; i < moneyButtons.length; i++) {
            moneyButtons[i].setTag(i);
            moneyButtons[i].setOnClickListener(new
                                                       CardRechargeAmountTagClickListenerB
                                                       (this));
        }
        loadingDialog.setOnCancelListener(new
                                                  CardRechargeCancelListenerB
                                                  (this));
        mEtInputMoney.setFilters(new InputFilter[] {new InputFilter
                .LengthFilter(4)});
    }


    /**
     * Does nothing without a card number. Otherwise it drops the same "3601" prefix as initDialogs
     * from a 20-character number and sends the query. The loading dialog stays up until a response
     * callback dismisses it.
     */
    private void queryBalance() {
        if (cardInfo == null || cardInfo.getCardNo() == null) {
            return;
        }
        String cno = cardInfo.getCardNo();
        if (cno.length() == 20 && cno.startsWith(
                "3601")) {
            cno = cno.substring(4, cno.length());
        }
        showLoadingDialogProgress("正在查询客服系统金额,请稍候...");
        RequestManager.newInstance(CardRechargeInputActivity.this)
                .queryCardAmount(cno);
    }


    /**
     * Marks at most one of the three selector icons. An unknown value clears all three. payType
     * itself is not changed here; callers set it first.
     */
    void updatePayType(String selPayType) {
        if (selPayType.equals("balance_pay")) {
            mIvBalanceSelect.setBackgroundResource(R.drawable
                    .paytype_selected);
            mIvAlipaySelect.setBackgroundResource(R.drawable
                    .paytype_unselect);
            mIvAbcSelect.setBackgroundResource(R.drawable
                    .paytype_unselect);
        } else if (selPayType.equals("alipay")) {
            mIvBalanceSelect.setBackgroundResource(R.drawable
                    .paytype_unselect);
            mIvAlipaySelect.setBackgroundResource(R.drawable
                    .paytype_selected);
            mIvAbcSelect.setBackgroundResource(R.drawable
                    .paytype_unselect);
        } else if (selPayType.equals("abc")) {
            mIvBalanceSelect.setBackgroundResource(R.drawable
                    .paytype_unselect);
            mIvAlipaySelect.setBackgroundResource(R.drawable
                    .paytype_unselect);
            mIvAbcSelect.setBackgroundResource(R.drawable
                    .paytype_selected);
        } else {
            mIvBalanceSelect.setBackgroundResource(R.drawable
                    .paytype_unselect);
            mIvAlipaySelect.setBackgroundResource(R.drawable
                    .paytype_unselect);
            mIvAbcSelect.setBackgroundResource(R.drawable
                    .paytype_unselect);
        }
    }

    @OnClick(R.id.rl_balance)
    public void rlBalanceOnClick() {
        // Parses the shown balance. A value of "0.00" or below is refused with a toast, and
        // payType stays as it was.
        if (Double.parseDouble(mTvBalance.getText()
                .toString()
                .trim()) <= 0) {
            ToastUtil.show(this, "可用金额为0,"
                    + "请选择其他支付方式付款");
        } else {
            payType = "balance_pay";
            updatePayType(payType);
        }
    }

    @OnClick(R.id.rl_alipay)
    public void rlAlipayOnClick() {
        // No balance check is needed for this route, so a tap always selects it.
        payType = "alipay";
        updatePayType(payType);

    }

    @OnClick(R.id.rl_abc)
    public void rlABCOnClick() {
        payType = "abc";
        updatePayType(payType);
    }


    /**
     * Returns all six amount buttons to the unselected look.
     */
    final void resetMoneyButtons() {
        for (int i = 0; i < moneyButtons.length; i++) {
            moneyButtons[i].setBackgroundResource(R.drawable
                    .shape_white_corners_0dp);
            moneyButtons[i].setTextColor(getResources()
                    .getColor(R.color.black_54));
        }
    }

    /**
     * Paints only the given button and does not clear the earlier one, so a single highlight needs
     * resetMoneyButtons first. An index outside 0 to 5, such as -1, is ignored.
     */
    void selectMoneyButton(int index) {
        if (index >= 0 && index < 6) {
            moneyButtons[index]
                    .setBackgroundResource(R.drawable
                            .shape_teal_corners_0dp);
            moneyButtons[index]
                    .setTextColor(getResources().getColor(R.color
                            .white));
            // Only the "other" button shows the amount input; any preset hides it.
            if (index == 5) {
                mEtInputMoney.setVisibility(View.VISIBLE);
            } else {
                mEtInputMoney.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the amount in cents, then sends it through the route named by payType. Each route
     * shows the loading dialog before submitting.
     */
    @OnClick(R.id.btn_confirm)
    public void btnConfirmOnClick() {
        // A tap that isFastClick flags is ignored, which keeps rapid taps from submitting twice.
        if (!AppUtil.isFastClick()) {
            int money = 0;
            // A card with a positive amount always submits that whole amount, for example 12345
            // cents, whatever button is selected.
            if (cardInfo != null && cardInfo
                    .getMoney() > 0) {
                money = cardInfo.getMoney();
            } else {
                if (selectedIndex < 5) {
                    money = moneyValues[selectedIndex];
                } else if (selectedIndex == 5) {
                    if (!checkInputMoney()) {
                        return;
                    }
                    String imtext = mEtInputMoney.getText()
                            .toString();
                    // The input is whole units, so "150" becomes 15000 cents.
                    money = Integer.valueOf(imtext) * 100;
                    if (payType
                            .equals("alipay")) { // 重判支付宝支付时限制性
                        // money / 100 brings back the whole-unit amount: 15000 gives 150, and 150
                        // % 50 is 0, so it passes.
                        if ((money / 100 % 50) != 0) {
                            ToastUtil.show(CardRechargeInputActivity
                                            .this,
                                    "充值金额只允许为50元的整数倍");
                            return;
                        }
                        if (money / 100 > 5000) {
                            ToastUtil.show(CardRechargeInputActivity
                                            .this,
                                    "单次充值金额不得超过5000元");
                            return;
                        }
                    }
                } else {
                    ToastUtil.show(this, "充值金额有误");
                    return;
                }
            }
            // Every route needs a card number, so an empty one stops here with a toast.
            if (!TextUtils.isEmpty(cardInfo.getCardNo())) {
                if (payType.equals("alipay")) {
                    showLoadingDialogProgress(getString(R.string
                            .tv_loading_message));
                    alipayPayer.submitRecharge(cardInfo
                            .getCardNo(), money);
                } else if (payType.equals("balance_pay")) {
                    // Compares in cents. A balance of "123.45" becomes 12345.0, so a 15000-cent
                    // order is refused.
                    if (money > Double.parseDouble(mTvBalance
                            .getText()
                            .toString()
                            .trim()) * 100) {
                        ToastUtil.show(this, "账户余额不足,"
                                + "请选择其他支付方式付款");
                    } else {
                        showLoadingDialogProgress(getString(R.string
                                .tv_loading_message));
                        balancePayer.submitRecharge(cardInfo
                                .getCardNo(), money);
                    }
                } else if (payType.equals("abc")) {
                    showLoadingDialogProgress(getString(R.string
                            .tv_loading_message));
                    // Kept so the order-reply branch can pass the same amount, in cents, to
                    // AbcPayModel.createOrder.
                    pendingAbcAmount = money;
                    abcPayer.submitRecharge(cardInfo.getCardNo(), money);
                } else {
                    ToastUtil.show(CardRechargeInputActivity.this,
                            getResources().getString(R.string
                                    .select_recharge_way));
                }
            } else {
                ToastUtil.show(this, "充值卡号不能为空");
            }
        }
    }

    /**
     * Checks the typed amount in whole units. "75" fails the multiple-of-50 rule. "5050" fails the
     * 5000 limit even though the four-digit filter lets it through. "1.5" throws from
     * Integer.valueOf, is caught, and is shown as invalid.
     */
    private boolean checkInputMoney() {
        String text = mEtInputMoney.getText().toString();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.show(this, getString(R.string.et_money_hint));
            return false;
        }
        try {
            int money = Integer.valueOf(text);
            if (money <= 0) {
                ToastUtil.show(this, "请输入大于0.00元！");
                return false;
            }
            if (money % 50 != 0) {
                ToastUtil.show(this, "充值金额只允许为50元的整数倍");
                return false;
            }
            if (money > 5000) {
                ToastUtil.show(this, "单次充值金额不得超过5000元");
                return false;
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(this, getString(R.string.input_money_legal));
            return false;
        }
    }


    // abc 支付方式提交的充值金额，下单成功后使用
    private double pendingAbcAmount;

    /**
     * Handles order replies whose code is not "00". Codes 102 and 103 open a conflict dialog on
     * the UI thread with the whole reply. Code 101 finishes a balance payment using the reply's
     * orderNo. A null or any other code does nothing.
     */
    private void handlePayResponse(Map<String, String> map) {
        String rcode = map.get("responseCode");
        if (rcode != null) {
            if (rcode.equals("102") || rcode.equals("103")) {
                runOnUiThread(new CardRechargeOrderConflictDialogTask(this, map));

            } else if (rcode.equals("101")) {
                if (payType == "balance_pay") {
                    balancePayer.finishRecharge(map.get("orderNo"),
                            null, false);
                }
            }
        }
    }

    @Override
    public void responseSuccess(int reqType, String result) {
        try {
            super.responseSuccess(reqType, result);
            Gson gson = new Gson();
            switch (reqType) {
                case 10103:
                    dismissLoadingDialog();
                    // Parses the reply as a plain JSON map. Only "responseCode" and "orderNo" are
                    // read from it.
                    Map<String, String> map = gson.fromJson(result,
                            Map.class);
                    String code = map.get("responseCode");
                    // "00" means the order was created. Its orderNo is then handed to the route
                    // chosen in payType.
                    if (code != null && code.equals("00")) {
                        String orderNo = map.get("orderNo");
                        if (payType.equals("alipay")) {
                            runOnUiThread(new CardRechargeAliPayTask(this, orderNo));
                        } else if (payType
                                .equals("balance_pay")) {
                            balancePayer.finishRecharge(orderNo,
                                    null, false);
                        } else if (payType
                                .equals("abc")) {
                            // This route passes the full card number, the new orderNo and the
                            // amount saved in pendingAbcAmount.
                            new AbcPayModel(this).createOrder(cardInfo.getCardNo(), orderNo, pendingAbcAmount);
                        }
                    } else {
                        handlePayResponse(map);
                    }
                    break;
                case 10401:
                    dismissLoadingDialog();
                    ReqBalance reqBalance = AppUtil.fromJson2
                            (result,
                                    ReqBalance.class);
                    // success is compared as trimmed text "true", so either a boolean or a string
                    // value matches.
                    if (reqBalance != null && reqBalance.getSuccess() != null && reqBalance.getSuccess().toString().trim().equals("true")) {
                        runOnUiThread(new CardRechargeBalanceUpdateTask(this, reqBalance));
                    }
                    break;
                case 10116:
                    PayUrl payUrl = gson.fromJson(result,
                            PayUrl.class);
                    if (payUrl != null && payUrl.getRespData()
                            .getResponseCode().equals("00")) {
                        // 支付宝支付
                        PayTask alipay = new PayTask(CardRechargeInputActivity.this);
                        // PayTask.pay runs the Alipay payment and returns its result string, which
                        // is passed to the handler as message 1.
                        String payData = alipay.pay(payUrl.getUrl());
                        final Message msg = handler.obtainMessage(1);
                        msg.obj = payData;
                        handler.sendMessage(msg);
                    } else {
                        ToastUtil.show(this,
                                payUrl != null && payUrl
                                        .getRespData() != null ?
                                        "订单无法支付," + payUrl.getRespData()
                                                .getMessage()
                                        : "订单无法支付");
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            responseError(reqType, "服务器信息解析失败,"
                    + "请稍候重试!");
        }
    }

    @Override
    public void responseError(int reqType, String errorMsg) {
        // For 10401 the caller's message is replaced by a fixed one; every other type passes
        // through unchanged.
        switch (reqType) {
            case 10401:
                super.responseError(reqType, "查询账户余额失败，请选择其他支付方式充值.");
                break;
            default:
                super.responseError(reqType, errorMsg);
                break;
        }
    }

    /**
     * Creates the Alipay result handler only when none exists, so repeated calls keep the same
     * instance.
     */
    @SuppressLint("HandlerLeak")
    public void initTitleBar() {
        if (handler == null) {
            handler = new CardRechargeAliPayResultHandler(this);
        }

    }


}
