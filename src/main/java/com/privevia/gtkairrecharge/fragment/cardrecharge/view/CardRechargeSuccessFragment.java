/*
 * Shows the result screen after a card recharge and offers to bind the card to a phone. onCreate
 * reads the recharge values from the arguments, and onViewCreated puts them into four text views;
 * the bind button is shown only when the bind-state flag is 0. Tapping that button asks the
 * presenter for phone numbers, which come back through showPhoneNumbers and open a dialog. In the
 * dialog the user picks a phone, requests a code and submits it. The presenter drives the dialog
 * through startCodeTimer, showError and onBindCardSuccess, and the host activity hears of progress
 * as OnRechargeStepListener steps 1 and 2.
 */
package com.privevia.gtkairrecharge.fragment.cardrecharge.view;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.privevia.cards.BaseUtil;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.mvp.cardrecharge.contract.RechargePresenter;
import com.privevia.gtkairrecharge.mvp.cardrecharge.contract.RechargeSuccessView;
import com.privevia.gtkairrecharge.base.BaseFragment2;
import com.privevia.gtkairrecharge.util.CardNoFormatter;
import com.privevia.gtkairrecharge.view.BillHintDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.List;

import org.angmarch.views.NiceSpinner;

/**
 * 卡片充值成功界面
 */
public class CardRechargeSuccessFragment extends BaseFragment2 implements RechargeSuccessView {
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which clears the
     * bound view fields.
     */
    Unbinder binder;
    @BindView(R.id.tv_recharge_money)
    TextView tvRechargeMoney;
    @BindView(R.id.tv_card_no)
    TextView tvCardNo;
    @BindView(R.id.tv_card_money)
    TextView tvCardMoney;
    @BindView(R.id.tv_account_money)
    TextView tvAccountMoney;
    @BindView(R.id.btn_bind_card)
    Button btnBindCard;//绑卡按钮
    @BindView(R.id.btn_back_index)
    Button btnBackIndex;
    /**
     * Host activity, captured in onAttach; it receives step 1 on every resume and step 2 after a
     * successful binding.
     */
    private CardRechargeSuccessFragment.OnRechargeStepListener listener;
    /**
     * Injected through setPresenter and called directly by onResume and onStop, so it must be set
     * before the fragment resumes.
     */
    private RechargePresenter presenter;
    private String cardNo;
    private int rechargeMoney;
    private long cardBalance;
    private long accountMoney;
    /**
     * Defaults to 0, so without arguments the bind button is shown.
     */
    private int bindCardState = 0;

    public CardRechargeSuccessFragment() {
        // Required empty public constructor
    }

