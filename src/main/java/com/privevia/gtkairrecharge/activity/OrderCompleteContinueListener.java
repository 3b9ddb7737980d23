/*
 * Dialog button handler for OrderCompleteDialogRunnable's dialog that reinitialises the write-card
 * activity's title bar. Unlike the other order-complete handlers, it makes no dismiss call of its
 * own.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.DialogInterface;

// Referenced classes of package com.privevia.gtkairrecharge.activity:
//            OrderCompleteDialogRunnable

class OrderCompleteContinueListener
        implements android.content.DialogInterface.OnClickListener {

    final OrderCompleteDialogRunnable runnable;

    OrderCompleteContinueListener(OrderCompleteDialogRunnable orderCompleteDialogRunnable) {
        runnable = orderCompleteDialogRunnable;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        runnable.activity.initTitleBar();
    }
}
