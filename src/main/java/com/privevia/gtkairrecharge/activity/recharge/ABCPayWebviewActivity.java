/*
 * Shows a payment page in a WebView and reports its outcome to the calling activity through
 * setResult. onCreate binds the views, sets the title and reads url, order and createFrom from the
 * intent extras. It then configures the WebView and starts loading. After each page finishes,
 * injected script passes the value of the page element with id result to JsBridge.show.
 * handlePayResult turns text containing success or fail into a result Intent and finishes. Back
 * and the title bar's left button return status cancel; every path uses RESULT_OK and carries the
 * outcome in the status extra.
 */
package com.privevia.gtkairrecharge.activity.recharge;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.base.BaseActivity;
import com.privevia.log.LogUtil;

public class ABCPayWebviewActivity extends BaseActivity {

    @BindView(R.id.wv_main)
    WebView mWvMain;
    @BindView(R.id.pb_web_view_load)
    protected ContentLoadingProgressBar pbWebViewLoad;

    private String url;
    private String orderNo; //订单号
    private String createFrom;
    private String errorUrl;
    /**
     * Set by onReceivedError, then read and reset by onPageFinished, so each new load starts out
     * assumed good.
     */
    private boolean loadFailed = false;

    final class JsBridge {
        @JavascriptInterface
        public void show(String html) {
            if (html != null && !html.equals("")) {
                LogUtil.i("HTML", html);
                LogUtil.d("ABCPayWebviewActivity", "html:" + html);
                handlePayResult(html);
            }
        }
    }

    /**
     * Registered below API 17, where every public method of a bridge object is visible to script.
     * It declares none, so on those versions handler.show does not exist and no result is
     * reported.
     */
    final class LegacyJsBridge {
    }

    private void handlePayResult(String html) {
        // Matching is by substring with success tested first, so a value containing both words
        // counts as success. Only createFrom "1" or "2" returns the success Intent, with status
        // success and orderNo; for any other value the page stays open.
        if (html.contains("success")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtil.i("ABCPayWebviewActivity", "run: 充值成功");
                    if ("1".equals(createFrom)) {
                        Intent intent = new Intent();
                        intent.putExtra("status","success");
                        intent.putExtra("orderNo",orderNo);
                        setResult(RESULT_OK, intent);
                        finish();
                        overridePendingTransition(R.anim.back_enter_anim, R.anim.back_exit_anim);
                    } else if ("2".equals(createFrom)) {
                        Intent intent = new Intent();
                        intent.putExtra("status","success");
                        intent.putExtra("orderNo",orderNo);
                        setResult(RESULT_OK, intent);
                        finish();
                        overridePendingTransition(R.anim.back_enter_anim, R.anim.back_exit_anim);
                    }
                }
            });
        } else if (html.contains("fail")) {
            // The fail result carries only the status extra, with no orderNo.
            Intent intent = new Intent();
            intent.putExtra("status","fail");
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void resetDownloadButton() {

        Bundle bundle = getIntent().getExtras();
        // With no extras, url stays null and showDefaultErrorTips loads nothing.
        if (bundle != null){
            if (bundle.getString("url")!=null){
                url=bundle.getString("url");
            }
            if (bundle.getString("order")!=null){  //订单号
                orderNo=bundle.getString("order");
            }
            if (bundle.getString("cardNo")!=null){  //卡号
                bundle.getString("cardNo");
            }
            if (bundle.getString("vel")!=null){
                bundle.getString("vel");
            }
            if (bundle.getString("createFrom")!=null){
                createFrom=bundle.getString("createFrom");
            }
            if (bundle.getString("money")!=null){
                bundle.getString("money");
            }
            if (bundle.getString("balance")!=null){
                bundle.getString("balance");
            }


        }

        }

    private void bindTitleViews() {
        setTitleText("充值");
        setLeftClickListener(v1 -> {
            Intent intent = new Intent();
            intent.putExtra("status","cancel");
            setResult(RESULT_OK, intent);
            finish();
        });
    }


    private void showDefaultErrorTips() {
        showWaitDialog("正在加载...");
        mWvMain.setBackgroundColor(0);
        mWvMain.getSettings().setJavaScriptEnabled(true);
        mWvMain.getSettings().setSupportZoom(false); //不支持缩放
        mWvMain.getSettings().setBuiltInZoomControls(true);
        mWvMain.getSettings().setUseWideViewPort(true);
        mWvMain.setInitialScale(10);
        mWvMain.getSettings().setDefaultTextEncodingName("utf-8");
        mWvMain.getSettings().setAppCacheEnabled(false);// 关闭webview中缓存
        mWvMain.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // When url is null or empty no load starts, so onPageFinished never runs. That is the only
        // place this class calls dismissTipDialog.
        if (!TextUtils.isEmpty(url)) {
            mWvMain.loadUrl(url);
        }

        mWvMain.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // newProgress runs from 0 to 100, which matches a progress bar's default maximum.
                pbWebViewLoad.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        if (android.os.Build.VERSION.SDK_INT >= 17) {
            // The name handler must match window.handler in the script that onPageFinished
            // injects.
            mWvMain.addJavascriptInterface(new JsBridge(), "handler");
        } else {
            mWvMain.addJavascriptInterface(new LegacyJsBridge(), "handler");
        }

        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and later an https page may not load any http subresources.
            mWvMain.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        mWvMain.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                pbWebViewLoad.setVisibility(View.INVISIBLE);
                dismissTipDialog();

                // Runs for every finished page, including intermediate ones. If the page has no
                // element with id result, getElementById returns null, reading .value throws
                // inside the page, and show is not called.
                view.loadUrl("javascript:window.handler.show(document.getElementById('result').value);");

                if (loadFailed) {
                    showNetworkError();
                } else {
                    showContent();
                }
                loadFailed = false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pbWebViewLoad.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                pbWebViewLoad.setVisibility(View.INVISIBLE);
                // The failed address is kept so the error view's click handler can retry exactly
                // that URL.
                if (null != failingUrl) {
                    loadFailed = true;
                    errorUrl = failingUrl;
                }
            }
        });

        setErrorClickListener(v -> {
            // Before any load error, errorUrl is null and taps on the error view do nothing.
            if (null != errorUrl) {
                mWvMain.loadUrl(errorUrl);
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Replaces the default back handling so the caller always receives status cancel.
        Intent intent = new Intent();
        intent.putExtra("status","cancel");
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abcpay_webview);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // Binding must come before the calls below, which use mWvMain and pbWebViewLoad.
        ButterKnife.bind(this);
        bindTitleViews();
        // Must run before showDefaultErrorTips, which loads the url read here.
        resetDownloadButton();
        showDefaultErrorTips();
    }
}
