/*
 * Shows a form that collects the account, contact, delivery region and vehicle details for a
 * recharge order held by the host activity. On view creation it fetches the shared order, attaches
 * listeners and input filters, restores the region, plate prefix and colour label from the order,
 * then fills contact fields from a UserInfoResp argument. Province data for the region picker is
 * parsed from XML on a background thread through a runnable and a handler. The plate prefix comes
 * from a grid dialog and the plate colour from a dropdown list. When saveOrderInfo is called,
 * validateInput checks the fields in a fixed order and, only if every check passes, the trimmed
 * and normalised values are written back into the order.
 */
package com.privevia.gtkairrecharge.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.ReplacementTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.InputInfoActivity;
import com.privevia.gtkairrecharge.bean.OBURechargeOrder;
import com.privevia.gtkairrecharge.bean.ProvinceModel;
import com.privevia.gtkairrecharge.bean.UserInfoResp;
import com.privevia.gtkairrecharge.c.AppConstants;
import com.privevia.gtkairrecharge.parser.RegionXmlHandler;
import com.privevia.gtkairrecharge.util.AppKeyboardUtils;
import com.privevia.gtkairrecharge.util.AppUtil;
import com.privevia.gtkairrecharge.util.PopupUtils;
import com.privevia.gtkairrecharge.util.ScreenUtils;
import com.privevia.gtkairrecharge.util.ToastUtil;
import com.privevia.gtkairrecharge.view.DistrictSelectDialog;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * The host activity must be an InputInfoActivity, because onViewCreated and saveOrderInfo cast
 * getActivity() to it.
 */
public class InputDetailInfoFragment extends BaseFragment {

    /**
     * These fields are package-private so that the generated injector can assign them; they are
     * null before injection and after onDestroyView.
     */
    @InjectView(R.id.et_user_name)
    EditText etUserName;
    @InjectView(R.id.et_real_name)
    EditText etRealName;
    @InjectView(R.id.et_phone)
    EditText etPhone;
    @InjectView(R.id.et_email)
    EditText etEmail;
    @InjectView(R.id.tv_address_label)
    TextView tvAddressLabel;
    @InjectView(R.id.tv_select_district)
    TextView tvSelectDistrict;
    @InjectView(R.id.iv_select_district)
    ImageView ivSelectDistrict;
    @InjectView(R.id.rl_select_district)
    RelativeLayout rlSelectDistrict;
    @InjectView(R.id.et_address)
    EditText etAddress;
    @InjectView(R.id.et_vehicle_owners_name)
    EditText etVehicleOwnersName;
    @InjectView(R.id.tv_province)
    TextView tvProvince;
    @InjectView(R.id.ll_vehicle_plate_number)
    LinearLayout llVehiclePlateNumber;
    @InjectView(R.id.et_vehicle_plate_number)
    EditText etVehiclePlateNumber;
    @InjectView(R.id.tv_color)
    TextView tvColor;
    @InjectView(R.id.rl_select_color)
    RelativeLayout rlSelectColor;
    @InjectView(R.id.ll_vehicle_plate_color)
    LinearLayout llVehiclePlateColor;
    @InjectView(R.id.et_vehicle_people)
    EditText etVehiclePeople;
    @InjectView(R.id.et_vehicle_quality)
    EditText etVehicleQuality;
    @InjectView(R.id.et_vehicle_engine_number)
    EditText etVehicleEngineNumber;
    @InjectView(R.id.et_vehicle_frame_number)
    EditText etVehicleFrameNumber;


    /**
     * This is the order object shared with InputInfoActivity. It is set in onViewCreated before
     * anything reads it, and it is written only by saveOrderInfo and clearOrderInfo.
     */
    private OBURechargeOrder rechargeOrder;

    public InputDetailInfoFragment() {
        // Required empty public constructor
    }

    /**
     * Inflates the form without attaching it to the parent, binds the views, and starts the
     * background province load straight away, so the data can be ready before the user opens the
     * region picker.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.input_detail,
                null);
        ButterKnife.inject(this, view);

        loadProvincesAsync();

        return view;
    }

    /**
     * The colour dropdown is created lazily on the first showColorPopup call and kept in this
     * field afterwards.
     */
    PopupWindow colorPopup;
    public static InputDetailInfoFragment newInstance(){
        return new InputDetailInfoFragment();
    }

