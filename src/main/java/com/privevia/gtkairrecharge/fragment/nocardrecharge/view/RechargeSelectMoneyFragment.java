/*
 * Lets the user pick a recharge amount for the card passed in the arguments, pay it through
 * Alipay, WeChat, the ABC bank web page or UnionPay, and then check the outcome with the server. A
 * pay button runs checkMoney, which stores the amount in fen in rechargeMoney, then pay2 asks the
 * presenter to create an order. The presenter answers through setOrderNo and dispatchPay, which
 * starts the matching channel. Results return four ways: a Handler message for Alipay, local
 * broadcasts for WeChat and UnionPay, and onActivityResult for ABC, and every client-side success
 * ends in requestPayment, which asks the presenter for the server result. setPresenter must run
 * before onViewCreated, and the host must implement OnFragmentInteractionListener.
 */
package com.privevia.gtkairrecharge.fragment.nocardrecharge.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.privevia.cards.BaseUtil;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.alipay.AliPayResult;
import com.privevia.gtkairrecharge.alipay.PayRecordStore;
import com.privevia.gtkairrecharge.activity.recharge.ABCPayWebviewActivity;
import com.privevia.gtkairrecharge.mvp.nocardrecharge.contract.SelectMoneyPresenter;
import com.privevia.gtkairrecharge.mvp.nocardrecharge.contract.SelectMoneyView;
import com.privevia.gtkairrecharge.base.BaseFragment2;
import com.privevia.gtkairrecharge.bean.ServerBackWeiOrderMess;
import com.privevia.gtkairrecharge.constant.AppConstants;
import com.privevia.gtkairrecharge.http.bean.EtcRechargeCardInfo;
import com.privevia.gtkairrecharge.http.bean.LoadResp;
import com.privevia.gtkairrecharge.util.CardNoFormatter;
import com.privevia.log.LogUtil;
import com.privevia.rechargesdk.utils.ThreadUtil;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

/**
 * 无卡充值界面（选择充值金额、选择支付方式）
 */
public class RechargeSelectMoneyFragment extends BaseFragment2 implements SelectMoneyView {
    /**
     * Supplied through setPresenter and used from onViewCreated onward, so it has to be set before
     * the view is created.
     */
    SelectMoneyPresenter presenter;
    Unbinder unbinder;
    @BindView(R.id.tv_select_200)
    TextView tvSelect200;
    @BindView(R.id.tv_select_500)
    TextView tvSelect500;
    @BindView(R.id.tv_select_1000)
    TextView tvSelect1000;
    @BindView(R.id.tv_select_2000)
    TextView tvSelect2000;
    @BindView(R.id.tv_select_5000)
    TextView tvSelect5000;
    @BindView(R.id.tv_select_10000)
    TextView tvSelect10000;
    @BindView(R.id.vv_head_off)
    View vvHeadOff;
    @BindView(R.id.rl_recharge_money)
    RelativeLayout rlRechargeMoney;
    @BindView(R.id.ed_recharge_money)
    AppCompatEditText edRechargeMoney;
    @BindView(R.id.btn_recharge_weipay)
    Button btnRechargeWeipay;
    @BindView(R.id.btn_recharge_alipay)
    Button btnRechargeAlipay;
    @BindView(R.id.btn_recharge_bankpay)
    Button btnRechargeBankpay;
    @BindView(R.id.ibtn_change_card)
    ImageButton ibtnChangeCard;
    @BindView(R.id.tv_card_no)
    TextView tvCardNo;
    @BindView(R.id.tv_card_plate)
    TextView tvCardPlate;
    @BindView(R.id.tv_plate_color)
    TextView tvPlateColor;
    @BindView(R.id.tv_account_money)
    TextView tvAccountMoney;
    /**
     * Created in onCreateView, then cleared and refilled by each dispatchPay(1, ...) call before
     * it goes to navigate3.
     */
    private Bundle payParams;

    /* 充值选项 */
    private int[] moneyOptions = {0,200, 500, 1000, 2000, 5000, 10000};
    /**
     * moneyOptions is indexed by selectMoney: slot 0 belongs to the custom field and slots 1 to 6
     * to the six preset buttons in ascending order, so index 3 gives 1000. selectedAmount holds
     * the preset in yuan and starts at 200 to match the button highlighted in onViewCreated;
     * checkMoney reads it only while customAmount is false.
     */
    private int selectedAmount = 200;
    /**
     * When true, checkMoney reads the edit text instead of selectedAmount; the focus listener and
     * selectMoney with index 0 set it, and any preset button clears it.
     */
    private boolean customAmount = false;

