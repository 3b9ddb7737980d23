/*
 * Drives the money-selection step of card recharge: the user picks a preset or typed amount and a
 * pay method, and the fragment either continues straight to the next step or has the presenter
 * create an order and then opens the matching payment channel. Amounts are checked in checkMoney
 * and kept in hundredths in rechargeAmount, which is compared against accountBalance from
 * showBalance. Payment outcomes come back three ways: Alipay through the Handler, WeChat and
 * UnionPay through local broadcasts, and the bank web view through onActivityResult. Each success
 * path ends in requestPayment, which polls the presenter with a bounded retry in handleError. A
 * confirmed result reaches handleStep(1), which hands the order data to the host activity through
 * OnFragmentInteractionListener.switchStep(2, ...).
 */
package com.privevia.gtkairrecharge.fragment.cardrecharge.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.privevia.bluetothlibrary.operation.BluetoothOperationViewModel;
import com.privevia.bluetothlibrary.operation.NfcOperationViewModel;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.alipay.AliPayResult;
import com.privevia.gtkairrecharge.alipay.PayRecordStore;
import com.privevia.gtkairrecharge.activity.card.cardrecharge.CardRechargeActivity;
import com.privevia.gtkairrecharge.activity.recharge.ABCPayWebviewActivity;
import com.privevia.gtkairrecharge.mvp.cardrecharge.selectmoney.CardRechargePresenter;
import com.privevia.gtkairrecharge.mvp.cardrecharge.selectmoney.CardRechargeView;
import com.privevia.gtkairrecharge.base.BaseFragment2;
import com.privevia.gtkairrecharge.bean.ServerBackWeiOrderMess;
import com.privevia.gtkairrecharge.manager.CertManager;
import com.privevia.gtkairrecharge.constant.AppConstants;
import com.privevia.gtkairrecharge.util.CardNoFormatter;
import com.privevia.gtkairrecharge.http.bean.LoadResp;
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
 * The host activity must implement OnFragmentInteractionListener and must be a
 * CardRechargeActivity, because both are cast or checked at runtime. setPresenter must be called
 * before the view is created, because onViewCreated and onResume use the presenter at once.
 */
public class CardRechargeSelectMoneyFragment extends BaseFragment2 implements CardRechargeView {
    Unbinder unbinder;
    @BindView(R.id.tv_account_money)
    TextView tvAccountMoney;
    @BindView(R.id.tv_card_no)
    TextView tvCardNo;
    @BindView(R.id.tv_card_plate)
    TextView tvCardPlate;
    @BindView(R.id.tv_plate_color)
    TextView tvPlateColor;
    @BindView(R.id.tv_hint_card_plate)
    TextView tvHintCardPlate;
    @BindView(R.id.btn_recharge_card)
    Button btnRechargeCard;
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
    @BindView(R.id.ed_recharge_money)
    AppCompatEditText edRechargeMoney;
    @BindView(R.id.iv_select_wallet_pay)
    ImageView ivSelectWalletPay;
    @BindView(R.id.iv_select_air_pay)
    ImageView ivSelectAirPay;
    @BindView(R.id.iv_select_wei_pay)
    ImageView ivSelectWeiPay;
    @BindView(R.id.iv_select_union_pay)
    ImageView ivSelectUnionPay;
    @BindView(R.id.rl_pay_select_wallet)
    RelativeLayout rlPaySelectWallet;
    @BindView(R.id.rl_pay_select_airplay)
    RelativeLayout rlPaySelectAirplay;
    @BindView(R.id.rl_pay_select_union)
    RelativeLayout rlPaySelectUnion;
    @BindView(R.id.rl_pay_select_wei)
    RelativeLayout rlPaySelectWei;
    @BindView(R.id.tv_bluetooth_connect_status)
    TextView tvBluetoothConnectStatus;
    @BindView(R.id.vv_head_off)
    View vvHeadOff;
    @BindView(R.id.rl_recharge_money)
    RelativeLayout rlRechargeMoney;

