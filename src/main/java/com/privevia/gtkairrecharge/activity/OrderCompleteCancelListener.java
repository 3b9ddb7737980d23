/*
 * Dialog button handler for OrderCompleteRunnable's dialog. It hides the write-card activity's
 * loading dialog and then dismisses this one, so no loading indicator stays after this button.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.DialogInterface;

// Referenced classes of package com.privevia.gtkairrecharge.activity:
//            OrderCompleteRunnable

class OrderCompleteCancelListener
        implements android.content.DialogInterface.OnClickListener {

    final OrderCompleteRunnable runnable;

    OrderCompleteCancelListener(OrderCompleteRunnable orderCompleteRunnable) {
        runnable = orderCompleteRunnable;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        runnable.activity.dismissLoadingDialog();
        dialogInterface.dismiss();
    }
}
