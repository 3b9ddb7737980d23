/*
 * Dialog button handler for RechargeLimitRunnable's dialog that only dismisses it, unlike
 * RechargeLimitConfirmListener, which also navigates by order type first.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.DialogInterface;

// Referenced classes of package com.privevia.gtkairrecharge.activity:
//            RechargeLimitRunnable

class RechargeLimitDismissListener
        implements android.content.DialogInterface.OnClickListener {

    final RechargeLimitRunnable runnable;

    RechargeLimitDismissListener(RechargeLimitRunnable rechargeLimitRunnable) {
        runnable = rechargeLimitRunnable;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