    /**
     * Host activity captured in onAttach; it receives the bundle for the next step in
     * handleStep(1).
     */
    private OnFragmentInteractionListener listener;
    private CardRechargePresenter presenter;
    BottomSheetDialog bottomSheetDialog;
    /**
     * When true, checkMoney reads the edit box instead of selectedAmount. It is set by the focus
     * listener or by tapping the edit box, and cleared whenever a preset amount is chosen.
     */
    private boolean customAmountSelected = false;
    // 充值金额选项，下标0对应自定义输入
    private int[] amountOptions = {0, 200, 500, 1000, 2000, 5000, 10000};
    // 默认选中200元
    private int selectedAmount = 200;
    /**
     * Gaining focus in the custom-amount box switches the selection to custom input: the box gets
     * the highlighted stroke and every preset loses its highlight. Losing focus changes nothing,
     * so the custom choice stays until a preset is tapped.
     */
    View.OnFocusChangeListener editFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean b) {
            if(b){
                customAmountSelected = true;
                rlRechargeMoney.setBackgroundResource(R.drawable.ed_stroke_color);
                tvSelect200.setBackgroundResource(R.drawable.tv_money_select_bg);
                tvSelect500.setBackgroundResource(R.drawable.tv_money_select_bg);
                tvSelect1000.setBackgroundResource(R.drawable.tv_money_select_bg);
                tvSelect2000.setBackgroundResource(R.drawable.tv_money_select_bg);
                tvSelect5000.setBackgroundResource(R.drawable.tv_money_select_bg);
                tvSelect10000.setBackgroundResource(R.drawable.tv_money_select_bg);
                edRechargeMoney.setTextColor(getResources().getColor(R.color.tv_price_select));

            }
        }
    };


    private NfcOperationViewModel nfcViewModel;


    /**
     * One bundle reused for every step-1 hand-off; handleStep clears it first, so no keys from an
     * earlier order carry over.
     */
    private Bundle navBundle;

    private BluetoothOperationViewModel bluetoothViewModel;
    private String cardNo;
    private String vehPlate;
    private int vehPlateColor;
    /**
     * Pay method code passed to the presenter and into the next step: 0 wallet balance, 1 Alipay,
     * 3 the bank web view, 4 WeChat, 6 UnionPay. These differ from the icon indexes used by
     * updatePayWayIcons.
     */
    int payType = 0;
    /**
     * Order number supplied by the presenter through setTradeNo after an order is created; every
     * pay-result query uses it.
     */
    String tradeNo;
    /**
     * Amount to charge in hundredths, filled only by a successful checkMoney. Every payment
     * success path also adds it to accountBalance.
     */
    private int rechargeAmount = 0;
    private boolean bluetoothConnected;
    /**
     * Counts delayed re-queries after error code "3". requestPayment resets it to 0, and so does
     * handleError once the limit is reached.
     */
    private int queryRetryCount = 0;




    /**
     * Bill number from onLoadSuccess; it is put in the step-1 bundle only for non-wallet payments.
     */
    String billNo;
    /**
     * Balance in hundredths, as received by showBalance, and raised locally by rechargeAmount when
     * a payment succeeds.
     */
    int accountBalance = 0;

    /**
     * Validates the chosen amount and, on success, stores it in rechargeAmount. It returns false
     * after showing a warning tip for an empty value, a value below 100, or one that is not a
     * multiple of 100.
     */
    private boolean checkMoney() {
        String moneyStr;
        if (customAmountSelected) {
            // 使用自定义输入金额
            moneyStr = edRechargeMoney.getText().toString().trim();
        } else {
            // 使用预设选项金额
            moneyStr = selectedAmount+"";
        }
        if ("00000".equals(moneyStr)){
            rechargeAmount = 1;
            return true;
        }
        if (!TextUtils.isEmpty(moneyStr)) {
            // The text is parsed as whole units; presets reach here as their int turned back into
            // a string.
            int money = Integer.parseInt(moneyStr);
            LogUtil.i("CardRechargeSelectMoney","checkMoney: "+ money);
            if (money < 100) {
                TipDialog.show((AppCompatActivity) getActivity(), "请输入大于100的充值金额", TipDialog.TYPE.WARNING).setTipTime(3000);
            } else {
                if (money % 100 == 0) {
                    // Converts whole units to hundredths. For example, 500 becomes 50000, while
                    // 250 fails the modulo check and 50 fails the minimum check.
                    rechargeAmount = money * 100;
                    return true;
                } else {
                    TipDialog.show((AppCompatActivity) getActivity(), "请输入100的整数倍", TipDialog.TYPE.WARNING).setTipTime(3000);
                }
            }
        } else {
            TipDialog.show((AppCompatActivity) getActivity(), "请输入充值金额", TipDialog.TYPE.WARNING).setTipTime(3000);
        }
        return false;
    }

    /**
     * Listens for the three UnionPay outcome actions handled by unionPayReceiver. Called once from
     * onCreateView and undone in onDestroyView.
     */
    private void registerUnionPayReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("uppay.broadcast.success.action");
        filter.addAction("uppay.broadcast.fail.action");
        filter.addAction("uppay.broadcast.cancel.action");
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps away from this receiver, so only
        // the app's own outcome actions arrive.
        ContextCompat.registerReceiver(requireActivity(), unionPayReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void registerWeiPayReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("weipay.broadcast.success.action");
        filter.addAction("weipay.broadcast.fail.action");
        filter.addAction("weipay.broadcast.cancel.action");
        ContextCompat.registerReceiver(requireActivity(), weiPayReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }


    /**
     * Mirrors the shared Bluetooth and NFC connection states into the status text while the
     * fragment is alive. Only the Bluetooth observer updates bluetoothConnected.
     */
    private void observeConnectionState() {

        bluetoothViewModel.getConnectionState().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String connectionState) {
                switch (connectionState) {
                    case "Connecting":
                        bluetoothConnected = false;
                        tvBluetoothConnectStatus.setText(R.string.have_card_recharge_bluetooth_connecting);
                        break;
                    case "Connected":
                        bluetoothConnected = true;
                        tvBluetoothConnectStatus.setText(R.string.have_card_recharge_bluetooth_connected);
                        break;
                    case "Disconnecting":
                        bluetoothConnected = false;
                        tvBluetoothConnectStatus.setText(R.string.have_card_recharge_bluetooth_disconnecting);
                        break;
                    case "Disconnected":
                        bluetoothConnected = false;
                        tvBluetoothConnectStatus.setText(R.string.have_card_recharge_bluetooth_disconnected);
                        break;
                    case "ConnectError":
                        bluetoothConnected = false;
                        tvBluetoothConnectStatus.setText(R.string.have_card_recharge_bluetooth_connectError);
                }
            }
        });

        // NFC states only change the status text; states other than the three listed leave it
        // unchanged.
        nfcViewModel.getNfcConnectionState().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String connectionState) {
                switch (connectionState) {
                    case "Connected":
                        tvBluetoothConnectStatus.setText("NFC连接成功");
                        break;
                    case "Disconnected":
                        tvBluetoothConnectStatus.setText("NFC连接断开");
                        break;
                    case "ConnectError":
                        tvBluetoothConnectStatus.setText("NFC连接失败");
                        break;
                }
            }
        });

    }
    /**
     * Shows the host activity's certificate dialog with two listeners. Both close the dialog, and
     * the second also loads the balance, which is how the balance gets loaded when no certificate
     * was present at view creation.
     */
    private void bindActivityCallbacks() {
        ((CardRechargeActivity)getActivity()).showCertDownloadDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CardRechargeActivity)getActivity()).dismissCertDialog();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CardRechargeActivity)getActivity()).dismissCertDialog();
                // The balance load runs here because onViewCreated skipped it when the certificate
                // was missing.
                presenter.queryBalance(cardNo);
            }
        });
    }
    /**
     * Reuses a generic two-option bottom sheet, relabelled so its first row picks the bank web
     * view and its second picks UnionPay.
     */
    private void showPayWayDialog() {
        bottomSheetDialog = new BottomSheetDialog(getActivity());
        View view = View.inflate(getActivity(), R.layout.popwin_select_photo, null);
        TextView tvTakePhoto = view.findViewById(R.id.tv_take_photo);
        tvTakePhoto.setText("农业银行");
        TextView tvSelectGallery = view.findViewById(R.id.tv_select_gallery);
        tvSelectGallery.setText("银联卡");
        TextView tvCancelSelect = view.findViewById(R.id.tv_cancel_select);
        bottomSheetDialog.setContentView(view);
        tvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
                // Only the saved code changes; the union icon chosen in selectPayWay stays
                // selected.
                payType = 3;

            }
        });
        tvSelectGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                // Cancelling the sheet instead leaves payType at 6, which selectPayWay set before
                // opening it.
                payType = 6;
            }
        });
        tvCancelSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();

            }
        });

        bottomSheetDialog.show();
    }


    /**
     * Removes the blocking overlay shown while a payment is in progress. The null check covers
     * callbacks that arrive after the views were unbound.
     */
    public void hideMask() {
        if(vvHeadOff != null){
            vvHeadOff.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 with RESULT_OK reaches handleUnionPayResult. Any other result for
        // request code 2 shows nothing and only hides the mask.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2) {
                handleUnionPayResult(data);
            }
        } else if (requestCode == 2) {
            hideMask();
        }
    }

    /**
     * Fails fast when the host cannot receive step changes, so listener is never null afterwards.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Card number, plate and plate colour are read from a nested bundle stored under "bundle", not
     * from the top-level arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle args = getArguments().getBundle("bundle");
            cardNo = args.getString("cardNo");
            vehPlate = args.getString("vehPlate");
            vehPlateColor = args.getInt("vehPlateColor");
        }
    }

    /**
     * Both ViewModels are scoped to the activity, so connection state is shared with anything else
     * in that activity. The receivers registered here must stay paired with the unregister calls
     * in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_recharge_select_money, container, false);
        unbinder = ButterKnife.bind(this, view);
        navBundle = new Bundle();
        bluetoothViewModel = ViewModelProviders.of(getActivity()).get(BluetoothOperationViewModel.class);
        nfcViewModel = ViewModelProviders.of(getActivity()).get(NfcOperationViewModel.class);
        registerWeiPayReceiver();
        registerUnionPayReceiver();

        return view;
    }

    /**
     * Unregisters both receivers before unbinding views, matching the registration in
     * onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        requireActivity().unregisterReceiver(weiPayReceiver);
        requireActivity().unregisterReceiver(unionPayReceiver);
        unbinder.unbind();
    }


    /**
     * Presenter start and stop follow onResume and onStop, so the presenter is started on every
     * resume.
     */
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

    /**
     * Fills in the card details and default selections. It then either loads the balance or asks
     * for the certificate first, depending on CertManager.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvCardNo.setText(CardNoFormatter.format("3601" + cardNo));
        tvCardPlate.setText(vehPlate);
        // Maps the plate colour code to a label, text colour and background; unknown codes fall
        // back to the same look as code 0.
        switch (vehPlateColor) {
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
            default:
                tvPlateColor.setText("蓝色");
                tvPlateColor.setTextColor(getResources().getColor(R.color.white));
                tvPlateColor.setBackgroundResource(R.drawable.plate_blue_bg);
                break;
        }
        observeConnectionState();
        // These defaults match the initial fields: selectedAmount 200 is index 1, and payType 0 is
        // the wallet, which is icon 1.
        selectAmount(tvSelect200, 1);
        updatePayWayIcons(1);
        edRechargeMoney.setOnFocusChangeListener(editFocusListener);
        // Without a certificate the balance is not loaded here; the second listener in
        // bindActivityCallbacks loads it later.
        if (CertManager.getInstance().hasCertificate()) {
            presenter.queryBalance(cardNo);
        } else {
            bindActivityCallbacks();
        }
    }

    /**
     * Records the chosen pay method and updates the icons. Choosing UnionPay also opens the sheet
     * that can switch payType to 3.
     */
    @OnClick({R.id.rl_pay_select_wallet, R.id.rl_pay_select_airplay, R.id.rl_pay_select_union, R.id.rl_pay_select_wei})
    public void selectPayWay(View view) {
        switch (view.getId()) {
            case R.id.rl_pay_select_wallet:
                payType = 0;
                updatePayWayIcons(1);
                break;
            case R.id.rl_pay_select_airplay:
                payType = 1;
                updatePayWayIcons(2);
                break;
            // payType is set to 6 before the sheet opens, so it keeps that value if the sheet is
            // cancelled.
            case R.id.rl_pay_select_union:
                updatePayWayIcons(4);
                payType = 6;
                showPayWayDialog();
                break;
            case R.id.rl_pay_select_wei:
                updatePayWayIcons(3);
                payType = 4;
                break;
        }
    }

    /**
     * Maps each amount view to its index in amountOptions; the edit box maps to index 0, the
     * custom entry.
     */
    @OnClick({R.id.tv_select_200, R.id.tv_select_500, R.id.tv_select_1000, R.id.tv_select_2000,
            R.id.tv_select_5000, R.id.tv_select_10000, R.id.ed_recharge_money})
    public void slectRechargeMoney(View view) {
        switch (view.getId()) {
            case R.id.ed_recharge_money:
                selectAmount(edRechargeMoney, 0);
                break;
            case R.id.tv_select_200:
                selectAmount(tvSelect200, 1);
                break;
            case R.id.tv_select_500:
                selectAmount(tvSelect500, 2);
                break;
            case R.id.tv_select_1000:
                selectAmount(tvSelect1000, 3);
                break;
            case R.id.tv_select_2000:
                selectAmount(tvSelect2000, 4);
                break;
            case R.id.tv_select_5000:
                selectAmount(tvSelect5000, 5);
                break;
            case R.id.tv_select_10000:
                selectAmount(tvSelect10000, 6);
                break;
        }
    }

    /**
     * Recharge button handler. The certificate is checked first, then the amount. Wallet payments
     * go straight to the next step when the balance covers them; every other method first creates
     * an order.
     */
    @OnClick(R.id.btn_recharge_card)
    public void startWriteCard() {
        if (!CertManager.getInstance().hasCertificate()) {
            bindActivityCallbacks();
            return;
        }

        if (!checkMoney()) return;
        if (payType == 0) {
            // Both values are in hundredths, so a balance of 30000 does not cover a 500 recharge
            // (50000).
            if (accountBalance < rechargeAmount) {
                TipDialog.show((AppCompatActivity) getActivity(), "账户余额不足", TipDialog.TYPE.WARNING).setTipTime(3000);
            } else {
                //直接充值
                handleStep(1, null);
            }
        } else {
            // The overlay blocks further input until a payment outcome or an error calls hideMask.
            vvHeadOff.setVisibility(View.VISIBLE);
            requestPay(payType);
        }
    }

    /**
     * Selects exactly one pay-method icon: 1 wallet, 2 Alipay, 3 WeChat, 4 UnionPay. Any other
     * value leaves the icons unchanged.
     */
    private void updatePayWayIcons(int payWay) {
        switch (payWay) {
            case 1:
                ivSelectWalletPay.setSelected(true);
                ivSelectAirPay.setSelected(false);
                ivSelectWeiPay.setSelected(false);
                ivSelectUnionPay.setSelected(false);
                break;
            case 2:
                ivSelectWalletPay.setSelected(false);
                ivSelectAirPay.setSelected(true);
                ivSelectWeiPay.setSelected(false);
                ivSelectUnionPay.setSelected(false);
                break;
            case 4:
                ivSelectWalletPay.setSelected(false);
                ivSelectAirPay.setSelected(false);
                ivSelectWeiPay.setSelected(false);
                ivSelectUnionPay.setSelected(true);
                break;
            case 3:
                ivSelectWalletPay.setSelected(false);
                ivSelectAirPay.setSelected(false);
                ivSelectWeiPay.setSelected(true);
                ivSelectUnionPay.setSelected(false);
                break;
        }
    }

    /**
     * Asks the presenter to create the order. The presenter answers later through setTradeNo,
     * handleStep or handleError.
     */
    private void requestPay(int payType) {
        this.payType = payType;
        presenter.createOrder(cardNo, vehPlateColor, vehPlate, rechargeAmount, payType, 2);
    }

    /**
     * The args must hold the nested "bundle" that onCreate reads.
     */
    public static CardRechargeSelectMoneyFragment newInstance(Bundle args) {
        CardRechargeSelectMoneyFragment fragment = new CardRechargeSelectMoneyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The current tradeNo is stored in AppConstants before the UnionPay SDK is launched with the
     * order token. A launch exception is only logged, so the overlay stays until another callback
     * clears it.
     */
    private void startUnionPay(String tn) {
        //记录订单号
        AppConstants.tnBase64 = tradeNo;
        try {
            UPPayAssistEx.startPay(getActivity(), null, null, tn, "00");
        } catch (Exception e) {
            LogUtil.e("Exception", "异常信息打印：" + e.getMessage());
        }
    }

    @Override
    public void showLoading() {
        WaitDialog.show((AppCompatActivity) getActivity(), "正在加载");
    }

    /**
     * Clears every amount highlight and resets the preset text colours, then highlights either the
     * edit box (index 0) or the tapped preset. selectedAmount takes amountOptions[index], which is
     * 0 for custom entry.
     */
    private void selectAmount(TextView view, int index) {
        selectedAmount = amountOptions[index];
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

        // 自定义输入选项（index=0）
        if (index == 0) {
            customAmountSelected = true;
            rlRechargeMoney.setBackgroundResource(R.drawable.ed_stroke_color);
            edRechargeMoney.setTextColor(getResources().getColor(R.color.tv_price_select));
        } else {
            customAmountSelected = false;
            // Clearing the box means a typed value cannot be confused with the preset after
            // switching back.
            edRechargeMoney.setText("");
            view.setBackgroundResource(R.drawable.ed_stroke_color);
        }
    }


    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a worker thread. The raw result
     * string is posted to the main-thread handler as message 1112.
     */
    private void startAliPay(String orderInfo) {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                String resultString = alipay.pay(orderInfo, true);
                Message msg = handler.obtainMessage();
                msg.what = 1112;
                msg.obj = resultString;
                handler.sendMessage(msg);
            }
        });
    }

    @Override
    public void hideLoading() {
        TipDialog.dismiss();
    }

    /**
     * Callback from the presenter side of CardRechargeView. Step 1 hands the order to the host as
     * step 2. Steps 2 to 5 open Alipay, the bank web view, WeChat and UnionPay from the data
     * bundle. Any other step shows a tip saying the pay method is not available.
     */
    @Override
    public void handleStep(int step, Bundle data) {
        if (step == 1) {
            navBundle.clear();
            navBundle.putString("cardNo", cardNo);
            navBundle.putInt("accountMoney", accountBalance);
            navBundle.putInt("rechargeMoney", rechargeAmount);
            navBundle.putInt("payType", payType);
            // The wallet path never creates a bill, so billno is included only for external
            // payments.
            if (payType != 0) {
                navBundle.putString("billno", billNo);
            }
            // The host receives cardNo, the balance in hundredths (already raised for external
            // payments), rechargeAmount and payType.
            listener.switchStep(2, navBundle);
        } else if (step == 2) {
            startAliPay(data.getString("payUrl"));
        } else if (step == 3) {
            openAbcPay(data);
        } else if (step == 4) {
            ServerBackWeiOrderMess mess = data.getParcelable("weiBack");
            startWeiPay(mess);
        } else if (step == 5) {
            startUnionPay(data.getString("payUrl"));
        } else {
            TipDialog.show((AppCompatActivity) getActivity(), "无此支付方式", TipDialog.TYPE.WARNING).setTipTime(3000);
        }
    }

    /**
     * Stores the bill number and continues with step 1.
     */
    @Override
    public void onLoadSuccess(LoadResp resp) {
        hideLoading();
        billNo = resp.getBillno();
        handleStep(1, null);
    }

    /**
     * Request code 2 ties the result to onActivityResult, which passes it to handleUnionPayResult.
     */
    private void openAbcPay(Bundle data) {
        Intent intent = new Intent(getActivity(), ABCPayWebviewActivity.class);
        intent.putExtras(data);
        startActivityForResult(intent, 2);// 使用startActivityForResult，在支付完成时能够更新页面状态
    }

    /**
     * Copies the order context into AppConstants static fields. It aborts with the overlay hidden
     * if the server app id is missing or WeChat is not installed. Otherwise it sends the signed
     * pay request built from the server fields; this fragment gets the outcome through the
     * broadcasts handled by weiPayReceiver.
     */
    private void startWeiPay(ServerBackWeiOrderMess back) {
        //记录订单号
        AppConstants.wartNove = tradeNo;
        AppConstants.weiMoney = rechargeAmount+"";
        AppConstants.cardNo = cardNo;
        AppConstants.cardPlate = vehPlate;
        AppConstants.accountBalance = accountBalance + "";
        // 服务端返回的APPID
        AppConstants.APP_ID = back.getAppid();
        LogUtil.d("CardRechargeSelectMoney","SERVERBACK:"+ back.toString());
        LogUtil.d("CardRechargeSelectMoney","APP_ID:"+AppConstants.APP_ID);
        // Both a null and an empty app id count as a failed order.
        if (AppConstants.APP_ID == null || AppConstants.APP_ID.length()<=0){
            hideMask();
            TipDialog.show((AppCompatActivity) getActivity(), "充值失败，请重试!", TipDialog.TYPE.ERROR).setTipTime(3000);
            return;
        }
        // The SDK handle is created and registered with the server's app id, so the request below
        // is sent under that id.
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), AppConstants.APP_ID, true);
        api.registerApp(AppConstants.APP_ID);
        if (!api.isWXAppInstalled()) {
            hideMask();
            TipDialog.show((AppCompatActivity) getActivity(), "没有安装微信，请换其它充值方式！", TipDialog.TYPE.ERROR).setTipTime(3000);
            return;
        }
        PayReq request = new PayReq();
        request.appId = AppConstants.APP_ID;
        request.partnerId = back.getPartnerid();
        request.prepayId = back.getPrepayid();
        request.packageValue = back.getExtension();
        request.nonceStr = back.getNoncestr();
        request.timeStamp = back.getTimestamp();
        request.sign = back.getSign();
        api.sendReq(request);
    }

    /**
     * Code "1" only shows the message. Code "2" offers to reload the balance, or finishes the
     * activity. Code "3" re-queries the pay result up to three times, three seconds apart, and
     * then asks the user. Other codes only hide the overlay.
     */
    @Override
    public void handleError(String code, String msg) {
        hideMask();
        if ("1".equals(code)) {
            TipDialog.show((AppCompatActivity) getActivity(), msg, TipDialog.TYPE.ERROR).setTipTime(3000);
        } else if ("2".equals(code)) {
            MessageDialog.show((AppCompatActivity) getActivity(), "是否重新请求账户余额", msg, "确定", "取消")
                    .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            presenter.queryBalance(cardNo);
                            return false;
                        }
                    }).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    requireActivity().finish();
                    return false;
                }
            });
        } else if ("3".equals(code)) {
            // Trace: the first three code-"3" errors set the counter to 1, 2 and 3 and each
            // schedules message 3333. The fourth resets the counter and shows the dialog.
            if (queryRetryCount < 3) {
                queryRetryCount++;
                handler.sendEmptyMessageDelayed(3333, 3000);
            } else {
                queryRetryCount = 0;
                hideLoading();
                MessageDialog.show((AppCompatActivity) getActivity(), "是否重新查询支付结果", msg, "确定", "取消")
                        .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                presenter.queryPayResult(tradeNo, payType);
                                return false;
                            }
                        }).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        requireActivity().finish();
                        return false;
                    }
                });
            }
        }
    }

    /**
     * Balance arrives in hundredths and is shown with two decimals; for example, 12345 is shown as
     * 123.45 inside the HTML string resource.
     */
    @Override
    public void showBalance(int Balance) {
        accountBalance = Balance;
        String formattedText = String.format(getResources().getString(R.string.have_card_recharge_user_balance),
                String.format("%.2f", (double) Balance / 100));
        tvAccountMoney.setText(Html.fromHtml(formattedText));
    }

    /**
     * Used later by every pay-result query and stored for the UnionPay and WeChat flows.
     */
    @Override
    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    /**
     * Must be called before the view is created; onViewCreated and onResume use the presenter
     * directly.
     */
    @Override
    public void setPresenter(CardRechargePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Main-thread handler. Message 1112 carries the Alipay result, 2222 carries an error text to
     * show, and 3333 triggers a delayed pay-result re-query.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            int what = msg.what;
            // Every message hides the payment overlay first, whatever its type.
            hideMask();
            switch (what) {
                case 1112:
                    handleAliPayResult(msg);
                    break;
                case 2222:
                    if (getActivity() != null) {
                        TipDialog.show((AppCompatActivity) getActivity(), msg.obj.toString(),
                                        TipDialog.TYPE.ERROR)
                                .setTipTime(3000);
                    }
                    break;
                case 3333:
                    presenter.queryPayResult(tradeNo, payType);
                    break;
            }
        }
    };

    /**
     * Handles WeChat outcome broadcasts. Success credits the local balance and starts the
     * pay-result check with code 4; failure and cancel only show a tip.
     */
    private BroadcastReceiver weiPayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent data) {
            hideMask();
            if ("weipay.broadcast.success.action".equals(data.getAction())) {
                LogUtil.i("CardRechargeSelectMoney", "微信支付成功");
                // The balance is raised before the server confirms, so the next step receives the
                // expected new balance.
                accountBalance = accountBalance + rechargeAmount;
                requestPayment(tradeNo, 4);
            } else if ("weipay.broadcast.fail.action".equals(data.getAction())) {
                LogUtil.i("CardRechargeSelectMoney", "微信支付失败");
                TipDialog.show((AppCompatActivity) getActivity(), "微信支付失败", TipDialog.TYPE.ERROR).setTipTime(3000);
            } else if ("weipay.broadcast.cancel.action".equals(data.getAction())) {
                LogUtil.i("CardRechargeSelectMoney", "用户取消了支付");
                TipDialog.show((AppCompatActivity) getActivity(), "用户取消了支付", TipDialog.TYPE.ERROR).setTipTime(3000);
            }
        }
    };
    /**
     * Same handling as weiPayReceiver for UnionPay outcomes; success queries with code 6.
     */
    private BroadcastReceiver unionPayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent data) {
            hideMask();
            if ("uppay.broadcast.success.action".equals(data.getAction())) {
                LogUtil.i("CardRechargeSelectMoney", "银联支付成功");
                accountBalance = accountBalance + rechargeAmount;
                requestPayment(tradeNo, 6);
            } else if ("uppay.broadcast.fail.action".equals(data.getAction())) {
                LogUtil.i("CardRechargeSelectMoney", "银联支付失败");
                TipDialog.show((AppCompatActivity) getActivity(), "银联支付失败", TipDialog.TYPE.ERROR).setTipTime(3000);
            } else if ("uppay.broadcast.cancel.action".equals(data.getAction())) {
                LogUtil.i("CardRechargeSelectMoney", "用户取消了支付");
                TipDialog.show((AppCompatActivity) getActivity(), "用户取消了支付", TipDialog.TYPE.ERROR).setTipTime(3000);
            }
        }
    };

    /**
     * Handles the result of the bank web view opened with request code 2. A null intent counts as
     * failure. The "status" extra is compared ignoring case, and success queries the pay result
     * with code 3.
     */
    public void handleUnionPayResult(Intent data) {
        hideMask();
        if (data == null) {
            LogUtil.i("CardRechargeSelectMoney", "农行支付失败");
            TipDialog.show((AppCompatActivity) getActivity(), "农行支付失败", TipDialog.TYPE.ERROR).setTipTime(3000);
            return;
        }
        String str = data.getStringExtra("status");
        LogUtil.i("CardRechargeSelectMoney", "str");
        if (str.equalsIgnoreCase("success")) {
            LogUtil.i("CardRechargeSelectMoney", "农行支付成功");
            accountBalance = accountBalance + rechargeAmount;
            requestPayment(tradeNo, 3);
        } else if (str.equalsIgnoreCase("fail")) {
            LogUtil.i("CardRechargeSelectMoney", "农行支付失败");
            TipDialog.show((AppCompatActivity) getActivity(), "农行支付失败", TipDialog.TYPE.ERROR).setTipTime(3000);
        } else if (str.equalsIgnoreCase("cancel")) {
            LogUtil.i("CardRechargeSelectMoney", "用户取消了支付");
            TipDialog.show((AppCompatActivity) getActivity(), "用户取消了支付", TipDialog.TYPE.ERROR).setTipTime(3000);
        }
    }

    /**
     * Alipay status "9000" counts as paid only when PayRecordStore.check accepts the result. In
     * that case the result is saved and the pay result is queried with code 1. Every other case
     * posts an error tip one second later.
     */
    private void handleAliPayResult(Message message) {
        String result = (String) message.obj;
        AliPayResult alipayResult = new AliPayResult(result);
        if (alipayResult.getResultStatus().equals("9000")) {
            // When the check fails despite status 9000, the result is not saved and the balance is
            // not credited.
            if (PayRecordStore.check(alipayResult.getResult())) {
                accountBalance = accountBalance + rechargeAmount;
                PayRecordStore.save(alipayResult.getResult());
                requestPayment(tradeNo, 1);
            } else {
                // The error goes back through the handler as message 2222 instead of being shown
                // here.
                Message message1 = handler.obtainMessage();
                message1.what = 2222;
                message1.obj = "支付失败";
                handler.sendMessageDelayed(message1, 1000);
            }
        } else {
            Message message1 = handler.obtainMessage();
            message1.what = 2222;
            message1.obj = alipayResult.getMemo();
            handler.sendMessageDelayed(message1, 1000);
        }
    }

    /**
     * Starts checking the pay result with a fresh retry count, so earlier code-"3" retries do not
     * reduce the budget for this order.
     */
    private void requestPayment(String orderNumber, int payWay) {
        showLoading();
        queryRetryCount = 0;
        presenter.queryPayResult(orderNumber, payWay);
    }

    /**
     * Implemented by the host activity, which is checked in onAttach; switchStep receives the
     * target step number and its data bundle.
     */
    public interface OnFragmentInteractionListener {
        void switchStep(int step, Bundle data);
    }
}
