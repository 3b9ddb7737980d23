/*
 * Collects the inputs for a rate query and forwards them in a Bundle to RateResultActivity. The
 * inputs are the entry and exit stations, bus or truck, the bus class or truck axle group, and an
 * optional truck weight. Stations come back from SelectStationActivity through onActivityResult
 * under request codes 1 and 2. Bus class and axle group are picked in bottom-sheet wheel dialogs
 * that stage a choice until OK commits it to the label and to vehicleType or shaftType. The
 * bus/truck tabs switch vehicleClass and clear the other mode's choice, and the query handler
 * validates everything before navigating.
 */
package com.privevia.gtkairrecharge.activity.index;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.githang.statusbar.StatusBarCompat;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.SelectStationActivity;
import com.privevia.gtkairrecharge.base.BaseActivity;
import com.privevia.gtkairrecharge.util.ToastUtil;
import com.privevia.gtkairrecharge.http.bean.Station;
import com.privevia.log.LogUtil;

import java.util.Arrays;
import java.util.regex.Pattern;

public class RateQueryActivity extends BaseActivity {
    @BindView(R.id.tv_site_start)
    TextView mTvSiteStart;
    @BindView(R.id.tv_site_end)
    TextView mTvSiteEnd;
    @BindView(R.id.tv_car_type)
    TextView mTvCarType;
    @BindView(R.id.tv_select_bus)
    TextView mTvSelectBus;
    @BindView(R.id.tv_select_truck)
    TextView mTvSelectTruck;
    @BindView(R.id.ll_bus)
    LinearLayout mLlBus;
    @BindView(R.id.ll_truck)
    LinearLayout mLlTruck;
    @BindView(R.id.ll_select_shaft)
    LinearLayout mLlSelectShaft;//选择轴组
    @BindView(R.id.tv_shaft)
    TextView mTvShaft;//选择的轴组
    @BindView(R.id.btn_query)
    Button mBtnQuery;
    @BindView(R.id.ll_site_start)
    LinearLayout mLlSiteStart;
    @BindView(R.id.ll_site_end)
    LinearLayout mLlSiteEnd;

    @BindView(R.id.et_weight)
    AppCompatEditText mEtWeight;//吨位
    @BindView(R.id.iv_fee_desc)
    ImageView mIvFeeDesc;//费率说明

    private String startSiteName;
    private String endSiteName;
    private String startSiteNo;
    private String endSiteNo;
    /**
     * Decides which branch the query handler validates and which code it sends under
     * "vehicleType"; it starts at 0, the bus branch.
     */
    private int vehicleClass = 0;//0：客车；1：货车；
    /**
     * -1 until a bus class is confirmed, then one of 1 to 4; switching to the truck tab sets it to
     * 0.
     */
    private int vehicleType = -1;//车型
    /**
     * -1 until an axle group is confirmed, then a code from vehiShaftNum such as 1211; switching
     * to the bus tab sets it to 0.
     */
    private int shaftType = -1;//轴组

    /**
     * Snapshot taken in beforeTextChanged so onTextChanged can roll the field back to the last
     * text that passed the format check.
     */
    String previousWeightText = "";//重量变更之前的当前值

    /**客车类型弹窗*/
    BottomSheetDialog vehicleTypeDialog;
    /**客车类型选择方式*/
    int vehicleTypeCode = 1;
    String vehicleTypeName = "客1(<=7座)";

    /**货车轴组弹窗*/
    BottomSheetDialog shaftDialog;
    /**货车轴组选择方式*/
    int shaftCode = 11;
    String shaftName = "二轴11型W=4.5吨";

    /**
     * Sets the title and installs the weight field's format watcher; onCreate calls it after
     * ButterKnife.bind, because mEtWeight is unset before binding.
     */
    private void resetDownloadButton() {
        setTitleText("费率查询");
        mEtWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousWeightText = s.toString();
            }

