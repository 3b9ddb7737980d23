package com.privevia.gtkairrecharge.activity;

import android.webkit.WebChromeClient;

// Referenced classes of package com.privevia.gtkairrecharge.activity:
//            WebviewActivity

class WebviewChromeClient extends WebChromeClient {

    /**
     * Overrides nothing, so every WebChromeClient callback keeps its default behavior.
     */
    final WebviewActivity activity;

    WebviewChromeClient(WebviewActivity webviewActivity) {
        activity = webviewActivity;
    }
}
