package com.privevia.gtkairrecharge.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Loads links inside the OBU page and, after each page, hands the page's 'result' value to the
 * handler the activity exposes to the page.
 */
class OBUWebViewClient extends WebViewClient {
    final OBUWebActivity activity;

    OBUWebViewClient(OBUWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.loadUrl("javascript:window.handler.show(document.getElementById('result').value);");
    }
}
