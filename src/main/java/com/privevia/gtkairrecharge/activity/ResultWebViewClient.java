/*
 * WebViewClient for WebViewActivity. After each page finishes loading, it runs JavaScript that
 * passes the value of the element with id "result" to the show method of the object exposed as
 * window.handler.
 */
package com.privevia.gtkairrecharge.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

// Referenced classes of package com.privevia.gtkairrecharge.activity:
//            WebViewActivity

class ResultWebViewClient extends WebViewClient 
{
    final WebViewActivity activity;

    ResultWebViewClient(WebViewActivity webviewActivity) {
        activity = webviewActivity;
    }
    
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Deferring to the default returns false, so the WebView loads every URL itself.
		return super.shouldOverrideUrlLoading(view, url);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// If the page has no element with that id, getElementById yields null and the script fails
		// inside the page before reaching the handler.
		view.loadUrl("javascript:window.handler.show(document.getElementById('result').value);");
	}

    
    
}
