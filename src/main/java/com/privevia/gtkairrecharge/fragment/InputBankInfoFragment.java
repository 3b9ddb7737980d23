/*
 * Collects a user's name, certificate type and number, bank and bank card number, checks them,
 * writes them into the recharge order held by the hosting activity, and posts them for remote
 * verification. onViewCreated fetches the order from InputInfoActivity and prefills the two type
 * labels, and the two selector rows open a popup list through showDropdown. nextStepOnClick runs
 * its checks in a fixed order and, when all pass, fills the order and calls submitVerification,
 * which posts asynchronously, starts a five-second countdown and counts attempts. The reply comes
 * back through responseSuccess or responseError for request type 10410, and handleUserCheck either
 * continues or closes the activity.
 */
package com.privevia.gtkairrecharge.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.InputInfoActivity;
import com.privevia.gtkairrecharge.bean.OBURechargeOrder;
import com.privevia.gtkairrecharge.bean.ResponseData;
import com.privevia.gtkairrecharge.bean.UserCheckResp;
import com.privevia.gtkairrecharge.bean.UserInfoResp;
import com.privevia.gtkairrecharge.c.AppConstants;
import com.privevia.gtkairrecharge.network.RequestManager;
import com.privevia.gtkairrecharge.util.AppKeyboardUtils;
import com.privevia.gtkairrecharge.util.AppUtil;
import com.privevia.gtkairrecharge.util.IdCardValidator;
import com.privevia.gtkairrecharge.util.PopupUtils;
import com.privevia.gtkairrecharge.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 录入银行卡信息
 */
public class InputBankInfoFragment extends BaseFragment {

    /**
     * These fields are filled by the generated injector during ButterKnife.inject and nulled again
     * in onDestroyView, so they are only usable while the view exists.
     */
    @InjectView(R.id.et_user_name)
    EditText etUserName;
    @InjectView(R.id.tv_card_type)
    TextView mTvCardType;
    @InjectView(R.id.iv_select_cardtype)
    ImageView mIvSelectCardType;
    @InjectView(R.id.ll_card_type)
    LinearLayout mLlCardType;
    @InjectView(R.id.et_card_no)
    EditText mEtCardNo;
    @InjectView(R.id.ll_card_no)
    LinearLayout mLlCardNo;
    @InjectView(R.id.iv_select)
    ImageView mIvSelect;
    @InjectView(R.id.ll_vehicle_plate_bankcard)
    LinearLayout mLlBankCardType;
    @InjectView(R.id.et_bankcard_no)
    EditText mEtBankCardNo;
    @InjectView(R.id.tv_bankcard)
    TextView mTvBankCardType;
    @InjectView(R.id.btn_next)
    Button mBtnNext;

    /**
     * 用户充值信息
     */
    private OBURechargeOrder rechargeOrder;
    /**
     * Holds the most recently opened dropdown; each showDropdown call replaces it.
     */
    PopupWindow popupWindow;
    //箭头的向下和向上状态
    boolean bl = false;

    /**
     * Created in setupViews, started on each submission, and cancelled only by a successful reply
     * of type 10410.
     */
    private ResponseTimer responseTimer;