    /**
     * The order of the steps matters here: rechargeOrder must be fetched before restoreFromOrder,
     * which dereferences it and its fields. Binding is repeated on the same view, which assigns
     * the same widgets again.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.inject(this, view);

        //恢复所有已经填写的信息
        rechargeOrder = ((InputInfoActivity) getActivity()).getRechargeOrder();

        setupListeners();
        restoreFromOrder();



        //填充用户信息到此界面的各个edittext
        Bundle bundle = this.getArguments();
        // getArguments() must return a Bundle, or this line throws. The "userInfoResp" entry may
        // be missing, because fillUserInfo ignores a null value.
        fillUserInfo((UserInfoResp) bundle.getSerializable("userInfoResp"));
    }

    /**
     * Besides restoring values, this attaches the plate-number display transformation and makes
     * the activity's next-step button visible, so that button must exist in the activity layout.
     */
    private void restoreFromOrder() {
        etVehiclePlateNumber.setTransformationMethod(new PlateNumberTransformation());

        //下一步按钮可见
        View nextStepButton = getActivity().findViewById(R.id.btn_next_step);
        nextStepButton.setVisibility(View.VISIBLE);

        // 恢复订单中已有的信息
        etUserName.requestFocus();
        if (rechargeOrder.province != null && rechargeOrder.city != null && rechargeOrder.district != null) {
            this.province = rechargeOrder.province;
            this.city = rechargeOrder.city;
            this.district = rechargeOrder.district;
            // When city equals province, only one copy is shown. For example, province "X", city
            // "X" and district "Y" display as "XY" instead of "XXY".
            if(this.city.equals(province)){
                tvSelectDistrict.setText(this.province + this.district);
            }else{
                tvSelectDistrict.setText(this.province + this.city + this.district);
            }

        }

        // Only the first character, the province short name, is copied to tvProvince, and only
        // when the stored plate has at least two characters. For example, a stored plate "粤B12345"
        // gives "粤", while the placeholder "赣" set by clearOrderInfo is skipped.
        if (rechargeOrder.vehiclePlateNumber != null&&rechargeOrder.vehiclePlateNumber.length()>1) {
            String vehiclePlateNumber=rechargeOrder.vehiclePlateNumber;
            tvProvince.setText(vehiclePlateNumber.substring(0,1));
        }
        // vlpColor is used directly as an index into AppConstants.labels, so it must stay within
        // that array's bounds. The value 0 set by clearOrderInfo selects the first label.
        tvColor.setText(AppConstants.labels[rechargeOrder.vlpColor]);
    }

    /**
     * The next-step button belongs to the activity's layout rather than to this fragment, so it is
     * looked up through getActivity().
     */
    private void setupListeners() {
        Button nextStep = (Button) getActivity().findViewById(R.id.btn_next_step);
        nextStep.setOnClickListener(new ConfirmClickListener(this));
        setupFieldListeners();

        AppUtil.setInputRegexFilter(etRealName, "^[a-zA-Z0-9\u4e00-\u9fa5]+$", 6);
        AppUtil.setInputRegexFilter(etVehiclePlateNumber, "^[a-zA-Z0-9]+$", 6);
        AppUtil.setInputRegexFilter(etVehicleOwnersName, "^[\u4e00-\u9fa5]+$", 6);
        AppUtil.setInputRegexFilter(etVehicleFrameNumber, "^[a-zA-Z0-9]+$", 6);
        AppUtil.setInputRegexFilter(etVehicleEngineNumber, "^[a-zA-Z0-9]+$", 6);
    }

    /**
     * Each listener receives this fragment so that it can call back into it. The region, colour
     * and plate rows react to taps on their whole container view.
     */
    private void setupFieldListeners() {
        rlSelectDistrict.setOnClickListener(new ShowPickerClickListener(this));
        rlSelectColor.setOnClickListener(new NextStepClickListener(this));
        llVehiclePlateNumber.setOnClickListener(new SaveClickListener(this));

        etRealName.addTextChangedListener(new ChineseNameFilterWatcher(this));
    }


