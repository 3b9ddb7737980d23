/*
 * Collects a credential type and number for a recharge order, checks the holder with the server,
 * and handles the replies. The card-type row opens a drop-down of the labels in
 * AppConstants.certificateTypes. The next button validates the chosen label and the number, writes
 * both into the order read from InputInfoActivity, and sends request 10405. Replies arrive in
 * responseSuccess or responseError keyed by request code, and result work for codes 10402 and
 * 10405 is posted to the UI thread as runnables. A verification-code dialog with a countdown
 * button can also be shown for a phone number.
 */
package com.privevia.gtkairrecharge.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.privevia.gtkairrecharge.bean.OldUserCheckResp;
import com.privevia.gtkairrecharge.bean.ResponseData;
import com.privevia.gtkairrecharge.bean.UserCheckResp;
import com.privevia.gtkairrecharge.bean.UserInfoResp;
import com.privevia.gtkairrecharge.c.AppConstants;
import com.privevia.gtkairrecharge.network.RequestManager;
import com.privevia.gtkairrecharge.util.AppKeyboardUtils;
import com.privevia.gtkairrecharge.util.AppUtil;
import com.privevia.gtkairrecharge.util.IdCardValidator;
import com.privevia.gtkairrecharge.util.PopupUtils;
import com.privevia.gtkairrecharge.util.ScreenUtils;
import com.privevia.gtkairrecharge.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 录入信息
 */
public class InputInfoFragment extends BaseFragment {
    @InjectView(R.id.iv_select)
    ImageView mIvSelect;
    @InjectView(R.id.tv_card_type)
    TextView mTvCardType;
    @InjectView(R.id.ll_card_type)
    LinearLayout mLlCardType;
    @InjectView(R.id.et_card_no)
    EditText mEtCardNo;
    @InjectView(R.id.ll_card_no)
    LinearLayout mLlCardNo;
    @InjectView(R.id.btn_next)
    Button mBtnNext;

    /**
     * Built anew by each toggleCardTypePopup call and holds the most recent drop-down.
     */
    PopupWindow cardTypePopup = null;
    /**
     * Tracks the arrow state: each toggle flips it, and the arrow is shown pointing up while true
     * and down while false.
     */
    boolean cardTypeShown = false;
    OBURechargeOrder order;

