/*
 * Collects the inputs of a toll fee query and hands them to FeeQueryResultActivity in a Bundle:
 * entry and exit stations, passenger or truck class, a vehicle or axle type code, and an optional
 * truck weight. Stations come back from SelectStationActivity through onActivityResult, with
 * request code 1 for entry and 2 for exit. Type choices come from drop-down popups whose item
 * listeners receive parallel name and value arrays. ButterKnife.inject must run after
 * setContentView and before initTitleBar, which dereferences the injected views.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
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
import com.privevia.gtkairrecharge.activity.base.BaseSubActivity;
import com.privevia.gtkairrecharge.http.bean.Station;
import com.privevia.gtkairrecharge.util.PopupUtils;
import com.privevia.gtkairrecharge.util.ScreenUtils;
import com.privevia.gtkairrecharge.util.ToastUtil;

/**
 * 收费查询：选择出入口站及车型
 */
public class FeeQueryActivity extends BaseSubActivity {
    /**
     * These fields are assigned directly by FeeQueryActivity$$ViewInjector in the same package, so
     * they cannot be made private.
     */
    @InjectView(R.id.tv_en_station)
    TextView mTvEnStation;
    @InjectView(R.id.tv_ex_station)
    TextView mTvExStation;
    @InjectView(R.id.tv_vehicle_class_car)
    TextView mTvVehicleClassCar;
    @InjectView(R.id.tv_vehicle_class_truck)
    TextView mTvVehicleClassTruck;
    @InjectView(R.id.tv_vehicle_type)
    TextView mTvVehicleType;
    @InjectView(R.id.ll_select_vehicle_type)
    LinearLayout mLlSelectVehicleType;
    @InjectView(R.id.tv_axit_count)
    TextView mTvAxitCount;
    @InjectView(R.id.ll_select_axit_count)
    LinearLayout mLlSelectAxitCount;
    @InjectView(R.id.et_weight)
    EditText mEtWeight;
    @InjectView(R.id.tv_weight)
    TextView mTvWeight;
    @InjectView(R.id.ll_select_weight)
    LinearLayout mLlSelectWeight;
    @InjectView(R.id.iv_select_vehicle_type)
    ImageView mIvSelectVehicleType;
    @InjectView(R.id.iv_select_axit)
    ImageView mIvSelectAxit;

    /**
     * 车辆收费类型:0-客车，1-货车
     */
    int vehicleClass = 0;
    /**
     * 车辆客车类型:-1-不限,1-客1,2-客2,3-客3,4-客4
     */
    int vehicleTypeCar = -1;
    /**
     * 货车轴类型:-1-不限,其余为轴型编号(11,12,112,15,122,1211,115,125,1222,155,127,157)
     */
    int vehicleTypeTruck = -1;

    /**
     * Set only in onActivityResult. queryFeeAction uses the numbers to check that both stations
     * were picked, compares the names to reject identical stations, and forwards all four values.
     */
    private String fromStationNo;
    private String toStationNo;

    private String fromStationName;
    private String toStationName;

