/*
 * Shows toll fee details for the route and vehicle chosen on the query screen. onCreate reads the
 * Intent extras into fields, then initDialogs creates an empty list and adapter and starts one
 * HTTP GET through OkHttpManager, with this activity as the callback. onSuccess parses the JSON
 * into FeeQueryResult with Gson. When the response code is "00" and the detail list is non-empty,
 * it stamps the station names onto each detail and refills the list; every other outcome shows the
 * empty-result label and a toast. The loading dialog is shown before the request and dismissed in
 * each of the three callbacks.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.base.BaseSubActivity;
import com.privevia.gtkairrecharge.adapter.FeeDetailAdapter;
import com.privevia.gtkairrecharge.adapter.ListAdapterBase;
import com.privevia.gtkairrecharge.bean.FeeDetail;
import com.privevia.gtkairrecharge.bean.FeeQueryResult;
import com.privevia.gtkairrecharge.http.base.okhttp.OkHttpRequest;
import com.privevia.gtkairrecharge.callback.HttpCallback;
import com.privevia.gtkairrecharge.http.OkHttpManager;
import com.privevia.gtkairrecharge.util.DecimalUtils;
import com.privevia.gtkairrecharge.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收费查询结果
 */
public class FeeQueryResultActivity extends BaseSubActivity implements HttpCallback {

    @InjectView(R.id.list_view)
    ListView mListView;
    @InjectView(R.id.tv_null_result)
    TextView mTvNullResult;

    private String fromStationNo;
    private String toStationNo;

    private String fromStationName;
    private String toStationName;
    /**
     * 0-客车，1-货车
     */
    private int vehicleClass;
    private int vehicleType;
    /**
     * Holds -1 when the sender added no weight extra; requestFeeData then sends no weight.
     */
    private double weight;
    /**
     * 费用明细
     */
    private List<FeeDetail> feeDetailList;
    private FeeDetailAdapter feeDetailAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_result);
        ButterKnife.inject(this);

        initTitleBar();
        initDialogs();
    }

    public void initTitleBar() {
        Intent intent = getIntent();
        fromStationName = intent.getStringExtra("fromStationName");
        toStationName = intent.getStringExtra("toStationName");
        fromStationNo = intent.getStringExtra("fromStationNo");
        toStationNo = intent.getStringExtra("toStationNo");
        // The defaults are class 0 and type 0. Type 0 fails both range checks in requestFeeData,
        // so no vehicleType is sent.
        vehicleClass = intent.getIntExtra("vehicleClass", 0);
        vehicleType = intent.getIntExtra("vehicleType", 0);
        weight = intent.getDoubleExtra("weight", -1.0);
        if (TextUtils.isEmpty(fromStationNo) || TextUtils.isEmpty(toStationNo)) {
            ToastUtil.show(this, "请输入终点站和起点站");
            finish();
        }
    }

    public void initDialogs() {
        mTvNullResult.setVisibility(View.GONE);
        setBarTitle(getString(R.string.title_activity_fee));

        // The list is created before the adapter and is later refilled in place by onSuccess,
        // never replaced.
        feeDetailList = new ArrayList<>();
        feeDetailAdapter = new FeeDetailAdapter(FeeQueryResultActivity.this, feeDetailList);
        mListView.setAdapter(feeDetailAdapter);

        // 发送请求
        requestFeeData();
    }

    /**
     * 获取收费标准
     */
    private void requestFeeData() {
        Map<String, String> params = new HashMap<>();
        params.put("fromStationNo", fromStationNo);
        params.put("toStationNo", toStationNo);
        params.put("vehicleClass", String.valueOf(vehicleClass));       // 车辆收费类型:0-客车，1-货车
        // A passenger code from 1 to 4 sends vehicleType along with weight "0", while -1 sends
        // neither. Truck codes are all above 4 (the smallest is 11), so the truck value -1 sends
        // no vehicleType.
        switch (vehicleClass) {
            case 0:
                // 客车类型
                if (vehicleType > 0 && vehicleType <= 4) {
                    params.put("vehicleType", String.valueOf(vehicleType));     // 客车类型:1-客1,2-客2,3-客3,4-客4
                    params.put("weight", "0");                                  // 重量
                }
                break;
            case 1:
                // 货车轴类型
                if (vehicleType > 4) {
                    params.put("vehicleType", String.valueOf(vehicleType));     // 轴类型
                }
                // Converts tonnes to kilograms, and longValue truncates to a whole number: a
                // weight of 12.5 is sent as "12500". The missing-weight value -1 is skipped.
                if (weight >= 0) {
                    params.put("weight",
                            String.valueOf(Double.valueOf(DecimalUtils.multiply2(weight, 1000.0)).longValue()));     // 重量(kg)
                }
                break;
            default:
                break;
        }

        OkHttpRequest okHttpRequest = new OkHttpRequest("http://203.0.113.10:8020/arsapp-jx/information/rate",
                "GET", params);

        // 请求先显示进度框
        showLoadingDialogProgress(getString(R.string.tv_loading_message));
        // The activity is passed both as the context and as the HttpCallback that receives the
        // result.
        OkHttpManager.postOnActivity(this, okHttpRequest, this);
    }

    @Override
    public void onSuccess(int requestCode, int type, String responseContent, com.squareup.okhttp.Response response) {
        // Hides the label first so an earlier empty state does not stay visible over new results.
        mTvNullResult.setVisibility(View.GONE);
        dismissLoadingDialog();
        Gson gson = new Gson();
        FeeQueryResult feeQueryResult = null;
        // Malformed JSON raises a subclass of JsonParseException, so it lands in this catch and
        // shows the empty label.
        try {
            // 解析返回数据
            feeQueryResult = gson.fromJson(responseContent, FeeQueryResult.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
            ToastUtil.show(this, "服务异常，请稍后再试");
            mTvNullResult.setVisibility(View.VISIBLE);
            return;
        }

        // 请求数据获取成功
        if (feeQueryResult != null && feeQueryResult.getResponseCode() != null
                && feeQueryResult.getResponseCode().equals("00")) {

            List<FeeDetail> feeDetails = feeQueryResult.getFeeDetails();
            if (feeDetails != null && feeDetails.size() > 0) {
                // 填入站名
                for (FeeDetail feeDetail : feeDetails) {
                    feeDetail.setFromStationName(fromStationName);
                    feeDetail.setToStationName(toStationName);
                }

                // 刷新数据
                feeDetailList.clear();
                feeDetailList.addAll(feeDetails);
                feeDetailAdapter.notifyDataSetChanged();
            } else {
                mTvNullResult.setVisibility(View.GONE);
                mTvNullResult.setVisibility(View.VISIBLE);
                ToastUtil.show(this, "查询不到相关数据，我们会尽快完善");
            }
        } else {
            mTvNullResult.setVisibility(View.GONE);
            mTvNullResult.setVisibility(View.VISIBLE);
            ToastUtil.show(this, "服务异常，请稍后再试");
        }
    }

    @Override
    public void onHttpError(int requestCode, int type, String responseContent, com.squareup.okhttp.Response response) {
        dismissLoadingDialog();
        // The response content is shown directly as the toast text.
        ToastUtil.show(this, responseContent);
        mTvNullResult.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(int requestCode, String content, com.squareup.okhttp.Request request, IOException e) {
        dismissLoadingDialog();
        ToastUtil.show(this, content);
        mTvNullResult.setVisibility(View.VISIBLE);
    }
}
