package com.privevia.gtkairrecharge.activity;

import android.view.View;
import com.privevia.gtkairrecharge.net.api.ServerConfig;

// Referenced classes of package com.privevia.gtkairrecharge.activity:
//            ABCPayWebViewActivity

class ReloadUrlClickListener
        implements android.view.View.OnClickListener {

    final ABCPayWebViewActivity activity;

    ReloadUrlClickListener(ABCPayWebViewActivity abcPayWebViewActivity) {
        activity = abcPayWebViewActivity;
    }

    @Override
    public void onClick(View view) {
        // A null url ignores the click. Otherwise mWvMain reloads that url, so mWvMain must
        // already exist.
        if (activity.url != null)
            activity.mWvMain.loadUrl(ServerConfig.rewrite(activity.url));
    }
}