            // The pattern accepts an optional minus, an integer without leading zeros or a lone 0,
            // and at most two decimals: "12.34", "0.5", "-3" and "7." pass, while "012" and
            // "3.141" fail. Typing a third decimal after "3.14" therefore puts "3.14" back. Blank
            // or whitespace-only text is let through untouched.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 输入不符合重量格式时恢复为之前的值
                if (!TextUtils.isEmpty(s.toString().trim())
                        && !Pattern.matches("^\\-?([1-9]\\d*|0)(\\.\\d{0,2})?$", s.toString())) {
                    // setText re-enters this watcher. The restored text passed this check before
                    // (or is empty), so the nested call restores nothing, but it overwrites
                    // previousWeightText, hence the local copy.
                    String restoredText = previousWeightText;
                    mEtWeight.setText(restoredText);
                    if (!TextUtils.isEmpty(restoredText)) {
                        // Skipped for empty restored text, where there is no character to place
                        // the cursor against.
                        mEtWeight.setSelection(restoredText.length() - 1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**货车轴组选择确认后，页面数据填充*/
    private void bindTitleViews(){
        // Commits the staged axle group and is called only by the axle dialog's OK button, so
        // Cancel leaves shaftType and the label as they were.
        mTvShaft.setText(shaftName);//设置轴组值
        shaftType = shaftCode;//选择的轴组
    }

    /**客车类型选择确认后，页面数据填充*/
    private void showDefaultErrorTips() {
        // Commits the staged bus class and is called only by the bus dialog's OK button, so Cancel
        // leaves vehicleType and the label unchanged.
        vehicleType = vehicleTypeCode;//选择的车型
        mTvCarType.setText(vehicleTypeName);//设置车型值
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Acts only on ACTION_DOWN, and the event is always passed to super, so the tap still
        // reaches the view under it after the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutside(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only RESULT_OK is handled, so backing out of the station picker keeps the previous
            // station. Name and number are set together here, which lets the query handler compare
            // names once the numbers are known to be present.
            Station station = (Station) data.getSerializableExtra("station");
            switch (requestCode) {
                // Request code 1 comes from selectStartSite and 2 from selectEndSite; the text
                // turns black once a station is chosen.
                case 1://入口站名
                    mTvSiteStart.setText(station.getStationAllName());
                    mTvSiteStart.setTextColor(Color.BLACK);
                    startSiteName = station.getStationAllName();
                    startSiteNo = station.getStationNo();
                    break;
                case 2://出口站名
                    mTvSiteEnd.setText(station.getStationAllName());
                    mTvSiteEnd.setTextColor(Color.BLACK);
                    endSiteName = station.getStationAllName();
                    endSiteNo = station.getStationNo();
                    break;
            }
        }
    }

    @OnClick({R.id.tv_select_bus, R.id.tv_select_truck})
    public void onClick(View view) {
        // Both tab views route here. Each switch clears the other mode's choice, such as the axle
        // label and weight or the bus class label, so a stale selection cannot reach the next
        // query.
        switch (view.getId()) {
            case R.id.tv_select_bus://选择客车
                mTvSelectBus.setBackgroundResource(R.drawable.fee_icon_buttonbg);
                mTvSelectTruck.setBackgroundResource(R.color.white);
                mLlBus.setVisibility(View.VISIBLE);
                mLlTruck.setVisibility(View.GONE);
                mTvShaft.setText("");
                mEtWeight.getText().clear();
                // The query handler checks the label text rather than this value, so clearing
                // mTvShaft is what forces a new choice.
                shaftType = 0;//重置
                vehicleClass = 0;
                break;
            case R.id.tv_select_truck://选择货车
                mTvSelectTruck.setBackgroundResource(R.drawable.fee_icon_buttonbg);
                mTvSelectBus.setBackgroundResource(R.color.white);
                mLlTruck.setVisibility(View.VISIBLE);
                mLlBus.setVisibility(View.GONE);
                mTvCarType.setText("");
                vehicleType = 0;//重置
                vehicleClass = 1;
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_query);
        //将状态栏设置成白色
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        ButterKnife.bind(this);
        resetDownloadButton();
    }


    /**
     * Builds a new dialog on every tap. vehiShaftNumber and vehiShaftNum are parallel arrays, so a
     * wheel position maps a label to its code; for example, position 5 gives "四轴1211型W=31吨" and
     * 1211.
     */
    @OnClick(R.id.ll_select_shaft)//选择轴组
    public void selectAxit() {
        //创建一个选择轴组的弹窗
        String[] vehiShaftNumber = {"二轴11型W=4.5吨","二轴12型W=17吨",
                                "三轴112型W=24吨","三轴15型W=25吨","三轴122型W=27吨",
                                "四轴1211型W=31吨","四轴115型W=32吨",
                                "四轴1222型W=37吨","四轴125型W=35吨",
                                "五轴127型W=41吨","五轴155型W=43吨","六轴157型W=49吨",
                                "六轴1127型W=48吨","六轴1157型W=49吨"};
        final int[] vehiShaftNum = {11,12,112,15,122,1211,115,1222,125,127,155,157,1127,1157};
        // The staged values are reset to the first entry because the listener fires only when the
        // wheel moves; confirming without scrolling commits that first entry.
        shaftCode=11;
        shaftName="二轴11型W=4.5吨";
        shaftDialog = new BottomSheetDialog(context);
        View view = View.inflate(context, R.layout.dialog_wheel_vhicle_color, null);
        Button btnPositive = view.findViewById(R.id.btn_dialog_bottom_sheet_ok);
        Button btnCancel = view.findViewById(R.id.btn_dialog_bottom_sheet_cancel);
        WheelPicker whpSet = (WheelPicker) view.findViewById(R.id.whp_veh_color);
        shaftDialog.setContentView(view);
        shaftDialog.setTitle("选择轴组");
        whpSet.setData(Arrays.asList(vehiShaftNumber));
        whpSet.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                shaftCode = vehiShaftNum[position];
                shaftName = (String) data;
            }
        });
        btnPositive.setOnClickListener(view1 -> {
            shaftDialog.dismiss();
            // Dismiss, then commit; Cancel only dismisses, and the staged values sit unused until
            // the next open resets them.
            bindTitleViews();
        });
        btnCancel.setOnClickListener(view1 -> shaftDialog.dismiss());
        shaftDialog.show();
    }



    @OnClick(R.id.ll_site_end)//出口站
    public void selectEndSite() {
        // Request code 2 makes onActivityResult fill the exit station.
        navigateForResult(SelectStationActivity.class,2);
        overridePendingTransition(R.anim.open_enter_anim,R.anim.open_exit_anim);
    }

    @OnClick(R.id.ll_site_start)//入口站
    public void selectStartSite() {
        // Request code 1 makes onActivityResult fill the entry station.
        navigateForResult(SelectStationActivity.class,1);
        overridePendingTransition(R.anim.open_enter_anim,R.anim.open_exit_anim);
    }

    /**
     * Same dialog pattern as selectAxit, with bus classes whose codes are 1 to 4 in wheel order.
     */
    @OnClick(R.id.ll_bus)//选择车型
    public void selectVehicleType() {
        //创建一个选择车辆类型的弹窗
        String[] vehicleTypes = {"客1(<=7座)","客2(8~19座)","客3(20~39座)","客4(40座以上)"};
        final int[] vehicleTypeNum = {1,2,3,4};
        vehicleTypeCode = 1;
        vehicleTypeName = "客1(<=7座)";
        vehicleTypeDialog = new BottomSheetDialog(context);
        View view = View.inflate(context, R.layout.dialog_wheel_vhicle_color, null);
        Button btnPositive = view.findViewById(R.id.btn_dialog_bottom_sheet_ok);
        Button btnCancel = view.findViewById(R.id.btn_dialog_bottom_sheet_cancel);
        WheelPicker whpSet = (WheelPicker) view.findViewById(R.id.whp_veh_color);
        vehicleTypeDialog.setContentView(view);
        vehicleTypeDialog.setTitle("选择客车类型");
        whpSet.setData(Arrays.asList(vehicleTypes));
        whpSet.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                vehicleTypeCode = vehicleTypeNum[position];
                vehicleTypeName = (String) data;
            }
        });
        btnPositive.setOnClickListener(view1 -> {
            vehicleTypeDialog.dismiss();
            showDefaultErrorTips();
        });
        btnCancel.setOnClickListener(view1 -> vehicleTypeDialog.dismiss());
        vehicleTypeDialog.show();
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its
     * bounds; null or any other focused view gives false. The comparisons are strict, so with left
     * 0 and width 100 a touch at x 0 or x 100 counts as outside.
     */
    private boolean isTouchOutside(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if ((event.getX() > left) && (event.getX() < right) && (event.getY() > top) && (event.getY() < bottom)) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // A null token is skipped; HIDE_NOT_ALWAYS leaves a keyboard that was shown with
        // SHOW_FORCED.
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Checks in order the entry station, the exit station, identical station names, then the
     * mode-specific choice. Any failure shows a toast and returns without navigating.
     * startSiteName is non-null when equals runs, because it is set together with startSiteNo.
     */
    @OnClick(R.id.btn_query)
    public void onClick() {
        if(TextUtils.isEmpty(startSiteNo)){
            ToastUtil.show(this,"请选择起点站名");
            return;
        }else if (TextUtils.isEmpty(endSiteNo)){
            ToastUtil.show(this,"请选择终点站名");
            return;
        }else if(startSiteName.equals(endSiteName)){
            ToastUtil.show(this,"入口站与出口站已重复，请重新输入！");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("fromStationName",startSiteName);
        bundle.putString("toStationName",endSiteName);
        bundle.putString("fromStationNo",startSiteNo);
        bundle.putString("toStationNo",endSiteNo);
        // Mode 0 sends the bus class under "vehicleType" and mode 1 sends the axle code under the
        // same key, so the two are told apart only by vehicleClass.
        bundle.putInt("vehicleClass",vehicleClass);

        if(vehicleClass==0){
            //如果选择的是客车
            CharSequence str = mTvCarType.getText();
            if(TextUtils.isEmpty(str)){
                ToastUtil.show(context,"请选择车型");
                return;
            }
            bundle.putInt("vehicleType",vehicleType);
        }else if(vehicleClass==1){
            CharSequence str = mTvShaft.getText();
            if(TextUtils.isEmpty(str)){
                ToastUtil.show(context,"请选择轴组");
                return;
            }
            bundle.putInt("vehicleType",shaftType);
            try{
                String weight = mEtWeight.getText().toString();
                // Weight is optional, and an empty field leaves "weight" out of the bundle. The
                // watcher's pattern accepts a leading minus, which is why "-2" is rejected here.
                if(!TextUtils.isEmpty(weight)){
                    double w = Double.valueOf(weight);
                    if(w<0){
                        ToastUtil.show(this,"重量不能小于0");
                        return;
                    }
                    bundle.putDouble("weight",w);
                }
            }catch (NumberFormatException e){
                // A parse failure is logged and shown as a toast instead of propagating, and the
                // query does not proceed.
                LogUtil.e("Exception", "异常信息打印："+e.getMessage());
                ToastUtil.show(this,"重量格式不正确");
                return;
            }
        }
        navigateTo(RateResultActivity.class,bundle);
    }

    @OnClick(R.id.iv_fee_desc)//费率说明
    public void feeDesc() {
        navigateTo(ShaftDescActivity.class);
    }
}
