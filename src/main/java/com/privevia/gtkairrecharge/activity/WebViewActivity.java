/*
 * Shows a page in a WebView; the title, a local asset name or a remote address come from the
 * launching intent. onCreate sets the layout, injects the view, reads the extras, sets the bar
 * title, and then configures and loads the WebView. The steps run in that order because each one
 * uses the results of the one before.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.privevia.gtkairrecharge.net.api.ServerConfig;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.base.BaseSubActivity;
import com.privevia.gtkairrecharge.bean.TransferRecord;

/**
 * WebViewActivity used to show webViews.
 */
public class WebViewActivity extends BaseSubActivity {
    @InjectView(R.id.wv_main)
    WebView mWvMain;
    
    private String file;
    private String url;
    private String title;
    private TransferRecord transferRecord;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.inject(this);
        initTitleBar();
        initDialogs();
        setupWebView();
    }
    
    /**
     * An absent extra leaves its field null; unlike on the transfer result screen, an empty string
     * is still stored.
     */
    private void initTitleBar() {
        Intent intent = getIntent();
        if (intent.getStringExtra("title") != null) {
            title = getIntent().getStringExtra("title");
        }
        if (intent.getStringExtra("file") != null) {
            file = getIntent().getStringExtra("file");
        }
        if (intent.getStringExtra("url") != null) {
            url = getIntent().getStringExtra("url");
        }
        if (intent.getSerializableExtra("transferRecord") != null) {
            transferRecord = (TransferRecord) intent.getSerializableExtra("transferRecord");
        }
    }
    
    private void initDialogs() {
        setBarTitle(title);
    }
    
    /**
     * If both file and url are set, both loads are issued, and the url load comes last and
     * replaces the asset page.
     */
    private void setupWebView() {
        mWvMain.setBackgroundColor(0);
        mWvMain.getSettings().setJavaScriptEnabled(true);
        mWvMain.getSettings().setSupportZoom(true);
        mWvMain.getSettings().setBuiltInZoomControls(true);
        mWvMain.getSettings().setUseWideViewPort(true);
        // setInitialScale takes a percentage, so the page starts at 10% zoom.
        mWvMain.setInitialScale(10);
        if (!TextUtils.isEmpty(file)) mWvMain.loadUrl("file:///android_asset/" + file);
        if (!TextUtils.isEmpty(url)) mWvMain.loadUrl(ServerConfig.rewrite(url));
        mWvMain.setWebChromeClient(new WebviewChromeClient(this));
        
        // On API 17 and later, JsHandler is exposed as "handler". On older versions,
        // LegacyJsHandler is exposed only when no url was given, so a remote page gets no
        // "handler" object there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            mWvMain.addJavascriptInterface(new JsHandler(), "handler");
        else if (TextUtils.isEmpty(url))
            mWvMain.addJavascriptInterface(new LegacyJsHandler(), "handler");
        mWvMain.setWebViewClient(new ResultWebViewClient(this));
    }
    
    final class LegacyJsHandler {
        LegacyJsHandler() {
        }
        
    }
    
    final class JsHandler {
        JsHandler() {
        }
    }
    
}
