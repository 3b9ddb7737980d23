/*
 * Receives callbacks from the WeChat OpenSDK. On creation and on each re-delivered intent, the
 * activity passes the intent to an IWXAPI built for the configured app id, and the API calls back
 * onReq or onResp on this handler. Both callbacks only log what arrived and send nothing back.
 */
package com.privevia.gtkairrecharge.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.constant.AppConstants;
import com.privevia.log.LogUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        wxApi = WXAPIFactory.createWXAPI(this, AppConstants.WX_APP_ID);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see this delivery, not the one that
        // created the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        LogUtil.e(baseReq.transaction + baseReq.getType());
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.e("WXEntryActivity", "onPayFinish, errCode = " + resp.errCode
                + ",type=" + resp.getType());
    }
}
