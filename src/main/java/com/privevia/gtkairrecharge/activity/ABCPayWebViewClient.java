/*
 * Tracks load errors for the pay web view and picks, when each page finishes, whether the activity
 * shows the web view or its network error view. onReceivedError raises the activity's finishing
 * flag and onPageFinished reads it, then clears it, so one error affects only the next finished
 * page.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ABCPayWebViewClient extends WebViewClient
{
    final ABCPayWebViewActivity activity;

    ABCPayWebViewClient(ABCPayWebViewActivity activity)
    {
        this.activity = activity;
    }

    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
        this.activity.dismissLoadingDialog();
        // Runs script in the page that passes the value of the element with id result to the
        // page's handler object.
        view.loadUrl("javascript:window.handler.show(document.getElementById('result').value);");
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
        this.activity.finishing = false;
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // An error with a null URL leaves the flag unset, so the page is still shown.
        if (null != failingUrl)
        {
            this.activity.finishing = true;
            this.activity.payResult = failingUrl;
        }
    }
}
