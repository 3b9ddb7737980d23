/*
 * Dialog button handler for UnfinishedOrderRunnable's dialog. It hides the write-card activity's
 * loading dialog and then dismisses this dialog, without sending any request for the unfinished
 * order.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.DialogInterface;

// Referenced classes of package com.privevia.gtkairrecharge.activity:
//            UnfinishedOrderRunnable

class UnfinishedOrderCancelListener
        implements android.content.DialogInterface.OnClickListener {

    final UnfinishedOrderRunnable runnable;

    UnfinishedOrderCancelListener(UnfinishedOrderRunnable unfinishedOrderRunnable) {
        runnable = unfinishedOrderRunnable;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        runnable.activity.dismissLoadingDialog();
        dialogInterface.dismiss();
    }
}
