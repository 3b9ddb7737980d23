/*
 * Offers three ways to start an online ETC application, each run by a public handler that takes a
 * View. One handler opens a custom-scheme deep link when the package cmb.pb is installed, and
 * otherwise shows a web page in WebViewActivity. Another launches a WeChat mini program through
 * the WeChat Open SDK. The third always opens a fixed web page in WebViewActivity. The handlers
 * use context5, which onCreate sets, so they only work after creation.
 */
package com.privevia.gtkairrecharge.activity.online;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.githang.statusbar.StatusBarCompat;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.WebViewActivity;
import com.privevia.gtkairrecharge.base.BaseActivity;
import com.privevia.gtkairrecharge.constant.AppConstants;
import com.kongzue.dialog.v3.TipDialog;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class OnlineApplyActivity extends BaseActivity {
    /**
     * Holds this activity once onCreate runs; it is the Context for the WeChat API and for the
     * WebViewActivity intents.
     */
    private Context context5;

    private void resetDownloadButton() {
        try {
            Intent intent = new Intent();
            String strUri = "cmbmobilebank://cmbls/functionjump?action=gofuncid&funcid=16604001&cmb_app_trans_parms_start=here&fullUrl=https%253a%252f%252fnc.wx.cmbchina.com%252frecommend%252fwjdc.aspx%253frouter%253d780567A&shortUrl=http%253a%252f%252fcmbt.cn%252fapp%252fJQ2YE2&appflag=0";
            intent.setData(Uri.parse(strUri));
            intent.setAction(Intent.ACTION_VIEW);
            // If no installed app handles the URI scheme, startActivity throws
            // ActivityNotFoundException. The catch logs it, so the tap does nothing instead of
            // crashing.
            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void bindTitleViews() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        setTitleText("ETC网上申办");
    }

    // 检查是否安装了招商银行App
    private boolean showDefaultErrorTips() {
        boolean isAppInstall = true;

        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws when the package is not installed. The exception is logged and
            // packageInfo stays null, which yields false below.
            packageInfo = getPackageManager().getPackageInfo("cmb.pb", 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (packageInfo != null) {
            isAppInstall = true;
        } else {
            isAppInstall = false;
        }

        return isAppInstall;

    }

    public void gonghang(View v) {
        String appId = AppConstants.appId;
        // A new API object is created and registered on every tap, using the app id from
        // AppConstants.
        IWXAPI api = WXAPIFactory.createWXAPI(context5, appId, true);
        api.registerApp(appId);

        // Without WeChat the request cannot be delivered, so a warning shows for 3000 ms and
        // nothing is sent.
        if (!api.isWXAppInstalled()) {
            TipDialog.show(this, "没有安装微信，请先安装微信", TipDialog.TYPE.WARNING).setTipTime(3000);
            return ;
        }


        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";  // 填小程序原始id
        req.path = "pages/index/main?scene=YOUR_SCENE_ID"; //拉起小程序页面的可带参路径，不填默认拉起小程序首页

        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_apply);
        context5 = this;
        bindTitleViews();
    }

    public void zhaoshang(View v) {
        // True means the package cmb.pb was found, so the deep link is used. Otherwise the flow
        // opens as a web page, with url and title passed as extras for WebViewActivity.
        if (showDefaultErrorTips()) {
            resetDownloadButton();
        } else {
            Intent intent = new Intent(context5, WebViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://cmbt.cn/app/MyfNuN?router=apply");
            bundle.putString("title", getString(R.string.title_apply_etc));
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    public void zhonghang(View v) {
        Intent intent = new Intent(context5, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", "http://hhr.rzltech.com/etc/wxetc/index?partno=YOUR_PARTNER_NO");
        bundle.putString("title", getString(R.string.title_apply_etc));
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