    /**
     * Builds a dialog holding a grid of 34 province short names and a copy of the plate input. The
     * copy starts with the current trimmed text, with the cursor placed at its end. The grid,
     * close icon and confirm button listeners all receive the dialog's own views, so any selection
     * stays inside the dialog until confirm is pressed.
     */
    final void showPlateNumberDialog() {
        final String[] provinces = {"京", "津", "冀", "晋", "蒙", "辽", "吉", "黑", "沪", "苏", "浙", "皖", "闽", "赣", "鲁", "豫", "鄂", "湘", "粤", "桂", "琼", "渝", "川", "黔", "滇", "藏", "秦", "陇", "青", "宁", "新", "港", "澳", "台"};
        AppKeyboardUtils.hideKeyboard(llVehiclePlateNumber);
        LinearLayout popwin_layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.popwin_vehicleplatenumber, null);

        //初始化GridView控件，popwin_layout中
        GridView gv = (GridView) popwin_layout.findViewById(R.id.gv_province);

        String text = tvProvince.getText().toString();

        final TextView tvProvinceShortName = (TextView) popwin_layout.findViewById(R.id.tv_province_short_name);
        tvProvinceShortName.setText(text);
        final EditText etVehiclePlateNo = (EditText) popwin_layout.findViewById(R.id.et_vehicle_plate_no);
        etVehiclePlateNo.setTransformationMethod(new PlateNumberTransformation());
        String s =etVehiclePlateNumber.getText().toString().trim();
        etVehiclePlateNo.setText(s);
        etVehiclePlateNo.setSelection(s.length());
        Button btnConfirm = (Button) popwin_layout.findViewById(R.id.btn_confirm);
        ImageView ivCancel = (ImageView) popwin_layout.findViewById(R.id.iv_cancel);

        // The index of the current prefix in provinces is passed to the adapter. If tvProvince
        // holds text not in the list, for example an empty string, index stays 0, the position of
        // "京".
        int index = 0;
        for (int i = 0; i < provinces.length; i++) {
            if (text.equals(provinces[i])) {
                index = i;
                break;
            }
        }


        ArrayAdapter<String> gvAdapter=new HighlightTextAdapter(this,getActivity(), R.layout.grid_item_text_view, provinces, index,provinces);
        gv.setAdapter(gvAdapter);


        //定义一个popwin窗口
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        AlertDialog dialog = builder.setView(popwin_layout).create();

        dialog.show();
        // The dialog width is set to ScreenUtils.getRealScreenWidth after show().
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ScreenUtils.getRealScreenWidth(getActivity());
        dialog.getWindow().setAttributes(params);
        // Both a back press and a touch outside the dialog cancel it without applying any change.
        dialog.setCancelable(true);//可通过返回键取消
        dialog.setCanceledOnTouchOutside(true);//点击外部区域消失

        gv.setOnItemClickListener(new InputDetailGridClickListener(this, tvProvinceShortName, provinces, gv));

