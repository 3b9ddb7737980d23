/*
 * Dialog button handler for OrderCompleteRunnable's dialog. It reinitialises the activity's title
 * bar and then dismisses the dialog, and unlike the cancel listener it leaves the loading dialog
 * as it is.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.DialogInterface;

// Referenced classes of package com.privevia.gtkairrecharge.activity:
//            OrderCompleteRunnable

class OrderCompleteConfirmListener
        implements android.content.DialogInterface.OnClickListener {

    final OrderCompleteRunnable runnable;

    OrderCompleteConfirmListener(OrderCompleteRunnable orderCompleteRunnable) {
        runnable = orderCompleteRunnable;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        runnable.activity.initTitleBar();
        dialogInterface.dismiss();
    }
}
