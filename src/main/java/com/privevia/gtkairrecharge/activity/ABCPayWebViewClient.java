package com.privevia.gtkairrecharge.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ABCPayWebViewClient extends WebViewClient
{
    final ABCPayWebViewActivity activity;

    ABCPayWebViewClient(ABCPayWebViewActivity paramABCPayWebViewActivity)
    {
        this.activity = paramABCPayWebViewActivity;
    }

    public void onPageFinished(WebView paramWebView, String paramString)
    {
        super.onPageFinished(paramWebView, paramString);
        this.activity.dismissLoadingDialog();
        // Passes the value of the page's 'result' element to window.handler on the page.
        paramWebView.loadUrl("javascript:window.handler.show(document.getElementById('result').value);");
        // finishing is set by onReceivedError, so an error during this load shows the error view
        // instead of the page.
        if (this.activity.finishing)
        {
            this.activity.mWvMain.setVisibility(View.GONE);
            this.activity.networkErrorView.setVisibility(View.VISIBLE);
        }
        else
        {
            this.activity.mWvMain.setVisibility(View.VISIBLE);
            this.activity.networkErrorView.setVisibility(View.GONE);
        }
        // Reset so the next load starts without the error flag.
        this.activity.finishing = false;
    }

    public void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2)
    {
        super.onReceivedError(paramWebView, paramInt, paramString1, paramString2);
        // Only errors that report a failing URL set the flag, and that URL is kept in payResult.
        if (null != paramString2)
        {
            this.activity.finishing = true;
            this.activity.payResult = paramString2;
        }
    }
}
