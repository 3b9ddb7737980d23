/*
 * View click handler that finishes TransferSuccessActivity with an OK result, but only when its
 * order type is "OBU".
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

// Referenced classes of package com.privevia.gtkairrecharge.activity:
//            TransferSuccessActivity

class ObuClickListener
        implements android.view.View.OnClickListener {

    final TransferSuccessActivity activity;

    ObuClickListener(TransferSuccessActivity transferSuccessActivity) {
        activity = transferSuccessActivity;
    }

    @Override
    public void onClick(View view) {
        // A null or different order type makes the click do nothing; the null test comes first so
        // that equals is never called on null.
        if (activity.orderType == null || !activity.orderType.equals("OBU"))
            return;
        else
            activity.finishWithResultOk();
    }
}
