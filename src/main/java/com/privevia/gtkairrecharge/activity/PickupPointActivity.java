/*
 * Shows the pickup points for one goods number, taken from the "goodsNo" extra. initDialogs sends
 * a GET request with goodsNo as its only parameter, under request id 10407, with this activity as
 * the callback. onSuccess ignores replies whose code is not 200 or whose id differs. It parses the
 * body into pickupPoints and, when that is not null, puts a new PickupPointAdapter on the list
 * view.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.adapter.PickupPointAdapter;
import com.privevia.gtkairrecharge.bean.PickupPointModel;
import com.privevia.gtkairrecharge.http.OkHttpManager;
import com.privevia.gtkairrecharge.http.base.okhttp.OkHttpRequest;
import com.privevia.gtkairrecharge.util.AppUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 提货点
 * </p>
 */
public class PickupPointActivity extends BaseContainErrorTipsActivity {
    private ListView listView;
    private String goodsNo;
    private List<PickupPointModel> pickupPoints;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        setBarTitle(R.string.title_activity_shop);

        listView = (ListView) findViewById(R.id.lv_shop);

        Intent intent = getIntent();
        if (intent != null) {
            goodsNo = intent.getStringExtra("goodsNo");
        }
    }

    private void initErrorViews() {
        PickupPointAdapter adapter = new PickupPointAdapter(this, pickupPoints);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initDialogs() {
        // Without a goodsNo no request is made and the list stays empty.
        if (goodsNo != null) {
            showLoadingDialogProgress("正在加载...");

            Map<String, String> params = new HashMap<String, String>();
            params.put("goodsNo", goodsNo);

            int httpId = 10407;
            OkHttpRequest request = new OkHttpRequest(
                    "http://203.0.113.10:8020/arsapp-jx/commodity/pickupPoint", "GET", params);
            OkHttpManager.postOnActivity(this, request, httpId, this);
        }
    }

    @Override
    public void onSuccess(int requestId, int code, String response, com.squareup.okhttp.Response resp) {
        // The base handling runs before the code check, so it sees every reply, including non-200
        // ones.
        super.onSuccess(requestId, code, response, resp);
        if (code != 200) {
            return;
        }
        if (requestId == 10407) {
            pickupPoints = AppUtil.fromJsonType(response,
                    new PickupPointTypeToken(this));
            if (pickupPoints != null) {
                // Each successful reply builds a fresh adapter that replaces the previous one.
                initErrorViews();
            }
        }
    }
}