    /**
     * Counts posts since the last successful reply: submitVerification allows two, responseSuccess
     * resets it to 0, and ResponseTimer.onFinish reads it to choose its message.
     */
    private int checkAttempts = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_input_bank_info, null);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.inject(this, view);
        // The host activity's own next-step button is hidden, so this fragment's btn_next is the
        // control that advances the flow.
        Button mBtnNextStep = (Button) getActivity().findViewById(R.id.btn_next_step);
        mBtnNextStep.setVisibility(View.GONE);

        // Requires the host to be InputInfoActivity; nextStepOnClick later writes into the object
        // returned here.
        rechargeOrder = ((InputInfoActivity) getActivity()).getRechargeOrder();

        setupViews();
    }

    /**
     * 如果已经填写过相应信息，则显示在相应控件中。
     */
    private void populateSavedInfo() {
        // Without an order, both labels keep whatever text the layout gives them.
        if (rechargeOrder == null) {
            return;
        }

        // credentialsType is stored as a code, and this loop finds that code's position in
        // AppConstants.indexes to pick the matching label. For example, with indexes {0,1,4} and a
        // stored type of 4, i becomes 2 and certificateTypes.get(2) is shown. When no entry
        // matches, the position stays 0 and the first label appears.
        int certificateType = 0;
        // A saved certificate number, not the type, decides whether anything was entered before.
        if (rechargeOrder.credentialsNo != null) {//先前保存过身份信息
            for (int i = 0, len = AppConstants.indexes.length; i < len; i++) {
                if (AppConstants.indexes[i] == rechargeOrder.credentialsType) {
                    certificateType = i;
                    break;
                }
            }
            mTvCardType.setText(AppConstants.certificateTypes.get(certificateType));
        }

        // The bank label is found the same way, which assumes codes and bankNames are parallel,
        // position for position.
        int idxBankCardType = 0;
        if (rechargeOrder.bankCardNo != null) {
            for (int i = 0, len = AppConstants.codes.length; i < len; i++) {
                if (AppConstants.codes[i] == rechargeOrder.bankCardType) {
                    idxBankCardType = i;
                    break;
                }
            }
            mTvBankCardType.setText(AppConstants.bankNames.get(idxBankCardType));
        }
    }

    private void setupViews() {
        AppUtil.limitInputChars(mEtCardNo);

        // Runs for 5000 ms and ticks every 1000 ms, so onTick shows the whole seconds left,
        // counting down from about five.
        responseTimer = new ResponseTimer(5000, 1000); //每次等待5s
        populateSavedInfo();
    }

    @OnClick(R.id.btn_next)
    public void nextStepOnClick() {

        // The name and the two numbers are trimmed, while the two labels are compared exactly as
        // displayed.
        String userNameTxt = etUserName.getText().toString().trim();
        String mTvCardTypeTxt = mTvCardType.getText().toString();
        String mTvBankCardTypeTxt = mTvBankCardType.getText().toString();
        String credNoStr = mEtCardNo.getText().toString().trim();
        String bankCardNoStr = mEtBankCardNo.getText().toString().trim();

        // Only the first failing check shows its toast and takes focus; the order is written only
        // in the final else branch.
        if(userNameTxt.equals("")){
            ToastUtil.show(getActivity(), "用户名不能为空");
            etUserName.requestFocus();
        }
        else if(!userNameTxt.matches("^[a-zA-Z0-9\u4E00-\u9FA5]{2,6}$")){
            ToastUtil.show(getActivity(), "用户姓名2-6中文、数字、字母");
        }
        else if (AppConstants.certificateTypes != null && (mTvCardTypeTxt.equals("") || !AppConstants.certificateTypes.contains(mTvCardTypeTxt))) {
            ToastUtil.show(getActivity(), "请选择证件类型");
            mTvCardType.requestFocus();
        } else if (credNoStr.length() == 0 || credNoStr.equals("")) {
            ToastUtil.show(getActivity(), "请输入证件号码");
            mEtCardNo.requestFocus();
        } else if (AppConstants.bankNames != null && (mTvBankCardTypeTxt.equals("") || !AppConstants.bankNames.contains(mTvBankCardTypeTxt))) {
            ToastUtil.show(getActivity(), "请选择银行类型");
            mTvBankCardType.requestFocus();
        } else if (bankCardNoStr.length() == 0 || bankCardNoStr.equals("")) {
            ToastUtil.show(getActivity(), "请输入银行卡号");
            mEtBankCardNo.requestFocus();
        } else {
            // The bank card number is checked before the certificate number, so a bad card is
            // reported first.
            if (!isValidBankCardNo(bankCardNoStr)) {
                ToastUtil.show(getActivity(), "请输入15到20位的银行卡号");
                return;
            }

            // This reverses the mapping in populateSavedInfo: the label's position in the name
            // list picks the stored code from the parallel code array.
            int cardType = AppConstants.indexes[AppConstants.certificateTypes.indexOf(mTvCardTypeTxt)];
            int bankCardType = AppConstants.codes[AppConstants.bankNames.indexOf(mTvBankCardTypeTxt)];
            // Only certificate codes 0 and 4 go through ID-card validation; any other type accepts
            // any non-empty number.
            if ((cardType == 0 || cardType == 4) && !isValidIdCard(credNoStr)) {
                ToastUtil.show(getActivity(), "请输入正确的身份证号码");
                return;
            }

            // The order is written only after every check has passed, so a rejected attempt leaves
            // the earlier values in place.
            rechargeOrder.username = userNameTxt;
            rechargeOrder.bankCardNo = bankCardNoStr;
            rechargeOrder.bankCardType = bankCardType;
            rechargeOrder.credentialsNo = credNoStr;
            rechargeOrder.credentialsType = cardType;//存储选择的证件类型标识
            submitVerification();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    private boolean isValidBankCardNo(String cardNo) {
        // The length test allows 15 to 20 characters, and the pattern requires a first digit from
        // 1 to 9 followed only by digits. Together they accept 15 to 20 digits with no leading
        // zero. A 16-digit number starting with 6 passes, while "0123456789012345" fails on its
        // leading zero.
        return cardNo.length() >= 15 && cardNo.length() <= 20 && Pattern.matches("^[1-9]\\d{13,20}", cardNo);
    }

    private boolean isValidIdCard(String idCard) {
        IdCardValidator idCardValidator = new IdCardValidator();

        // Only 15- or 18-character strings reach IdCardValidator.
        return (idCard.length() == 15 || idCard.length() == 18) && idCardValidator.validate(idCard);
    }

    @OnClick(R.id.ll_vehicle_plate_bankcard)
    public void selectOnClick() {
        showDropdown(mIvSelect, mLlBankCardType, AppConstants.bankNames, mTvBankCardType);
        // The keyboard is hidden after the popup is shown, so the list is not covered.
        AppKeyboardUtils.hideKeyboard(mLlBankCardType);
    }

    @OnClick(R.id.ll_card_type)
    public void selectCardTypeOnClick() {
        showDropdown(mIvSelectCardType, mLlCardType, AppConstants.certificateTypes, mTvCardType);
        AppKeyboardUtils.hideKeyboard(mLlCardType);
    }

    /**
     * bl is one flag shared by both selector rows, and it flips on every call to decide whether
     * the given arrow shows up or down.
     */
    private void showDropdown(ImageView button, LinearLayout layout, List<String> listStrings, TextView choosedTextView) {
        if (!bl) {
            bl = true;
            button.setImageResource(R.drawable.arrow_up);
        } else {
            bl = false;
            button.setImageResource(R.drawable.arrow_down);
        }

        // With a null list only the arrow flips, and no popup opens.
        if (listStrings != null) {
            LinearLayout linearLayout = (LinearLayout) (LayoutInflater.from(getActivity()).inflate(R.layout.list_view, null));
            // The list takes the clicked row's current width, and its height wraps the items.
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(layout.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            ListView listView = (ListView) linearLayout.findViewById(R.id.list_view);
            listView.setLayoutParams(linearLayoutParams);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.list_item_text_view, listStrings);
            listView.setAdapter(adapter);
            //创建出PopupWindow对象
            popupWindow = PopupUtils.createWrapContentPopup(getActivity(), linearLayout);
            PopupUtils.showDropDown(popupWindow, layout);
            // The item listener gets the label to fill and the list it picks from, and the dismiss
            // listener gets the arrow image.
            listView.setOnItemClickListener(new BankItemClickListener(this, choosedTextView, listStrings));
            popupWindow.setOnDismissListener(new PopupDismissListener(this, button));
        }
    }

    private void handleUserCheck(String body) {
        // A null result from Gson, for example from an empty body, ends the check silently and
        // shows no toast.
        UserCheckResp checkResp = (new Gson()).fromJson(body, UserCheckResp.class);

        if (checkResp == null) {
            return;
        }

        ResponseData respData = checkResp.getRespData();
        if (respData == null || respData.getResponseCode() == null) {
            return;
        }

        // The code "00" means success; the follow-up runs on the UI thread through runOnUiThread.
        if (respData.getResponseCode().equals("00")) {// 用户校验成功
            UserInfoResp userInfoResp = checkResp.getUserInfoResp();
            if (userInfoResp != null) {
                getActivity().runOnUiThread(new UserCheckSuccessRunnable(this, userInfoResp));
            } else {
                ToastUtil.show(getActivity(), "获取用户数据有误！");
            }

        } else {// 用户校验失败
            // Any other code shows the server's message, when there is one, and closes the
            // activity, so the user has to start again.
            if (respData.getMessage() != null)
                ToastUtil.show(getActivity(), respData.getMessage());

            getActivity().finish();
        }
    }

    /**
     * Each field is sent as a string; String.valueOf turns a null field into the text "null".
     */
    private void submitVerification() {
        showMessage("客服系统正在校验信息，请稍候...");

        // 封装post数据
        List<NameValuePair> nameValuePairs = new ArrayList<>();

        nameValuePairs.add(new BasicNameValuePair("UserName", String.valueOf(rechargeOrder.username)));
        nameValuePairs.add(new BasicNameValuePair("CertificateType", String.valueOf(rechargeOrder.credentialsType)));
        nameValuePairs.add(new BasicNameValuePair("CertificateID", String.valueOf(rechargeOrder.credentialsNo)));
        nameValuePairs.add(new BasicNameValuePair("bankcardid",String.valueOf(rechargeOrder.bankCardNo)));
        nameValuePairs.add(new BasicNameValuePair("bankid",String.valueOf(rechargeOrder.bankCardType)));
        // The first and second calls post and count. A third call without a success in between
        // shows a toast and closes the activity.
        if (checkAttempts < 2) {
            RequestManager.newInstance(this).postPairsAsync(10410, nameValuePairs, "http://203.0.113.10:8020/arsapp-jx");
            // The timer starts right after the asynchronous post and keeps running until a
            // successful reply cancels it.
            responseTimer.start();
            checkAttempts++;
        }else {
            dismissLoading();
            ToastUtil.show(getActivity(),"校验只能进行两次,请重新购买！");
            getActivity().finish();
        }

    }

    @Override
    public void responseSuccess(int type, String body) {
        super.responseSuccess(type, body);

        // The loading message is dismissed for every reply type before the type is checked.
        dismissLoading();

        if (body != null) {
            if(type == 10410){
                // For the verification reply only, the countdown stops and the attempt counter
                // goes back to zero.
                responseTimer.cancel();
                checkAttempts = 0;
                handleUserCheck(body);
            }
        }
    }

    @Override
    public void responseError(int type, String error) {
        super.responseError(type, error);

        dismissLoading();

        // The error path neither cancels the timer nor resets checkAttempts, so the next
        // submission counts as a further attempt.
        if(type == 10410) {
            if (error != null)
                ToastUtil.show(getActivity(), error);
            // The generic server-error toast follows the error text whenever there is one.
            ToastUtil.show(getActivity(), "服务器异常！");
        }
    }

    /**
     * Each tick replaces the loading message with the seconds left, using the fragment's
     * showMessage and dismissLoading.
     */
    private class ResponseTimer extends CountDownTimer {
        public ResponseTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            dismissLoading();
            showMessage(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // A count of 1 means the first attempt ran out of time and another try is offered; any
            // other count, such as 2 after the second post, gets the failure message.
            if (checkAttempts == 1) {
                dismissLoading();
                ToastUtil.show(getActivity(),"等待客服系统返回结果超时，请重试...");
            } else {
                dismissLoading();
                ToastUtil.show(getActivity(),"等待客服系统校验结果失败！");
            }
        }
    }
}
