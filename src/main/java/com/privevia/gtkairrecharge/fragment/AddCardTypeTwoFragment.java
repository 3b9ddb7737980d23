/*
 * Collects the details for adding a card by number: the card number, the identity document type
 * and number, and a phone number. Tapping the type row opens a drop-down list of certificateTypes.
 * Tapping confirm checks the card number format and the identity details, maps the chosen type
 * name to its numeric code, and hands the card number, IMEI, type code and id number to
 * AddCardActivity.verifyCard. Views are bound by the generated injector from view creation until
 * onDestroyView, and the host activity is cached in onActivityCreated for onResume.
 */
package com.privevia.gtkairrecharge.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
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

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.AddCardActivity;
import com.privevia.gtkairrecharge.c.AppConstants;
import com.privevia.gtkairrecharge.util.AppKeyboardUtils;
import com.privevia.gtkairrecharge.util.AppUtil;
import com.privevia.gtkairrecharge.util.DeviceInfo;
import com.privevia.gtkairrecharge.util.IdCardValidator;
import com.privevia.gtkairrecharge.util.PopupUtils;
import com.privevia.gtkairrecharge.util.ScreenUtils;
import com.privevia.gtkairrecharge.util.ToastUtil;

public class AddCardTypeTwoFragment extends BaseFragment {

    @InjectView(R.id.ll_select_id_type)
    LinearLayout mLlSelectIdType;
    @InjectView(R.id.tv_id_type)
    TextView mTvIdType;
    @InjectView(R.id.iv_select_card_number)
    ImageView mIvSelectCardNumber;
    @InjectView(R.id.et_id_number)
    EditText mEtIdNumber;
    @InjectView(R.id.et_card_no)
    EditText mEtCardNo;
    @InjectView(R.id.et_phone)
    EditText mEtPhone;
    @InjectView(R.id.btn_confirm_add)
    Button mBtnConfirmAdd;
    @InjectView(R.id.iv_card_tip)
    ImageView mIvCardTip;

    private AddCardActivity activity;
    /**
     * When this is non-null, initView copies it into mTvIdType, so a value set before the view is
     * built is shown once it exists.
     */
    String idType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_card_type_2, null);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        initView(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (AddCardActivity)getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // activity is null until onActivityCreated has run. On resume this tab closes the loading
        // dialog through dismissObuLoadingDialog and resets obuReader.
        if (activity != null){
            activity.dismissObuLoadingDialog();
            if (activity.obuReader != null) {
                activity.obuReader.reset();
            }
        }
    }

    private void initView(Bundle savedInstanceState) {
        if (idType != null){
            if (mTvIdType != null){
                mTvIdType.setText(idType);
            }
        }
        // setRawInputType asks for a numeric keyboard without installing a digits-only key
        // listener, and AppUtil.limitInputChars then applies its limit to the same field.
        mEtIdNumber.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        AppUtil.limitInputChars(mEtIdNumber);
        ScreenUtils.setViewSize(getActivity(), mIvCardTip, 62.0F, 1.0, 0.62);
    }

    /**
     * 选择证件类型
     */
    @OnClick(R.id.ll_select_id_type)
    public void selectIdType() {
        AppKeyboardUtils.hideKeyboard(mLlSelectIdType);
        LinearLayout view = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.list_view, null);
        // The list takes the row's current width so the drop-down lines up with it, which means
        // the row must already be laid out.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mLlSelectIdType.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);

        ListView listView = (ListView) view.findViewById(R.id.list_view);
        listView.setLayoutParams(layoutParams);

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(),
                R.layout.list_item_text_view, AppConstants.certificateTypes);
        listView.setAdapter(arrayAdapter);

        PopupWindow popupWindow = PopupUtils.createWrapContentPopup(getActivity(), view);
        PopupUtils.showDropDown(popupWindow, mLlSelectIdType);
        // The listener is set after the popup is shown, and it receives both the fragment and the
        // popup.
        listView.setOnItemClickListener(new AddCardTypeIdTypeSelectListener(this, popupWindow));
    }

    /**
     * 点击确认添加
     */
    @OnClick(R.id.btn_confirm_add)
    public void showCaDownloadDialog() {
        String cardNo = mEtCardNo.getText().toString();
        // A valid card number is exactly 20 characters starting with 3601. Anything else shows a
        // toast and returns focus to the field.
        if (TextUtils.isEmpty(cardNo) || cardNo.length() != 20 || !cardNo.startsWith("3601")) {
            ToastUtil.show(getActivity(), getActivity().getResources().getString(R.string.card_incorrectly_formatted));
            mEtCardNo.requestFocus();
            return;
        }

        // Drops the 4-character prefix: for example, 36010000000000000123 becomes
        // 0000000000000123, the 16 characters passed on.
        cardNo = cardNo.substring(4, cardNo.length());

        String idTypeName = mTvIdType.getText().toString();
        String idNumber = mEtIdNumber.getText().toString();

        if (!validateIdInfo(idTypeName, idNumber)){
            return;
        }

        String imei = DeviceInfo.getImei(getActivity());
        // The shown type name must be one of certificateTypes, because its position picks the
        // matching code from indexes; for example, the second name maps to indexes[1].
        int index = AppConstants.certificateTypes.indexOf(idTypeName);
        int idType = AppConstants.indexes[index];
        ((AddCardActivity)getActivity()).verifyCard(cardNo, imei, idType, idNumber);
    }

    /**
     * 验证身份信息是否正确
     * @param idTypeName
     * @param idNumber
     * @return
     */
    private boolean validateIdInfo(String idTypeName, String idNumber) {
        // Type names containing 身份证 (ID card) must pass IdCardValidator, while any other type only
        // needs a non-empty name and number. Toasts are skipped when the fragment has no activity,
        // but the result is still false.
        if (idTypeName.contains("身份证")) {
            if (!new IdCardValidator().validate(idNumber)) {
                if (getActivity() != null) {
                    ToastUtil.show(getActivity(), "请输入正确的身份证号码");
                }
                return false;
            }
            return true;
        } else {
            if (TextUtils.isEmpty(idTypeName) || TextUtils.isEmpty(idNumber) || idNumber.equals("")) {
                if (getActivity() != null) {
                    ToastUtil.show(getActivity(), "请先完善证件信息");
                }
                return false;
            }
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the fields the injector set, through the injector's reset.
        ButterKnife.reset(this);
    }
}