    /**
     * Switches to custom mode whenever the field gains focus, so focusing it without a click still
     * selects the typed amount.
     */
    View.OnFocusChangeListener moneyFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Losing focus changes nothing, so custom mode stays until a preset button is chosen.
            if (hasFocus) {
                customAmount = true;
                rlRechargeMoney.setBackgroundResource(R.drawable.ed_stroke_color);
                selectMoney(edRechargeMoney, 0);
                edRechargeMoney.setTextColor(getResources().getColor(R.color.tv_price_select));
            }
        }
    };
    /**
     * Amount in fen sent to createOrder and to the host; only checkMoney writes it, so it holds
     * the amount validated for the latest pay button press.
     */
    private int rechargeMoney = 0;
    /**
     * Channel code of the order being paid, using the numbering noted in pay2; the Handler retry
     * and the retry dialog reuse it for queryPayResult.
     */
    int payType = 1;//支付方式默认是支付宝
    private EtcRechargeCardInfo cardInfo;
    String orderNo;
    /**
     * Counts automatic re-queries while the server reports the order unpaid; requestPayment and
     * the give-up branch of handleResultCode reset it to zero.
     */
    private int queryRetryCount = 0;

    BottomSheetDialog bankDialog;
    /**
     * 交易流水号
     */
    String billno;
    /**
     * Balance in fen from setAccountMoney, passed on to the host and to the WeChat globals.
     */
    int accountMoney = 0;

    /**
     * Fails at once with a RuntimeException when the host does not implement the callback, since
     * onChangeCard, dispatchPay and onDestroyView call listener without a null check.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * This fragment calls it with position 1 and a data bundle after a bill is loaded, with 2 when
     * its view is destroyed and with 3 when the change-card button is pressed.
     */
    public interface OnFragmentInteractionListener {
        void navigate3(int position, Bundle data);
    }

    private OnFragmentInteractionListener listener;

    @OnClick({R.id.ibtn_change_card})
    public void onChangeCard() {
        listener.navigate3(3, null);
    }

    /**
     * Each preset button maps to its moneyOptions slot; a click on the edit field maps to slot 0,
     * the custom mode.
     */
    @OnClick({R.id.tv_select_200, R.id.tv_select_500, R.id.tv_select_2000, R.id.tv_select_1000, R.id.tv_select_5000, R.id.tv_select_10000, R.id.ed_recharge_money})
    public void slectRechargeMoney(View view) {
        switch (view.getId()) {
            case R.id.tv_select_200:
                selectMoney(tvSelect200, 1);
                break;
            case R.id.tv_select_500:
                selectMoney(tvSelect500, 2);
                break;
            case R.id.tv_select_1000:
                selectMoney(tvSelect1000, 3);
                break;
            case R.id.tv_select_2000:
                selectMoney(tvSelect2000, 4);
                break;
            case R.id.tv_select_5000:
                selectMoney(tvSelect5000, 5);
                break;
            case R.id.tv_select_10000:
                selectMoney(tvSelect10000, 6);
                break;
            case R.id.ed_recharge_money:
                selectMoney(edRechargeMoney, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Amount validation comes first, so an invalid amount creates no order and shows no mask.
     * WeChat and Alipay show the tap-blocking mask and create the order at once, while the bank
     * button only opens a chooser and the mask appears once a bank is picked.
     */
    @OnClick({R.id.btn_recharge_weipay, R.id.btn_recharge_alipay, R.id.btn_recharge_bankpay})
    public void selectPayWay(View view) {
        if (!checkMoney()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_recharge_weipay:
                vvHeadOff.setVisibility(View.VISIBLE);
                pay2(4);
                break;
            case R.id.btn_recharge_alipay:
                vvHeadOff.setVisibility(View.VISIBLE);
                pay2(1);
                break;
            case R.id.btn_recharge_bankpay:
                showBankPayDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Stores the channel in the field before createOrder so that later result queries use the same
     * code.
     */
    private void pay2(int payType) {//3：农行  6：银联 1：支付宝 4：微信
        this.payType = payType;
        this.presenter.createOrder(cardInfo.getCardNo(), cardInfo.getVlpc(), cardInfo.getVpc(), this.rechargeMoney, this.payType, 1);
    }

    // 银联支付
    private void startUnionPay(String payUrl) {
        // Kept in the shared AppConstants static, where code outside this fragment can read it
        // while the UnionPay screen is open.
        AppConstants.unionPayOrderNo = orderNo;
        //启动支付
        try {
            // Any exception here is only logged; otherwise the outcome arrives later as one of the
            // uppay broadcasts registered in onCreateView.
            UPPayAssistEx.startPay(getActivity(), null, null, payUrl, "00");//互联网接入环境 00
        } catch (Exception e) {
            LogUtil.e("Exception", "异常信息打印：" + e.getMessage());
        }
    }

    /**
     * 检查充值金额
     *
     * @return
     */
    private boolean checkMoney() {

        // Returns true and sets rechargeMoney only for an accepted amount; every rejection shows a
        // warning tip and returns false, leaving rechargeMoney at its previous value.
        String moneyStr;
        if (customAmount) {
            moneyStr = edRechargeMoney.getText().toString().trim();
        } else {
            moneyStr = selectedAmount + "";
        }
        // The exact text 00000 is accepted as a special case, setting rechargeMoney to 1 fen
        // without the checks below; any other spelling of zero goes through parseInt and fails the
        // minimum.
        if ("00000".equals(moneyStr)) {
            rechargeMoney = 1;
            return true;
        }
        //获取充值金额，注意充值金额是以分为单位
        if (!TextUtils.isEmpty(moneyStr)) {
            // Text that Integer.parseInt cannot read, such as 12.5, throws NumberFormatException
            // out of this method.
            int money = Integer.parseInt(moneyStr);
            LogUtil.i("SelectMoneyRecharge", "checkMoney: " + money);
            // The amount is read as whole yuan: 50 fails this minimum, 150 passes it but fails the
            // multiple-of-100 test, and 300 is accepted and becomes 30000 fen.
            if (money < 100) {
                TipDialog.show((AppCompatActivity) getActivity(), "请输入大于100的充值金额", TipDialog.TYPE.WARNING).setTipTime(3000);
            } else if (money % 100 == 0) {//输入的金额必须是整元,即分为单位的话是100的整数倍
                rechargeMoney = money * 100;
                return true;
            } else {
                TipDialog.show((AppCompatActivity) getActivity(), "请输入100的整数倍", TipDialog.TYPE.WARNING).setTipTime(3000);
            }
        } else {
            TipDialog.show((AppCompatActivity) getActivity(), "请输入充值金额", TipDialog.TYPE.WARNING).setTipTime(3000);
        }
        return false;
    }

    /**
     * unionPayReceiver tells the three registered actions apart by their action string.
     */
    private void registerUnionPayReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("uppay.broadcast.success.action");
        intentFilter.addAction("uppay.broadcast.fail.action");
        intentFilter.addAction("uppay.broadcast.cancel.action");
        // Registered on the activity as not exported, so other apps cannot deliver these actions
        // to it; onDestroyView unregisters it from the same activity.
        ContextCompat.registerReceiver(requireActivity(), unionPayReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void registerWeiPayReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("weipay.broadcast.success.action");
        intentFilter.addAction("weipay.broadcast.fail.action");
        intentFilter.addAction("weipay.broadcast.cancel.action");
        // Same registration as the UnionPay receiver, for the three WeChat outcome actions.
        ContextCompat.registerReceiver(requireActivity(), weiPayReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * 显示银行卡支付弹出框
     */
    private void showBankPayDialog() {
        // Each bank button press builds a new bottom sheet, and the row listeners dismiss the one
        // stored in bankDialog.
        bankDialog = new BottomSheetDialog(getActivity());
        // Reuses a two-row layout whose rows are relabelled: the first row becomes the
        // Agricultural Bank (channel 3) and the second the UnionPay card (channel 6).
        View view = View.inflate(getActivity(), R.layout.popwin_select_photo, null);
        TextView tv_take_photo = (TextView) view.findViewById(R.id.tv_take_photo);
        tv_take_photo.setText("农业银行");
        TextView tv_select_gallery = (TextView) view.findViewById(R.id.tv_select_gallery);
        tv_select_gallery.setText("银联卡");
        TextView tv_cancel_select = (TextView) view.findViewById(R.id.tv_cancel_select);
        bankDialog.setContentView(view);
        tv_take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//农行支付
                // The mask goes up before the order is created, so the screen is blocked while the
                // presenter works.
                vvHeadOff.setVisibility(View.VISIBLE);
                bankDialog.dismiss();
                pay2(3);//3：农行  6：银联 1：支付宝 4：微信
            }
        });
        tv_select_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//银联卡支付
                vvHeadOff.setVisibility(View.VISIBLE);
                bankDialog.dismiss();
                pay2(6);
            }
        });
        tv_cancel_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling creates no order; hiding the mask is harmless because it was not
                // shown when the sheet opened.
                vvHeadOff.setVisibility(View.GONE);
                bankDialog.dismiss();
            }
        });
        bankDialog.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the card as a Parcelable under key cardInfo inside a nested bundle under key
        // bundle; onViewCreated reads cardInfo without a null check, so the arguments are
        // required.
        if (getArguments() != null) {
            Bundle bundle = getArguments().getBundle("bundle");
            cardInfo = (EtcRechargeCardInfo) bundle.getParcelable("cardInfo");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds the views and registers both receivers, paired with the unbind and unregister
        // calls in onDestroyView, so each view lifetime has one registration of each.
        View view = inflater.inflate(R.layout.fragment_select_mondy_recharge, container, false);
        unbinder = ButterKnife.bind(this, view);
        payParams = new Bundle();
        // 注册广播
        registerWeiPayReceiver();
        registerUnionPayReceiver();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Teardown mirrors onCreateView: unbind first, then unregister both receivers from the
        // same activity they were registered on.
        unbinder.unbind();
        requireActivity().unregisterReceiver(weiPayReceiver);
        requireActivity().unregisterReceiver(unionPayReceiver);
        // Notifies the host with position 2 and no data each time this view is destroyed.
        listener.navigate3(2, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The mask starts hidden; its click listener only logs, so while it is visible, taps on it
        // are consumed instead of reaching the views behind it.
        vvHeadOff.setVisibility(View.GONE);
        vvHeadOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.i("SelectMoneyRecharge", "拦截点击");
            }
        });

        // The card number is shown with a fixed 3601 prefix and formatted by CardNoFormatter.
        tvCardNo.setText(CardNoFormatter.format("3601" + cardInfo.getCardNo()));
        tvCardPlate.setText(cardInfo.getVpc());

        //车牌颜色:0-蓝色;1-黄色;2-黑色;3-白色;4-渐变绿色;5-黄绿双拼色;6-蓝白渐变色；
        switch (cardInfo.getVlpc()) {
            case 0:
                tvPlateColor.setText("蓝色");
                tvPlateColor.setTextColor(getResources().getColor(R.color.white));
                tvPlateColor.setBackgroundResource(R.drawable.plate_blue_bg);
                break;
            case 1:
                tvPlateColor.setText("黄色");
                tvPlateColor.setTextColor(getResources().getColor(R.color.white));
                tvPlateColor.setBackgroundResource(R.drawable.plate_yellow_bg);
                break;
            case 2:
                tvPlateColor.setText("黑色");
                tvPlateColor.setTextColor(getResources().getColor(R.color.white));
                tvPlateColor.setBackgroundResource(R.drawable.plate_black_bg);
                break;
            case 3:
                tvPlateColor.setText("白色");
                tvPlateColor.setTextColor(getResources().getColor(R.color.black));
                tvPlateColor.setBackgroundResource(R.drawable.plate_white_bg);
                break;
            case 4:
                tvPlateColor.setText("渐变绿色");
                tvPlateColor.setTextColor(getResources().getColor(R.color.white));
                tvPlateColor.setBackgroundResource(R.drawable.plate_gradient_green_bg);
                break;
            case 5:
                tvPlateColor.setText("黄绿双拼色");
                tvPlateColor.setTextColor(getResources().getColor(R.color.white));
                tvPlateColor.setBackgroundResource(R.drawable.plate_yellow_green_bg);
                break;
            case 6:
                tvPlateColor.setText("蓝白渐变色");
                tvPlateColor.setTextColor(getResources().getColor(R.color.black));
                tvPlateColor.setBackgroundResource(R.drawable.plate_blue_white_gradient_bg);
                break;
            // Any colour code outside 0 to 6 is shown the same way as code 0.
            default:
                tvPlateColor.setText("蓝色");
                tvPlateColor.setTextColor(getResources().getColor(R.color.white));
                tvPlateColor.setBackgroundResource(R.drawable.plate_blue_bg);
                break;
        }
        // The start-up state matches selectedAmount's default of 200 with custom mode off.
        selectMoney(tvSelect200, 1);
        edRechargeMoney.setOnFocusChangeListener(moneyFocusListener);
        // The balance is requested as soon as the view exists; the reply is expected through
        // setAccountMoney, and handleResultCode code 2 offers to repeat this same query.
        presenter.queryAccountMoney(cardInfo.getCardNo());
    }

    /**
     * Callers pass a bundle that holds a nested bundle under key bundle, as onCreate expects.
     */
    public static RechargeSelectMoneyFragment newInstance(Bundle bundle) {
        RechargeSelectMoneyFragment fragment = new RechargeSelectMoneyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showLoading() {
        WaitDialog.show((AppCompatActivity) getActivity(), "加载中");
    }

    /**
     * 调用支付宝接口
     *
     * @param payUrl 支付地址
     */
    private void payWithAlipay(final String payUrl) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a ThreadUtil worker instead
        // of the main thread; the second argument asks the SDK to show its loading indicator.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                LogUtil.i("SelectMoneyRecharge", "payUrl:" + payUrl);
                PayTask alipay = new PayTask(getActivity());
                String result = alipay.pay(payUrl, true);

                // The raw result string goes to the fragment's Handler as message 1112, and
                // handleAlipayResult parses it there.
                Message msg = handler.obtainMessage();
                msg.what = 1112;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        ThreadUtil.execute(payRunnable);
    }

    /**
     * Index 0 means the custom field and 1 to 6 the preset buttons; view only receives the
     * highlight in the preset case.
     */
    private void selectMoney(TextView view, int index) {
        selectedAmount = moneyOptions[index];
        // All highlights and text colours are reset first and exactly one selection is reapplied
        // below, so only one option ever looks selected.
        rlRechargeMoney.setBackgroundResource(R.drawable.tv_money_select_bg);
        tvSelect200.setBackgroundResource(R.drawable.tv_money_select_bg);
        tvSelect500.setBackgroundResource(R.drawable.tv_money_select_bg);
        tvSelect1000.setBackgroundResource(R.drawable.tv_money_select_bg);
        tvSelect2000.setBackgroundResource(R.drawable.tv_money_select_bg);
        tvSelect5000.setBackgroundResource(R.drawable.tv_money_select_bg);
        tvSelect10000.setBackgroundResource(R.drawable.tv_money_select_bg);

        tvSelect200.setTextColor(getResources().getColor(R.color.tv_price_hint));
        tvSelect500.setTextColor(getResources().getColor(R.color.tv_price_hint));
        tvSelect1000.setTextColor(getResources().getColor(R.color.tv_price_hint));
        tvSelect2000.setTextColor(getResources().getColor(R.color.tv_price_hint));
        tvSelect5000.setTextColor(getResources().getColor(R.color.tv_price_hint));
        tvSelect10000.setTextColor(getResources().getColor(R.color.tv_price_hint));
        // For index 0, selectedAmount becomes 0, but checkMoney ignores it because customAmount is
        // true.
        if (index == 0) {
            customAmount = true;
            rlRechargeMoney.setBackgroundResource(R.drawable.ed_stroke_color);
            edRechargeMoney.setTextColor(getResources().getColor(R.color.tv_price_select));
        } else {
            // Picking a preset clears the custom text, so an old typed amount is not left on
            // screen next to the chosen preset.
            customAmount = false;
            edRechargeMoney.setText("");
            view.setBackgroundResource(R.drawable.ed_stroke_color);
        }
    }

    @Override
    public void dismissLoading() {
        TipDialog.dismiss();
    }

    //派发到不同的支付方式
    @Override
    public void dispatchPay(int payType, Bundle payData) {
        // The payType parameter is a dispatch code, not the channel numbering of pay2: 1 hands
        // data to the host, 2 is Alipay, 3 the ABC page, 4 WeChat and 5 UnionPay. The channel
        // written into payParams is the field this.payType.
        if (payType == 1) {
            payParams.clear();
            // Code 1 ignores payData and reads only fields, so billno must already be set, as
            // onBillLoaded does before calling here.
            payParams.putString("cardNo", cardInfo.getCardNo());
            payParams.putInt("accountMoney", accountMoney);
            payParams.putInt("rechargeMoney", rechargeMoney);
            payParams.putString("orderNo", orderNo);
            payParams.putInt("payType", this.payType);
            payParams.putString("billno", billno);
            listener.navigate3(1, payParams);
        } else if (payType == 2) {
            // Codes 2 and 5 need the string payUrl in payData, code 3 the extras for the ABC
            // activity, and code 4 a ServerBackWeiOrderMess under weiBack.
            String payUrl = payData.getString("payUrl");
            //调用支付宝接口
            payWithAlipay(payUrl);
        } else if (payType == 3) {
            //农行支付
            openAbcWebview(payData);
        } else if (payType == 4) {
            //主动发起支付
            startWeChatPay((ServerBackWeiOrderMess) payData.getParcelable("weiBack"));
        } else if (payType == 5) {
            //银联支付
            String payUrl = payData.getString("payUrl");
            startUnionPay(payUrl);
        } else {
            // Any other code only shows a warning.
            TipDialog.show((AppCompatActivity) getActivity(), "无此支付方式", TipDialog.TYPE.WARNING).setTipTime(3000);
        }

    }

    @Override
    public void onBillLoaded(LoadResp loadResp) {
        // The bill number is stored before dispatchPay(1, null), which copies it from the field
        // into the bundle for the host.
        dismissLoading();
        billno = loadResp.getBillno();
        dispatchPay(1, null);
    }

    /**
     * 打开农行充值页面
     */
    private void openAbcWebview(Bundle payData) {
        // The payData extras are forwarded unchanged; onActivityResult sends request code 2 to
        // handleBankResult.
        Intent intent = new Intent(getActivity(), ABCPayWebviewActivity.class);
        intent.putExtras(payData);
        startActivityForResult(intent, 2);
    }

    /**
     * 使用微信APP支付
     *
     * @param serverBackWeiOrderMess 微信SDK调所需要的参数
     */
    private void startWeChatPay(ServerBackWeiOrderMess serverBackWeiOrderMess) {
        // The order, amount, card, plate, balance and app id are copied into AppConstants statics,
        // where code outside this fragment can read them once WeChat takes over; every WeChat
        // payment overwrites them.
        AppConstants.weChatOrderNo = orderNo;
        AppConstants.weChatRechargeMoney = rechargeMoney + "";
        AppConstants.weChatCardNo = cardInfo.getCardNo();
        AppConstants.weChatPlate = cardInfo.getVpc();
        AppConstants.weChatAccountMoney = accountMoney + "";
        AppConstants.weChatAppId = serverBackWeiOrderMess.getAppid();
        LogUtil.d("SelectMoneyRecharge", "SERVERBACK:" + serverBackWeiOrderMess.toString());
        LogUtil.d("SelectMoneyRecharge", "APP_ID:" + AppConstants.weChatAppId);
        // A missing or empty app id from the server stops the payment with a retry tip and hides
        // the mask.
        if (AppConstants.weChatAppId != null && AppConstants.weChatAppId.length() > 0) {
            // The API is created and registered with the server's app id on every payment, and
            // sendReq is attempted only when the WeChat app is installed; the outcome later
            // arrives as a weipay broadcast.
            IWXAPI msgApi = WXAPIFactory.createWXAPI(getActivity(), AppConstants.weChatAppId, true);
            msgApi.registerApp(AppConstants.weChatAppId);
            if (msgApi.isWXAppInstalled()) {
                PayReq req = new PayReq();
                req.appId = AppConstants.weChatAppId;
                // Every PayReq field is copied from the server response, with packageValue taken
                // from its extension value.
                req.partnerId = serverBackWeiOrderMess.getPartnerid();
                req.prepayId = serverBackWeiOrderMess.getPrepayid();
                req.packageValue = serverBackWeiOrderMess.getExtension();
                req.nonceStr = serverBackWeiOrderMess.getNoncestr();
                req.timeStamp = serverBackWeiOrderMess.getTimestamp();
                req.sign = serverBackWeiOrderMess.getSign();
                msgApi.sendReq(req);
            } else {
                hideMask();
                TipDialog.show((AppCompatActivity) getActivity(), "没有安装微信，请换其它充值方式！", TipDialog.TYPE.WARNING).setTipTime(3000);
            }
        } else {
            hideMask();
            TipDialog.show((AppCompatActivity) getActivity(), "充值失败，请重试!", TipDialog.TYPE.WARNING).setTipTime(3000);
        }
    }

    @Override
    public void handleResultCode(String returncode, String desc) {
        // Hides the mask for every code; codes other than 1, 2 and 3 do nothing else.
        hideMask();
        if ("1".equals(returncode)) { //支付错误
            TipDialog.show((AppCompatActivity) getActivity(), desc, TipDialog.TYPE.WARNING).setTipTime(3000);
        } else if ("2".equals(returncode)) { //查询失败,提示重新查询
            // Code 2: confirm repeats the balance query for the same card, and cancel leaves
            // through the activity's back action.
            MessageDialog.show((AppCompatActivity) getActivity(), "是否重新请求账户余额", desc, "确定", "取消").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            presenter.queryAccountMoney(cardInfo.getCardNo());
                            return false;
                        }
                    })
                    .setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            requireActivity().onBackPressed();
                            return false;
                        }
                    });
        } else if ("3".equals(returncode)) { //订单未支付
            // Code 3: while the counter is 0, 1 or 2, another query is scheduled as message 3333
            // three seconds later, so up to three automatic re-queries run before the fourth
            // unpaid reply opens a dialog.
            if (queryRetryCount < 3) {//如果查询次数在3次以内则继续查询,超过三次停止自动查询
                queryRetryCount++;
                handler.sendEmptyMessageDelayed(3333, 3000);
            } else {
                // Giving up resets the counter so that a manual retry starts fresh; cancel in that
                // dialog finishes the whole activity.
                queryRetryCount = 0;
                dismissLoading();
                MessageDialog.show((AppCompatActivity) getActivity(), "是否重新查询支付结果", desc, "确定", "取消")
                        .setOnOkButtonClickListener(new OnDialogButtonClickListener() {//确定，重新查询
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                presenter.queryPayResult(orderNo, payType);
                                return false;
                            }
                        })
                        .setOnCancelButtonClickListener(new OnDialogButtonClickListener() {//取消，返回
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                requireActivity().finish();
                                return false;
                            }
                        });
            }
        }
    }

    @Override
    public void setPresenter(SelectMoneyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setAccountMoney(int accountMoney) {
        // The balance arrives in fen; it is kept raw for later payments and converted by
        // BaseUtil.fenToYuanStr only for display, with a yuan suffix.
        this.accountMoney = accountMoney;
        tvAccountMoney.setText(String.format("%s元", BaseUtil.fenToYuanStr(accountMoney)));
    }

    @Override
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that creates the fragment. It serves three messages: 1112 carries an Alipay result string,
     * 2222 a warning text, and 3333 triggers a pay-result query.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            // Every message hides the mask, including the delayed warnings and retries.
            hideMask();
            if (what == 1112) {//返回支付结果
                handleAlipayResult(msg);
            } else if (what == 2222) {//提示错误信息
                // Skipped once the fragment has no activity, since a delayed message can arrive
                // after the user has left.
                if (getActivity() != null)
                    TipDialog.show((AppCompatActivity) getActivity(), msg.obj.toString(), TipDialog.TYPE.WARNING).setTipTime(3000);
            } else if (what == 3333) {
                // Uses the current orderNo and payType fields, not values captured when the retry
                // was scheduled.
                presenter.queryPayResult(orderNo, payType);
            }
        }
    };

    /**
     * Only success starts the server query, with channel code 4; failure and cancel show a tip.
     */
    private BroadcastReceiver weiPayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            hideMask();
            if ("weipay.broadcast.success.action".equals(intent.getAction())) {//微信支付成功
                LogUtil.d("SelectMoneyRecharge", "微信支付成功");
                requestPayment(orderNo, 4);
            } else if ("weipay.broadcast.fail.action".equals(intent.getAction())) {//微信支付失败
                LogUtil.d("SelectMoneyRecharge", "微信支付程序代码错误");
                TipDialog.show((AppCompatActivity) getActivity(), "微信支付程序代码错误", TipDialog.TYPE.WARNING).setTipTime(3000);
            } else if ("weipay.broadcast.cancel.action".equals(intent.getAction())) {//微信支付取消
                LogUtil.d("SelectMoneyRecharge", "用户取消了支付");
                TipDialog.show((AppCompatActivity) getActivity(), "用户取消了支付", TipDialog.TYPE.WARNING).setTipTime(3000);
            }
        }
    };

    /**
     * Same handling as the WeChat receiver, with channel code 6 for the server query on success.
     */
    private BroadcastReceiver unionPayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            hideMask();
            if ("uppay.broadcast.success.action".equals(intent.getAction())) {//银联支付成功
                LogUtil.i("SelectMoneyRecharge", "银联支付成功");
                requestPayment(orderNo, 6);
            } else if ("uppay.broadcast.fail.action".equals(intent.getAction())) {//银联支付失败
                LogUtil.i("SelectMoneyRecharge", "银联支付失败");
                TipDialog.show((AppCompatActivity) getActivity(), "银联支付失败", TipDialog.TYPE.WARNING).setTipTime(3000);
            } else if ("uppay.broadcast.cancel.action".equals(intent.getAction())) {//银联支付取消
                LogUtil.i("SelectMoneyRecharge", "用户取消了支付");
                TipDialog.show((AppCompatActivity) getActivity(), "用户取消了支付", TipDialog.TYPE.WARNING).setTipTime(3000);
            }
        }
    };

    /**
     * 处理支付宝结果
     *
     * @param msg
     */
    private void handleAlipayResult(Message msg) {
        String result = (String) msg.obj;
        AliPayResult aliPayResult = new AliPayResult(result);
        // Any status other than 9000 goes to the else branch and shows the SDK's message.
        if (aliPayResult.getStatus().equals("9000")) {
            //客户端支付成功，服务端结果还是需要查询
            if (PayRecordStore.checkRecord(aliPayResult.getResult())) {
                // The result is first passed to PayRecordStore.checkRecord and saved only when
                // that returns true; only then is the order queried with channel 1, otherwise a
                // fixed failure text is shown.
                PayRecordStore.saveRecord(aliPayResult.getResult());
                requestPayment(orderNo, 1);
            } else {
                // Warnings are posted as message 2222 one second later instead of being shown
                // directly, and the Handler shows them.
                Message message = handler.obtainMessage();
                message.what = 2222;
                message.obj = "支付失败";
                handler.sendMessageDelayed(message, 1000);
            }
        } else {
            // 其他状况下显示支付错误信息
            Message message = handler.obtainMessage();
            message.what = 2222;
            message.obj = aliPayResult.getMessage();
            handler.sendMessageDelayed(message, 1000);
        }
    }

    /**
     * 农行支付结果
     *
     * @param intent
     */
    public void handleBankResult(Intent intent) {
        hideMask();//onActivityResult 没有调用到hideMask
        // onActivityResult calls this only for RESULT_OK with request code 2; a null intent still
        // counts as a failed payment.
        if (intent == null) {
            LogUtil.i("SelectMoneyRecharge", "农行支付失败");
            TipDialog.show((AppCompatActivity) getActivity(), "农行支付失败", TipDialog.TYPE.WARNING).setTipTime(3000);
            return;
        }
        // Only the status values success, fail and cancel, in any letter case, get a response;
        // success queries the order with channel 3.
        String str = intent.getStringExtra("status");
        LogUtil.i("SelectMoneyRecharge", "str");
        if (str.equalsIgnoreCase("success")) {
            //交易成功
            LogUtil.i("SelectMoneyRecharge", "农行支付成功");
            requestPayment(orderNo, 3);
        } else if (str.equalsIgnoreCase("fail")) {
            //交易失败
            LogUtil.i("SelectMoneyRecharge", "农行支付失败");
            TipDialog.show((AppCompatActivity) getActivity(), "农行支付失败", TipDialog.TYPE.WARNING).setTipTime(3000);
        } else if (str.equalsIgnoreCase("cancel")) {//交易取消
            LogUtil.i("SelectMoneyRecharge", "用户取消了支付");
            TipDialog.show((AppCompatActivity) getActivity(), "用户取消了支付", TipDialog.TYPE.WARNING).setTipTime(3000);
        }
    }

    private void requestPayment(String orderNo, int payType) {
        // Common step after every client-side success: it shows the loading dialog, resets the
        // retry counter so that handleResultCode's automatic retries start over, and asks the
        // presenter for the server result.
        showLoading();
        queryRetryCount = 0;
        presenter.queryPayResult(orderNo, payType);
    }

    /**
     * 隐藏拦截蒙版
     */
    public void hideMask() {
        // The null check covers broadcasts and delayed Handler messages that arrive after
        // onDestroyView has unbound the views.
        if (vvHeadOff != null)
            vvHeadOff.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.stop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK, for any request, only hides the mask; an OK result is
        // acted on only for request code 2.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2) {//农行支付
                handleBankResult(data);
            }
        } else {
            hideMask();
        }
    }
}