    /**
     * Set by showCheckCodePopup and null until that dialog has been shown once.
     */
    EditText checkCodeEdit;
    private TextView bindPhoneText;
    Dialog checkCodeDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_input_info, null);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    public static InputInfoFragment newInstance() {
        return new InputInfoFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        // Hides the activity's own next-step button because this fragment supplies btn_next; the
        // activity layout must contain that id or the call on a null view throws.
        Button button = (Button) getActivity().findViewById(R.id.btn_next_step);
        button.setVisibility(View.GONE);
        // The activity must be an InputInfoActivity. The order is read before initViews because
        // showCardType reads it to preselect the type.
        order = ((InputInfoActivity) getActivity()).getRechargeOrder();
        initViews();
    }

    //显示证件类型
    private void showCardType() {
        // No type is preselected until the order carries a credential number.
        if (order == null || order.credentialsNo == null) {
            return;
        }

        // indexes and certificateTypes are parallel lists: the position whose code equals the
        // order's credentialsType picks the label. If indexes[2] matches, certificateTypes.get(2)
        // is shown; with no match p stays 0 and the first label is shown.
        int p = 0;
        for(int i = 0, len = AppConstants.indexes.length; i<len; i++) {
            if (AppConstants.indexes[i] == order.credentialsType) {
                p = i;
                break;
            }
        }
        mTvCardType.setText(AppConstants.certificateTypes.get(p));
    }

    private void initViews() {
        AppUtil.limitInputChars(mEtCardNo);
        showCardType();
    }

    @OnClick(R.id.btn_next)
    public void nextStepOnClick() {
        String certificateTypeStr = mTvCardType.getText().toString();
        String credentialsNo = mEtCardNo.getText().toString().trim();
        // The label must be one of certificateTypes. An empty text, meaning nothing has been
        // chosen yet, fails this check as well.
        if (AppConstants.certificateTypes != null && (certificateTypeStr.equals("") || !AppConstants.certificateTypes.contains(certificateTypeStr))) {
            ToastUtil.show(getActivity(), "请选择证件类型");
            return;
        }
        // Maps the label back to its code through the same parallel position that showCardType
        // uses.
        int credentialsTypeup = AppConstants.indexes[AppConstants.certificateTypes.indexOf(certificateTypeStr)];
        if (credentialsNo.length() == 0 || credentialsNo.equals("")) {
            ToastUtil.show(getActivity(), "请输入证件号码");
            return;
        }

        // 如果证件是身份证，校验身份证号码
        if ((credentialsTypeup == 0 || credentialsTypeup == 4) && !isIdCardValid(credentialsNo)) {
            ToastUtil.show(getActivity(), "请输入正确的身份证号码");
            return;
        }

        // The order is updated before the server check runs, so it keeps these values whatever the
        // reply is.
        order.credentialsNo = credentialsNo;
        order.credentialsType = credentialsTypeup;


        showMessage("正在检查用户，请稍候...");
        Map payParamMap = new HashMap();
        payParamMap.put("credentialsNo", credentialsNo);
        payParamMap.put("credentialsType", credentialsTypeup + "");

        // Request code 10405 routes the reply to its case in responseSuccess. Both values are sent
        // as strings.
        RequestManager.newInstance(this).getMapAsync(10405, payParamMap, "http://203.0.113.1:8020/arsapp-jx/obu/check/oldUser");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    final boolean isPostCodeValid(String postCode) {
        Pattern p = Pattern.compile("^\\d{6}$");
        Matcher m = p.matcher(postCode);
        return m.matches();
    }

    private boolean isIdCardValid(String cardNo) {
        boolean isValid = false;
        IdCardValidator idCardValidator = new IdCardValidator();
        // Only 15- or 18-character numbers reach the validator; any other length is invalid
        // without a call.
        if(cardNo.length() == 15  ||  cardNo.length() == 18) {
            isValid = idCardValidator.validate(cardNo);
        }
        return isValid;
    }

    @OnClick(R.id.ll_card_type)
    public void selectOnClick() {
        toggleCardTypePopup(mIvSelect, mLlCardType, AppConstants.certificateTypes, mTvCardType);
        AppKeyboardUtils.hideKeyboard(mLlCardType);
    }

    private void toggleCardTypePopup(ImageView ivSelect, LinearLayout llSelect, List<String> cardTypeList, TextView tvSelect) {
        // The arrow flips on every call, including when the list is null and no popup is built.
        if (cardTypeShown == false) {
            cardTypeShown = true;
            ivSelect.setImageResource(R.drawable.arrow_up);
        } else {
            cardTypeShown = false;
            ivSelect.setImageResource(R.drawable.arrow_down);
        }

        if (cardTypeList == null) {
            return;
        }

        // The list is sized to the width of the row it drops from, so the popup lines up under
        // that row.
        LinearLayout page = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.list_view, null);
        int width = llSelect.getWidth();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        ListView listView = (ListView) page.findViewById(R.id.list_view);
        listView.setLayoutParams(params);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                R.layout.list_item_text_view, cardTypeList);
        listView.setAdapter(adapter);
        cardTypePopup = PopupUtils.createWrapContentPopup(getActivity(), page);
        PopupUtils.showDropDown(cardTypePopup, llSelect);
        // The item listener gets the label view and the list so a pick can set the shown type; the
        // dismiss listener gets the arrow view.
        listView.setOnItemClickListener(new InputInfoListItemClickListener(this, tvSelect, cardTypeList));
        cardTypePopup.setOnDismissListener(new InputInfoPopupDismissListener(this, ivSelect));
    }

    final void showCheckCodePopup(final String phoneNum) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(
                R.layout.popwin_checkcode, null);
        ImageView iv_cancel = (ImageView) layout.findViewById(R.id.iv_cancel);//取消
        bindPhoneText = (TextView) layout.findViewById(R.id.tv_bindphone);    //手机号显示框
        bindPhoneText.setText(phoneNum);
        checkCodeEdit = (EditText) layout.findViewById(R.id.et_checkCode);//验证码输入框
        Button btn_confirm = (Button) layout.findViewById(R.id.btn_confirm);//确认按钮
        final Button btn_getCode = (Button) layout.findViewById(R.id.btn_getCode);//获取验证码按钮

        // show() runs before the width is written through the window's attributes, which sets the
        // dialog to the real screen width.
        checkCodeDialog = new AlertDialog.Builder(getActivity()).setView(layout).create();
        checkCodeDialog.show();
        WindowManager.LayoutParams params = checkCodeDialog.getWindow().getAttributes();
        params.width = ScreenUtils.getRealScreenWidth(getActivity());
        checkCodeDialog.getWindow().setAttributes(params);
        checkCodeDialog.setCancelable(true);
        checkCodeDialog.setCanceledOnTouchOutside(true);

        // One 60-second timer ticking each second drives the get-code button, and the cancel and
        // get-code listeners share this instance.
        AppUtil.CountDownButtonTimer countDownButtonTimer = new AppUtil.CountDownButtonTimer(60 * 1000, 1000, btn_getCode);

        iv_cancel.setOnClickListener(new InputInfoCancelClickListener(this, countDownButtonTimer));

        btn_getCode.setOnClickListener(new InputInfoVerifyClickListener(this, phoneNum, countDownButtonTimer));
        btn_confirm.setOnClickListener(new InputInfoSubmitClickListener(this, phoneNum));
    }

    @Override
    public void responseSuccess(int url, String data) {
        super.responseSuccess(url, data);
        // The loading indicator is dismissed for every request code before the data is checked.
        dismissLoading();
        if (data == null) {
            return;
        }

        switch (url) {
            case 10402:
                // 获取用户信息
                UserCheckResp userData = new Gson().fromJson(data, UserCheckResp.class);
                if (userData == null) {
                    return;
                }

                ResponseData respData = userData.getRespData();
                if (respData == null || respData.getResponseCode() == null) {
                    return;
                }

                // Only response code "00" reads the user info; any other code shows the server
                // message when there is one.
                if (respData.getResponseCode().equals("00")) {
                    final UserInfoResp userInfoResp = userData.getUserInfoResp();
                    if (userInfoResp != null) {
                        this.getActivity().runOnUiThread(new InputInfoUserInfoRunnable(this, userInfoResp));
                    } else {
                        ToastUtil.show(getActivity(), "获取用户数据有误！");
                    }
                } else {
                    if (respData.getMessage() != null) {
                        ToastUtil.show(getActivity(), respData.getMessage());
                    }
                }

                break;
            case 10405:
                // 检查老用户
                OldUserCheckResp checkData = new Gson().fromJson(data, OldUserCheckResp.class);
                if (checkData == null) {
                    return;
                }

                ResponseData respData1 = checkData.getRespData();
                if (respData1 == null || respData1.getResponseCode() == null) {
                    return;
                }

                // The fragment may be detached by the time the reply arrives. Without an activity
                // there is no UI thread to post to, so the result is dropped.
                if (getActivity() == null) {
                    return;
                }

                getActivity().runOnUiThread(new InputInfoCheckResultRunnable(this, respData1, checkData));
                break;
            case 10406:
                // 验证码
                Map map = AppUtil.parseJsonToMap(data);
                if (map == null || map.get("success") == null) {
                    ToastUtil.show(getActivity(), "获取验证码失败，请稍后重试");
                    return;
                }

                // The flag counts only when its trimmed text is exactly "true". A missing map or
                // flag shows the failure toast instead.
                String success = map.get("success").toString().trim();
                if (success == null || !success.equals("true")) {
                    ToastUtil.show(getActivity(), "获取验证码失败，请稍后重试");
                } else {
                    String pushResult = map.get("msg") == null ? null : map.get("msg").toString().trim();
                    // A true flag with an empty or missing msg shows nothing.
                    if (pushResult == null || pushResult.equals("")) {
                        // 异常数据
                    } else {
                        // 成功发送验证码
                        ToastUtil.show(getActivity(), "验证码已经发送到手机上，请注意查收");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void responseError(int url, String errorMsg) {
        super.responseError(url, errorMsg);
        dismissLoading();
        // Only request 10402 falls back to a fixed network message when none is given; other codes
        // show an error only if one was passed.
        if (url == 10402) {
            if (errorMsg == null) {
                errorMsg = "网络异常,请检查手机网络设置或尝试重启手机";
            }
            ToastUtil.show(getActivity(), errorMsg);
        } else {
            if (errorMsg != null) {
                ToastUtil.show(getActivity(), errorMsg);
            }
        }
    }

}
