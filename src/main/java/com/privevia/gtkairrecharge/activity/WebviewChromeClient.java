/*
 * WebChromeClient bound to WebViewActivity that overrides no method, so the WebView gets the
 * library's default chrome behaviour.
 */
package com.privevia.gtkairrecharge.activity;

import android.webkit.WebChromeClient;

// Referenced classes of package com.privevia.gtkairrecharge.activity:
//            WebViewActivity

class WebviewChromeClient extends WebChromeClient {

    final WebViewActivity activity;

    WebviewChromeClient(WebViewActivity webviewActivity) {
        activity = webviewActivity;
    }
}