        ivCancel.setOnClickListener(new InputDetailDialogDismissListener(this, dialog));
        btnConfirm.setOnClickListener(new ProvinceConfirmClickListener(this, tvProvinceShortName, etVehiclePlateNo, dialog));
    }


    /**
     * Opens a dropdown under rlSelectColor listing AppConstants.labels. The list is sized to the
     * row's current width, so it lines up with the row that was tapped. The keyboard is hidden
     * first so that it does not cover the list.
     */
    final void showColorPopup() {

        AppKeyboardUtils.hideKeyboard(tvColor);

        LinearLayout ll = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.list_view, null);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(rlSelectColor.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);

        ListView listView = (ListView) ll.findViewById(R.id.list_view);
        listView.setLayoutParams(params);
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.list_item_text_view, AppConstants.labels));
        // Only the first call creates the popup from ll; later calls reuse the stored instance.
        if (colorPopup == null) {
            colorPopup = PopupUtils.createWrapContentPopup(getActivity(), ll);
        }
        colorPopup.showAsDropDown(rlSelectColor);

        listView.setOnItemClickListener(new ColorItemClickListener(this));
    }

    /**
     * 车牌号码键盘的自定义字符处理转换方法类
     */
    public class PlateNumberTransformation extends ReplacementTransformationMethod {
        /**
         * The two arrays are parallel: the character at position k in getOriginal is displayed as
         * the character at position k in getReplacement. Both arrays must keep the same length, 28
         * here. Lowercase letters display as uppercase, except i and o, which display as 1 and 0.
         */
        @Override
        protected char[] getOriginal() {
            char[] lower = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j',
                    'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u',
                    'v', 'w', 'x', 'y', 'z', 'I', 'O'};
            return lower;
        }

        @Override
        protected char[] getReplacement() {
            char[] upper = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', '1', 'J',
                    'K', 'L', 'M', 'N', '0', 'P', 'Q', 'R', 'S', 'T', 'U',
                    'V', 'W', 'X', 'Y', 'Z', '1', '0'};
            return upper;
        }
    }


    /**
     * This list stays null until the province data is assigned to it, and showDistrictDialog does
     * nothing while it is null or empty.
     */
    List<ProvinceModel> provinces;
    /**
     * The handler is created when the fragment is constructed and is given this fragment.
     */
    Handler handler = new ProvinceDataHandler(this);
    /**
     * Parsing runs on a new thread rather than on the UI thread. The runnable holds the fragment
     * so that the result can reach the fragment through it.
     */
    private void loadProvincesAsync() {

        new Thread(new LoadProvinceDataRunnable(this)).start();

    }

    /**
     * Parses the raw XML resource with the given id through RegionXmlHandler and returns the
     * provinces it collected. A parser setup, XML or I/O failure is printed and gives null, so
     * callers must handle a null result. A missing resource id throws Resources.NotFoundException,
     * which is not caught here.
     */
    List<ProvinceModel> parseProvinces(int id) {
        SAXParserFactory spf = SAXParserFactory.newInstance();
        SAXParser saxParser = null;
        try {
            saxParser = spf.newSAXParser();
            XMLReader xmlReader = saxParser.getXMLReader();
            RegionXmlHandler regionXmlHandler = new RegionXmlHandler();
            xmlReader.setContentHandler(regionXmlHandler);
            InputStream inputStream = getResources().openRawResource(id);
            InputSource is = new InputSource(inputStream);

            try {
                xmlReader.parse(is);
            } finally {
                // The stream is closed whether or not parsing succeeds, and the close runs before
                // any exception reaches the catch blocks below.
                inputStream.close();
            }
            List<ProvinceModel> provinces = regionXmlHandler.getProvinces();
            return provinces;
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }


    //省市区
    String province = "";
    /**
     * Together with province, city and district hold the current region selection. They start
     * empty, are set from the order in restoreFromOrder, are passed to the picker as its initial
     * choice, and are copied into the order by saveOrderInfo.
     */
    String city = "";
    String district = "";

    /**
     * Opens the region picker preset to the current province, city and district, with a
     * RegionSelectedCallback bound to this fragment. Until the province list has loaded, a tap has
     * no effect.
     */
    public void showDistrictDialog() {

        if (provinces == null || provinces.size() == 0) {
            return;
        }
        DistrictSelectDialog dialog = new DistrictSelectDialog(getActivity(), provinces, province, city, district);
        dialog.setRegionSelectedCallback(new RegionSelectedCallback(this));
        dialog.show();

        // The padding is removed and the width set to MATCH_PARENT after show(), so the picker
        // spans the full width of the screen.
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lParams = window.getAttributes();
        lParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lParams);
    }

    /**
     * This index into AppConstants.labels is copied into the order's vlpColor when the order is
     * saved. It starts at 0.
     */
    int plateColorIndex = 0;

    /**
     * ButterKnife.reset runs the injector's reset, which nulls every bound view field. No code
     * should touch these fields after this point.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }


    /**
     * Writes nothing unless every check in validateInput passes. On success it calls the
     * activity's initDialogs, then copies each trimmed field into the shared order, overwriting
     * the previous values.
     */
    final void saveOrderInfo() {
        if (validateInput()) {
            InputInfoActivity inputInfoActivity = (InputInfoActivity) getActivity();
            inputInfoActivity.initDialogs();
            rechargeOrder.username = etUserName.getText().toString().trim();
            rechargeOrder.realname = etRealName.getText().toString().trim();
            rechargeOrder.phone = etPhone.getText().toString().trim();
            rechargeOrder.email = etEmail.getText().toString().trim();
            rechargeOrder.province = province;
            rechargeOrder.city = city;
            rechargeOrder.district = district;
            rechargeOrder.receiveAddress = etAddress.getText().toString().trim();
            rechargeOrder.vehicleOwnersName = etVehicleOwnersName.getText().toString().trim();
            rechargeOrder.vehiclePlateNumber = tvProvince.getText().toString() + etVehiclePlateNumber.getText().toString().trim().toUpperCase().replace("I", "1").replace("O", "0");
            rechargeOrder.vlpColor = plateColorIndex;
            rechargeOrder.peopleNum = etVehiclePeople.getText().toString().trim();
            rechargeOrder.quality = etVehicleQuality.getText().toString().trim();
            rechargeOrder.vehicleEngineNumber = etVehicleEngineNumber.getText().toString().trim();
            rechargeOrder.vehicleFrameNumber = etVehicleFrameNumber.getText().toString().trim();
        }
    }

    /**
     * Checks run in a fixed order, and only the first failure is reported, as a toast. Some
     * failures also move focus to the field at fault; format failures for the name, email, region,
     * owner name and plate do not. The method returns true only when it reaches the final else.
     */
    private boolean validateInput() {
        String userName = etUserName.getText().toString().trim();
        String truename = etRealName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String area = etAddress.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        String privileged = etVehicleOwnersName.getText().toString().trim();
        String fix_num = etVehicleFrameNumber.getText().toString().trim();
        String engine_num = etVehicleEngineNumber.getText().toString().trim();
        String plateno = etVehiclePlateNumber.getText().toString().trim().toUpperCase().replace("I", "1").replace("O", "0");
        String peopleNum = etVehiclePeople.getText().toString().trim();
        String quality=etVehicleQuality.getText().toString().trim();
        if (userName.equals("")) {
            ToastUtil.show(getActivity(), "用户名不能为空");
            etUserName.requestFocus();
        } else if (truename.equals("")) {
            ToastUtil.show(getActivity(), "收货人姓名不能为空");
            etRealName.requestFocus();
        } else if (!truename.matches("^[a-zA-Z0-9\u4e00-\u9fa5]{2,6}$")) {
            ToastUtil.show(getActivity(), "收货人姓名2-6中文、数字、字母");
        } else if (phone.equals("")) {
            ToastUtil.show(getActivity(), "收货人电话不能为空");
            etPhone.requestFocus();
        } else if (!phone.matches("^[1][3,4,5,8][0-9]{9}$")&&!phone.matches("^[0][1-9][0-9]{1,2}[0-9]{8}$")) {
            ToastUtil.show(getActivity(), "请输入正确的联系电话");
            etPhone.requestFocus();
        } else if (email.equals("")) {
            ToastUtil.show(getActivity(), "联系邮箱不能为空");
            etEmail.requestFocus();
        } else if (!isValidEmail(email)) {
            ToastUtil.show(getActivity(), "请输入正确的邮箱地址");
        } else if (tvSelectDistrict.getText().length() == 0) {
            ToastUtil.show(getActivity(), "请选择地区");
        } else if (area.equals("")) {
            ToastUtil.show(getActivity(), "详细地址不能为空");
            etAddress.requestFocus();
        } else if (privileged.equals("")) {
            ToastUtil.show(getActivity(), "车主名称不能为空");
            etVehicleOwnersName.requestFocus();
        } else if (!privileged.matches("^[\\u4e00-\\u9fa5]{2,6}$")) {
            ToastUtil.show(getActivity(), "车主名称为2-6位中文字符");
        } else if (plateno.equals("")) {
            ToastUtil.show(getActivity(), "车牌号码不能为空");
            etVehiclePlateNumber.requestFocus();
        } else if (!isValidPlateNumber(plateno.toUpperCase())) {
            ToastUtil.show(getActivity(), "请输入正确的车牌号码");

        } else if (peopleNum.equals("")&&quality.equals("")) {
            ToastUtil.show(getActivity(), "请输入核定人数/总质量");
            etVehiclePeople.requestFocus();
        } else if (engine_num.length() != 6) {
            ToastUtil.show(getActivity(), "请输入发动机号后6位");
            etVehicleEngineNumber.requestFocus();
        } else if (fix_num.length() != 6) {
            ToastUtil.show(getActivity(), "请输入车架号后6位");
            etVehicleFrameNumber.requestFocus();
        } else {
            return true;
        }
        return false;
    }

    // 验证邮箱
    public boolean isValidEmail(String email) {
        // Returns false for null or an empty string before compiling the pattern.
        if (email == null || "".equals(email)) {
            return false;
        }
        // The local part and the domain are runs of word characters that may be joined by the
        // listed separators. The domain must end with a dot followed by at least one more word
        // run. matches() requires the whole string to fit, not just a part of it.
        String check = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        //简单：xxx@xxx.xx.xx
        Pattern regex = Pattern.compile(check);
        Matcher matcher = regex.matcher(email);
        return matcher.matches();
    }

    //车牌号码：首位为字母，共6位，首位之后的字母少于3个
    public boolean isValidPlateNumber(String number) {
        // Returns false for null or an empty string before the substring call below, which needs
        // at least one character.
        if (number == null || "".equals(number)) {
            return false;
        } else {
            String check = number.replace("I", "1");
            check = check.replace("O", "0");
            // The whole string must be exactly six characters: one letter, then five letters or
            // digits.
            Pattern regex = Pattern.compile("[a-zA-Z]{1}[a-z0-9A-Z]{5}");
            Pattern regexNum = Pattern.compile("[a-zA-Z]");
            Matcher matcher;
            // Letters after the first position are counted. For example, "A12B34" has one such
            // letter and passes, while "ABCD12" has three ("B", "C", "D") and fails.
            String check2 = check.substring(1);
            int num = 0;
            for (int i = 0; i < check2.length(); i++) {
                String str = check2.charAt(i) + "";
                matcher = regexNum.matcher(str);
                if (matcher.matches()) {
                    num++;
                }
            }
            matcher = regex.matcher(check);
            return (matcher.matches() && num < 3);
        }

    }


    /**
     * Fills the form from the account response and skips any value that is null. When a username
     * is present, the username field is made unfocusable so that it cannot be edited. The link
     * name fills both the receiver name and the owner name.
     */
    public void fillUserInfo(UserInfoResp userResp) {
        if (userResp != null) {
            if (userResp.getUserName() != null) {
                // 用户名不让修改
                etUserName.setFocusable(false);
                etUserName.setFocusableInTouchMode(false);
                etUserName.setText(userResp.getUserName());
            }
            if (userResp.getLinkName() != null) {
                etRealName.setText(userResp.getLinkName());
                etVehicleOwnersName.setText(userResp.getLinkName());
            }
            if (userResp.getLinkTel() != null) {
                etPhone.setText(userResp.getLinkTel());
            }
            // The email is skipped when it is empty or is the literal text "null".
            if (!TextUtils.isEmpty(userResp.getLinkMail()) && !userResp.getLinkMail().equals("null")) {
                etEmail.setText(userResp.getLinkMail());
            }
            etUserName.requestFocus();
        }
    }

    /**
     * 清空订单中的用户信息
     */
    public void clearOrderInfo() {
        // Resets the shared order's user and vehicle fields. It does not touch this fragment's
        // province, city, district or plateColorIndex fields, or any of the views.
        rechargeOrder.username = "";
        rechargeOrder.realname = "";
        rechargeOrder.phone = "";
        rechargeOrder.email = "";
        rechargeOrder.province = "";
        rechargeOrder.city = "";
        rechargeOrder.district = "";
        rechargeOrder.receiveAddress = "";
        rechargeOrder.vehicleOwnersName = "";
        // The plate is reset to a single prefix character, which restoreFromOrder skips because it
        // requires at least two characters. vlpColor 0 selects the first colour label.
        rechargeOrder.vehiclePlateNumber = "赣";
        rechargeOrder.vlpColor = 0;
        rechargeOrder.peopleNum = "";
        rechargeOrder.quality = "";
        rechargeOrder.vehicleEngineNumber = "";
        rechargeOrder.vehicleFrameNumber = "";

    }


}
