/*
 * Shows the result of a rate query between two stations. onCreate binds views, then
 * resetDownloadButton reads station numbers, names, vehicle class, type and weight from the
 * launching Intent and calls showDefaultErrorTips, which sends queryRate. On a non-empty reply the
 * first RateResult is stored in rateResult, and showCertDownloadSuccess fills the views from it.
 * Every failure path calls showDataError, and the error view's click listener reruns the same
 * query with the same fields. Clicking iv_show toggles the list of intermediate stations open and
 * closed.
 */
package com.privevia.gtkairrecharge.activity.index;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.adapter.StationListAdapter;
import com.privevia.gtkairrecharge.base.BaseActivity;
import com.privevia.gtkairrecharge.net.api.ApiClient;
import com.privevia.gtkairrecharge.net.api.HttpCallback;
import com.privevia.gtkairrecharge.util.MathUtil;
import com.privevia.gtkairrecharge.util.ToastUtil;
import com.privevia.gtkairrecharge.http.bean.RateResult;
import com.privevia.gtkairrecharge.http.model.DataList;
import com.privevia.log.LogUtil;

import network.HttpResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RateResultActivity extends BaseActivity {
    @BindView(R.id.tv_stand_money)
    TextView mTvStandMoney;
    @BindView(R.id.tv_debitamt_discnt)
    TextView mTvDebitamtDiscnt;
    @BindView(R.id.tv_storedamt_discnt)
    TextView mTvStoredamtDiscnt;
    @BindView(R.id.tv_site_start)
    TextView mTvSiteStart;
    @BindView(R.id.ll_site_start)
    LinearLayout mLlSiteStart;
    @BindView(R.id.tv_point_blue)
    TextView mTvPointBlue;
    @BindView(R.id.tv_site_num)
    TextView mTvSiteNum;
    @BindView(R.id.ll_site_num)
    LinearLayout mLlSiteNum;
    @BindView(R.id.listview)
    ListView mListview;
    @BindView(R.id.ll_site_end)
    LinearLayout mLlSiteEnd;
    @BindView(R.id.tv_discount)
    TextView mTvDiscount;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_car_type)
    TextView mTvCarType;
    @BindView(R.id.tv_vehicle_type)
    TextView mTvVehicleType;
    @BindView(R.id.tv_site_end)
    TextView mTvSiteEnd;
    @BindView(R.id.iv_show)
    ImageView mIvShow;
    @BindView(R.id.tv_fill)
    TextView mTvFill;
    @BindView(R.id.ll_weight)
    RelativeLayout mLlWeight;
    @BindView(R.id.tv_weight_money)
    TextView mTvWeightMoney;
    @BindView(R.id.tv_vehicle_hint)
    TextView mTvVehicleHint;

    private String fromStationName;
    private String toStationName;
    private String fromStationNo;
    private String toStationNo;
    /**
     * Defaults to 0 when the extra is absent; the display branches handle only 0 and 1, and only 1
     * sends a weight.
     */
    private int vehicleClass;
    private int vehicleType;
    /**
     * Defaults to -1.0 when the extra is absent; read only when vehicleClass is 1.
     */
    private double weight;
    private StationListAdapter stationAdapter;
    private List<String> passStations;

    /**
     * First element of the latest non-empty reply; null until then, and showCertDownloadSuccess
     * returns early while it is null.
     */
    private RateResult rateResult;
    /**
     * True means the next iv_show click expands the station list; starts collapsed.
     */
    private boolean isShow = true;

    private void bindTitleViews() {
        setTitleText("费率查询");
        mTvFill.setVisibility(View.VISIBLE);
        // Starts as an empty list so it is non-null before any reply arrives.
        passStations = new ArrayList<>();
        // Retrying from the error view repeats the query with the fields already read from the
        // Intent.
        setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDefaultErrorTips();
            }
        });
    }

    private void showDefaultErrorTips() {
        showWaitDialog("正在查询中...");
        String vType = String.valueOf(vehicleType);
        String vWeight = "0";
        // Only class 1 sends a weight: the value is scaled by 1000 through MathUtil.mul and
        // truncated by longValue, so a product of 2500.9 is sent as "2500"; other classes send
        // "0".
        if (vehicleClass == 1) {
            vWeight = String.valueOf(Double.valueOf(MathUtil.mul(weight, 1000.0)).longValue());
        }
        LogUtil.i("RateResultActivity", "重量" + vWeight);
        ApiClient.getInstance().queryRate(fromStationNo,
                toStationNo,
                vehicleClass, vType, vWeight, new HttpCallback<DataList<RateResult>>() {
                    @Override
                    public void onSuccess(HttpResponse<DataList<RateResult>> t) {
                        dismissTipDialog();
                        // An empty list counts as an error, and rateResult keeps its earlier
                        // value.
                        if (t.body().getObject().size() == 0) {
                            showDataError();
                            return;
                        }
                        rateResult = t.body().getObject().get(0);
                        showContent();
                        // The tv_fill view shown in bindTitleViews is hidden only after a
                        // successful reply.
                        mTvFill.setVisibility(View.GONE);
                        showCertDownloadSuccess();
                    }

                    @Override
                    public void onFailure(HttpResponse<DataList<RateResult>> t, String errCode, String showMessage) {
                        dismissTipDialog();
                        showDataError();
                    }

                    @Override
                    public void onError(int statusCode, String error) {
                        dismissTipDialog();
                        showDataError();
                    }
                });
    }

    private void showCertDownloadSuccess() {
        try {
            if (rateResult == null)
                return;
            passStations = Arrays.asList(rateResult.getPathInfo().split("\\^")); //将^进行拆分 -》用数组来存储
            // The split uses "\\^" because ^ is a regex anchor. Arrays.asList gives a fixed-size
            // list, so it is copied into an ArrayList to allow the removals below.
            passStations = new ArrayList<>(passStations);
            mTvSiteEnd.setText(toStationName);
            mTvSiteStart.setText(fromStationName);
            // Drops the two endpoints, which have their own views. For example, "A^B^C^D" leaves
            // [B, C] and shows "2站". A path with one segment makes the second remove throw; the
            // catch logs it, and the later views stay unset.
            passStations.remove(passStations.size() - 1);
            passStations.remove(0);
            LogUtil.i("RateResultActivity", "doOnSuccess: 途经站点" + passStations.size() + passStations.toString());
            stationAdapter = new StationListAdapter(context, passStations);
            mListview.setAdapter(stationAdapter);
            // Class 0 hides the weight row but keeps its space (INVISIBLE). Class 1 shows the row
            // with the over fare. Any other class leaves these views as the layout set them.
            if (vehicleClass == 0) {
                mTvCarType.setText("客车");
                mTvVehicleHint.setText("车型：");
                mTvVehicleType.setText(rateResult.getVehicleType() + "类");
                mLlWeight.setVisibility(View.INVISIBLE);
            }
            if (vehicleClass == 1) {
                mTvCarType.setText("货车");
                mTvVehicleHint.setText("轴组：");
                mTvVehicleType.setText(rateResult.getVehicleType());
                mLlWeight.setVisibility(View.VISIBLE);
                mTvWeightMoney.setText(rateResult.getOverFare());
            }
            mTvStandMoney.setText(rateResult.getNormalFare());
            mTvDebitamtDiscnt.setText(rateResult.getDebitAmtDiscnt());
            mTvStoredamtDiscnt.setText(rateResult.getStoredAmtDiscnt());
            //本次涉及站点数  passStations.size()
            mTvSiteNum.setText(passStations.size() + "站");
            //收费里程 计算 rateResult.getMileAge()
            String strr = "" + Float.parseFloat(rateResult.getMileAge()) / 1000;//单位米 ，换成 千米
            mTvDiscount.setText("收费里程" + strr + "KM");
            //预计耗时 计算 rateResult.getExpectedTime()
            int exp = (int) (Double.valueOf(rateResult.getExpectedTime()) * 60);
            mTvTime.setText("预计耗时" + exp / 60 + "h" + exp % 60 + "m");
        } catch (Exception e) {
            LogUtil.e("Exception", "异常信息打印：" + e.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_result);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // Binding must come before the query starts, because its callbacks write to bound fields
        // such as mTvFill.
        ButterKnife.bind(this);
        // If resetDownloadButton calls finish(), onCreate still continues into bindTitleViews.
        resetDownloadButton();
        //绑定头部信息
        bindTitleViews();
    }

    @OnClick(R.id.iv_show)
    public void onClick() {
        // The list gets the lower rounded background and the header the upper one, so together
        // they form one card; collapsing restores the fully rounded header.
        if (isShow) {
            mListview.setVisibility(View.VISIBLE);
            mListview.setBackgroundResource(R.drawable.bg_corner_white_down);
            mLlSiteNum.setBackgroundResource(R.drawable.bg_corner_white_up);
            mIvShow.setBackgroundResource(R.drawable.fee_result_btn_shrink);
        } else {
            mLlSiteNum.setBackgroundResource(R.drawable.bg_corner_white);
            mListview.setVisibility(View.GONE);
            mIvShow.setBackgroundResource(R.drawable.fee_result_btn_extend);
        }
        isShow = !isShow;
    }

    // Reads the query parameters from the intent and starts the rate query
    public void resetDownloadButton() {
        Intent intent = getIntent();
        fromStationName = intent.getStringExtra("fromStationName");
        toStationName = intent.getStringExtra("toStationName");
        fromStationNo = intent.getStringExtra("fromStationNo");
        toStationNo = intent.getStringExtra("toStationNo");
        vehicleClass = intent.getIntExtra("vehicleClass", 0);
        vehicleType = intent.getIntExtra("vehicleType", 0);
        weight = intent.getDoubleExtra("weight", -1.0);
        // If either station number is null or empty, the screen shows a toast and closes without
        // querying.
        if (TextUtils.isEmpty(fromStationNo) || TextUtils.isEmpty(toStationNo)) {
            ToastUtil.showToast(this, "请输入终点站和起点站");
            this.finish();
            return;
        }
        showDefaultErrorTips();
    }
}