    /**
     * Created during field initialization with this activity, so it already exists when
     * initTitleBar attaches it to mEtWeight.
     */
    private TextWatcher weightWatcher = new WeightInputTextWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_query);
        ButterKnife.inject(this);
        initTitleBar();
    }

    private void initTitleBar() {
        // The starting layout matches the default vehicleClass 0 (passenger): the weight and axle
        // rows are hidden and the vehicle type row is shown.
        mLlSelectWeight.setVisibility(View.GONE);
        mLlSelectAxitCount.setVisibility(View.GONE);
        mLlSelectVehicleType.setVisibility(View.VISIBLE);

        mEtWeight.addTextChangedListener(weightWatcher);
        // Requests a numeric keyboard. The typed text is still parsed and checked in
        // queryFeeAction.
        mEtWeight.setRawInputType(InputType.TYPE_CLASS_NUMBER);

        setBarTitle(getString(R.string.title_activity_fee_query));
        // Each listener receives its tab's position and both tabs. Position 0 is the passenger tab
        // and 1 the truck tab, which line up with the vehicleClass codes.
        TextView[] clickViews = new TextView[]{mTvVehicleClassCar, mTvVehicleClassTruck};
        for (int i = 0, len = clickViews.length; i < len; i++) {
            clickViews[i].setOnClickListener(new VehicleTypeTabClickListener(this, i, clickViews));
        }
    }

    /**
     * 选择入口站
     */
    @OnClick(R.id.ll_select_en_Station)
    public void selectEnStation() {
        // Request code 1 marks the entry station and is matched by case 1 in onActivityResult.
        openActivityForResult(SelectStationActivity.class, 1);
        overridePendingTransition(R.anim.open_enter_anim, R.anim.open_exit_anim);
    }

    /**
     * 选择出口站
     */
    @OnClick(R.id.ll_select_ex_station)
    public void selectExStation() {
        // Request code 2 marks the exit station and is matched by case 2 in onActivityResult.
        openActivityForResult(SelectStationActivity.class, 2);
        overridePendingTransition(R.anim.open_enter_anim, R.anim.open_exit_anim);
    }

    /**
     * 选择车型
     */
    @OnClick(R.id.ll_select_vehicle_type)
    public void selectVehicleType() {
        // The names and values are parallel arrays: list position i maps to vehicleTypeValues[i].
        // For example, the third item maps to 2, and the first maps to -1, meaning no restriction.
        String[] vehicleTypeNames = new String[]{"不限", "客1(<=7座)", "客2(8~19座)", "客3(20~39座)", "客4(40座以上)"};
        int[] vehicleTypeValues = new int[]{-1, 1, 2, 3, 4};

        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout popView = (LinearLayout) inflater.inflate(R.layout.list_view, null);
        // The list is as wide as the row it drops from. Its height wraps the content because there
        // are only five entries.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                mLlSelectVehicleType.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
        ListView listView = (ListView) popView.findViewById(R.id.list_view);
        listView.setLayoutParams(params);
        listView.setAdapter(new ArrayAdapter<String>(this, R.layout.list_item_text_view, vehicleTypeNames));
        PopupWindow popupWindow = PopupUtils.createWrapContentPopup(this, popView);
        PopupUtils.showDropDown(popupWindow, mLlSelectVehicleType);
        // The listener gets the popup window together with both arrays, and is attached after the
        // popup is already shown.
        listView.setOnItemClickListener(
                new VehicleTypePopupItemListener(this, vehicleTypeNames, vehicleTypeValues, popupWindow));
    }

    /**
     * 选择轴类型
     */
    @OnClick(R.id.ll_select_axit_count)
    public void selectAxit() {
        String[] axitTypeNames = new String[]{"不限", "二轴11型W=4.5吨", "二轴12型W=17吨", "三轴112型W=24吨", "三轴15型W=25吨",
                "三轴122型W=27吨", "四轴1211型W=31吨", "四轴115型W=32吨", "四轴125型W=35吨", "四轴1222型W=37吨", "五轴155型W=41吨",
                "五轴127型W=43吨", "六轴157型W=49吨"};

        // Thirteen codes parallel the thirteen names. The first is -1, meaning no restriction, and
        // position 3 maps to 112.
        int[] axitTypeValues = new int[]{-1, 11, 12, 112, 15, 122, 1211, 115, 125, 1222, 155, 127, 157};

        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout popView = (LinearLayout) inflater.inflate(R.layout.list_view, null);
        // A fixed height of 160dp, converted to pixels, keeps the thirteen-item list at that
        // height instead of wrapping it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                mLlSelectAxitCount.getWidth(), (int) ScreenUtils.dipToPx(this, 160.0F));
        ListView listView = (ListView) popView.findViewById(R.id.list_view);
        listView.setLayoutParams(params);
        listView.setAdapter(new ArrayAdapter<String>(this, R.layout.list_item_text_view, axitTypeNames));
        PopupWindow popupWindow = PopupUtils.createWrapContentPopup(this, popView);
        PopupUtils.showDropDown(popupWindow, mLlSelectAxitCount);
        listView.setOnItemClickListener(
                new AxitCountPopupItemListener(this, axitTypeNames, axitTypeValues, popupWindow));
    }

    /**
     * 查询收费标准
     */
    @OnClick(R.id.btn_query)
    public void queryFeeAction() {
        // The checks run in order: entry missing, exit missing, then the same station name. Only
        // the first failing check is reported, and nothing is opened.
        if (TextUtils.isEmpty(fromStationNo)) {
            ToastUtil.show(this, "请选择起点站名");
        } else if (TextUtils.isEmpty(toStationNo)) {
            ToastUtil.show(this, "请选择终点站名");
        } else if (fromStationName.equals(toStationName)) {
            ToastUtil.show(this, "入口站与出口站已重复，请重新输入！");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("fromStationName", fromStationName);
            bundle.putString("toStationName", toStationName);
            bundle.putString("fromStationNo", fromStationNo);
            bundle.putString("toStationNo", toStationNo);
            bundle.putInt("vehicleClass", vehicleClass);
            // Only the type code for the current class is sent as vehicleType. A weight can only
            // be added for trucks.
            if (vehicleClass == 0) {
                // 客车
                bundle.putInt("vehicleType", vehicleTypeCar);
            } else if (vehicleClass == 1) {
                // 货车
                bundle.putInt("vehicleType", vehicleTypeTruck);
                try {
                    String weightStr = mEtWeight.getText().toString();
                    // An empty field adds no weight key, and the result screen then falls back to
                    // -1. A value such as 12.5 is sent as is and later multiplied by 1000 on the
                    // result screen.
                    if (!TextUtils.isEmpty(weightStr)) {
                        double weight = Double.valueOf(weightStr);
                        if (weight < 0) {
                            ToastUtil.show(this, "重量不能小于0");
                            return;
                        }
                        bundle.putDouble("weight", weight);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    ToastUtil.show(this, "重量格式不正确");
                    return;
                }
            }
            openActivity(FeeQueryResultActivity.class, bundle);
        }
    }


    /**
     * 接收返回的参数
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read only on RESULT_OK, so a cancelled pick leaves the current station
        // unchanged.
        if (resultCode == RESULT_OK) {
            Station station = (Station) data.getSerializableExtra("station");
            switch (requestCode) {
                case 1:
                    // 入口站
                    mTvEnStation.setText(station.getStationAllName());
                    // The label shows the full name, while the short name and the station number
                    // are stored for the duplicate check and the request.
                    fromStationName = station.getStationName();
                    fromStationNo = station.getStationNo();
                    break;
                case 2:
                    // 出口站
                    mTvExStation.setText(station.getStationAllName());
                    toStationName = station.getStationName();
                    toStationNo = station.getStationNo();
                    break;
                default:
                    break;
            }
        }
    }
}