    /**
     * Uses the caller's bundle as the fragment arguments; onCreate expects the actual values
     * nested inside it under the key "bundle".
     */
    public static CardRechargeSuccessFragment newInstance(Bundle args) {
        CardRechargeSuccessFragment fragment = new CardRechargeSuccessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement OnRechargeStepListener fails here with a RuntimeException
        // instead of later, when onResume calls the listener.
        if (context instanceof CardRechargeSuccessFragment.OnRechargeStepListener) {
            listener = (CardRechargeSuccessFragment.OnRechargeStepListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Precondition: the values sit in an inner bundle under "bundle", not at the top level
            // of the arguments, and that inner bundle must be present for the reads below.
            Bundle bundle = getArguments().getBundle("bundle");
            cardNo = bundle.getString("cardNo");
            rechargeMoney = bundle.getInt("rechargeMoney");
            cardBalance = bundle.getLong("cardBalance");
            accountMoney = bundle.getInt("accountMoney");
            bindCardState = bundle.getInt("bandCardInd");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_recharge_success, container, false);
        binder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Step 1 is reported on every resume, not only the first, and the presenter is started
        // each time; onStop stops it.
        listener.onRechargeStep(1, null);
        presenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.stop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fixed prefix "3601" is put in front only for display; cardNo itself stays unprefixed
        // and is what the presenter receives for binding.
        tvCardNo.setText(CardNoFormatter.format("3601" + cardNo));
        tvRechargeMoney.setText(String.format("%s元", BaseUtil.fenToYuanStr(rechargeMoney)));
        tvCardMoney.setText(String.format("%s元", BaseUtil.fenToYuanStr(cardBalance)));
        // The remaining account balance is derived, not passed in: accountMoney 5000 and
        // rechargeMoney 2000 give 3000, which fenToYuanStr turns into the shown amount before 元 is
        // appended.
        tvAccountMoney.setText(String.format("%s元", BaseUtil.fenToYuanStr(accountMoney - rechargeMoney)));
        // bandCardInd为0时显示绑卡按钮，否则不显示
        if (bindCardState == 0) {
            btnBindCard.setVisibility(View.VISIBLE);
        } else {
            btnBindCard.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_bind_card, R.id.btn_back_index})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bind_card:
                // Starts the binding flow; the presenter answers through showPhoneNumbers or
                // showError.
                presenter.queryBindPhones(cardNo);
                break;
            case R.id.btn_back_index:
                // Leaves the whole recharge flow by finishing the host activity, not only this
                // fragment.
                requireActivity().finish();
                break;
        }
    }

    @Override
    public void setPresenter(RechargePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {//展示加载弹框
        WaitDialog.show((AppCompatActivity) getActivity(), "正在加载");
    }

    @Override
    public void showError(int method, String error) {//展示错误信息
        // Every branch shows the error tip for 3000 ms; only method 2 also calls resetCodeButton,
        // which stops the countdown and enables the get-code button again.
        switch (method) {
            case 1:
            case 3:
                TipDialog.show((AppCompatActivity) getActivity(), error, TipDialog.TYPE.ERROR).setTipTime(3000);
                break;
            case 2:
                resetCodeButton();
                TipDialog.show((AppCompatActivity) getActivity(), error, TipDialog.TYPE.ERROR).setTipTime(3000);
                break;
            default:
                TipDialog.show((AppCompatActivity) getActivity(), error, TipDialog.TYPE.ERROR).setTipTime(3000);
                break;
        }
    }

    @Override
    public void hideTip() {
        TipDialog.dismiss();
    }

    @Override
    public void showPhoneNumbers(List<String> phoneNumbers) {
        showPhoneChooser(phoneNumbers);
    }

    /**
     * Implemented by the host activity; step 1 comes from onResume and step 2 from
     * onBindCardSuccess, both with a null bundle.
     */
    public interface OnRechargeStepListener {
        void onRechargeStep(int step, Bundle bundle);
    }

    /**
     * Dialog state, replaced each time showPhoneChooser builds a new dialog and read by the
     * countdown, resetCodeButton and onBindCardSuccess.
     */
    BillHintDialog bindCardDialog;
    EditText codeInput;
    Button getCodeButton;
    Button checkCodeButton;
    /**
     * Phone that the code is sent to and the card is bound to; it starts as the first list entry
     * and then follows the spinner selection.
     */
    String selectedPhone;

    /**
     * Precondition: phoneNumbers holds at least one entry, because the first one is selected by
     * default. The dialog ignores back presses and outside touches, so it closes only through the
     * close icon, which also stops the countdown, or through onBindCardSuccess.
     */
    private void showPhoneChooser(@NonNull final List<String> phoneNumbers) {
        selectedPhone = phoneNumbers.get(0);
        // 绑卡验证弹框
        bindCardDialog = new BillHintDialog(getActivity());
        View view = View.inflate(getActivity(), R.layout.dialog_recharge_bind_card, null);
        NiceSpinner telPhone = view.findViewById(R.id.ns_tel_phone);
        codeInput = view.findViewById(R.id.ed_input_code);
        // 获取验证码 重新获取
        getCodeButton = view.findViewById(R.id.btn_get_code);
        checkCodeButton = view.findViewById(R.id.btn_check_tel_code);
        ImageView closeView = view.findViewById(R.id.iv_close);
        bindCardDialog.setContentView(view);
        bindCardDialog.setCanceledOnTouchOutside(false);
        bindCardDialog.setCancelable(false);
        telPhone.attachDataSource(phoneNumbers);
        telPhone.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedPhone = phoneNumbers.get(position);
            }
        });
        getCodeButton.setOnClickListener(v -> { //获取验证码
            // The button is disabled before the request so repeated taps don't send more codes;
            // only resetCodeButton enables it again, either on error method 2 or when the
            // countdown ends.
            getCodeButton.setEnabled(false);
            presenter.sendVerifyCode(selectedPhone);
        });
        checkCodeButton.setOnClickListener(v -> {//验证身份
            String phoneCode = codeInput.getText().toString().trim();
            // The code must be exactly 6 characters after trimming; any other input shows a
            // warning and nothing is sent.
            if (TextUtils.isEmpty(phoneCode) || phoneCode.length() != 6) {
                TipDialog.show((AppCompatActivity) getActivity(), "请输入完整验证码！", TipDialog.TYPE.WARNING).setTipTime(3000);
                return;
            }
            presenter.bindCard(phoneCode, cardNo, selectedPhone);

        });
        closeView.setOnClickListener(v -> { //关闭弹框
            // The timer is cancelled before the dismiss so that onTick stops writing to the button
            // of a closed dialog.
            cancelCodeTimer();
            bindCardDialog.dismiss();
        });
        bindCardDialog.show();
    }

    private void cancelCodeTimer() {//取消倒计时
        if (null != codeTimer) {
            codeTimer.cancel();
        }
    }

    /**
     * One countdown of 120000 ms that ticks every 1000 ms, held by the fragment and reused for
     * every dialog it builds. With 95000 ms left the button reads "95S"; when the countdown ends
     * the button gets its initial label back and is enabled.
     */
    private CountDownTimer codeTimer = new CountDownTimer(120000L, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            getCodeButton.setEnabled(false);
            getCodeButton.setText((millisUntilFinished / 1000) + "S");
        }

        @Override
        public void onFinish() {
            resetCodeButton();
        }
    };

    @Override
    public void startCodeTimer() {//启动验证码倒计时
        // Called through RechargeSuccessView to begin the 120-second countdown that keeps the
        // get-code button disabled.
        codeTimer.start();
    }

    private void resetCodeButton() {
        // Any running countdown is stopped first so a later tick can't overwrite the restored
        // label.
        codeTimer.cancel();
        getCodeButton.setText("获取");
        getCodeButton.setEnabled(true);
    }

    @Override
    public void onBindCardSuccess(int cardState, Bundle extras) {//绑卡成功调用
        // Closes the verification dialog, then tells the host that step 2 is reached.
        bindCardDialog.dismiss();
        listener.onRechargeStep(2, null);
    }
}
