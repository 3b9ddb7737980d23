/*
 * Turns WeChat OpenSDK responses into broadcasts that stay inside the app. Each launch or
 * re-delivered intent goes to the IWXAPI, which calls onResp. For responses of type 5, the error
 * code selects a success, failure or cancel broadcast action, and the activity then closes. For
 * the mini-program launch type, extMsg is logged instead. Any other type or error code is only
 * logged, and the activity stays open.
 */
package com.privevia.gtkairrecharge.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.constant.AppConstants;
import com.privevia.log.LogUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_wei_pay_result);
        wxApi = WXAPIFactory.createWXAPI(this, AppConstants.WX_APP_ID);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so getIntent reflects the latest delivery, since onCreate does not
        // run again when this instance is reused.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.e("WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode
                + ",type=" + resp.getType());
        // Only ERR_OK, ERR_COMM and ERR_USER_CANCEL are matched, so other error codes on a type 5
        // response send no broadcast and leave the activity open.
        if (resp.getType() == 5 && resp.errCode == BaseResp.ErrCode.ERR_OK)// 支付成功
        {
            Intent intent = new Intent("weipay.broadcast.success.action");
            // Setting the package limits delivery to receivers inside this app.
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
            finish();
            finish();
        } else if (resp.getType() == 5 && resp.errCode == BaseResp.ErrCode.ERR_COMM)// 支付失败
        {
            Intent intent = new Intent("weipay.broadcast.fail.action");
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
            finish();
            finish();
        } else if (resp.getType() == 5 && resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL)// 取消支付
        {
            Intent intent = new Intent("weipay.broadcast.cancel.action");
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
            finish();
            finish();
        }

        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            // The cast relies on the SDK delivering a WXLaunchMiniProgram.Resp for this command
            // type.
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;
            String extraData = launchMiniProgramResp.extMsg;
            LogUtil.e(extraData);
        }
    }
}
