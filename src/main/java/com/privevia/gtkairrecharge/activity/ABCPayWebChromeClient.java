/*
 * Chrome client for the ABC pay web view activity; it keeps that activity but passes received
 * titles straight to default handling.
 */
package com.privevia.gtkairrecharge.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ABCPayWebChromeClient extends WebChromeClient
{
    final ABCPayWebViewActivity activity;

    ABCPayWebChromeClient(ABCPayWebViewActivity activity)
    {
        this.activity = activity;
    }

    public void onReceivedTitle(WebView view, String title)
    {
        super.onReceivedTitle(view, title);
    }
}
