/*
 * Shows a local HTML page from the app's assets folder in a WebView, under an optional title, both
 * taken from the "file_path" and "title" intent extras. initTitleBar reads the extras and must run
 * before initDialogs, which uses them.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.base.BaseSubActivity;

/**
 * <p>
 * APP协议
 */
public class ProtocolActivity extends BaseSubActivity {

    private WebView webView;
    private String filePath;
    private String title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        webView = (WebView) findViewById(R.id.web_view);
        initTitleBar();
        initDialogs();
    }

    private void initTitleBar() {
        Intent intent = this.getIntent();
        if (intent != null) {
            filePath = intent.getStringExtra("file_path");
            title = intent.getStringExtra("title");
        }
    }

    private void initDialogs() {
        if (!TextUtils.isEmpty(title)) {
            setBarTitle(title);
        }

        WebSettings settings = webView.getSettings();
        // Wide viewport together with overview mode fits the page to the screen width; JavaScript
        // is enabled for the page.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        // A file_path of "terms.html" loads that file from the assets folder; an empty or missing
        // path leaves the view blank.
        if (!TextUtils.isEmpty(filePath)) {
            webView.loadUrl("file:///android_asset/" + filePath);
        }
    }
}
