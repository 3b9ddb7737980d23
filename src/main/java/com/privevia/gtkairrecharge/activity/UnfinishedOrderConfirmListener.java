/*
 * Dialog button handler for UnfinishedOrderRunnable's dialog that resumes the unfinished order.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.DialogInterface;

// Referenced classes of package com.privevia.gtkairrecharge.activity:
//            UnfinishedOrderRunnable

class UnfinishedOrderConfirmListener
        implements android.content.DialogInterface.OnClickListener {

    final UnfinishedOrderRunnable runnable;

    UnfinishedOrderConfirmListener(UnfinishedOrderRunnable unfinishedOrderRunnable) {
        runnable = unfinishedOrderRunnable;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The dialog is dismissed first and sendRechargeMF0015Request follows, using the
        // activity's sessionId as read at click time rather than when the dialog was built.
        dialogInterface.dismiss();
        runnable.activity.sendRechargeMF0015Request(runnable.activity.sessionId);
    }
}
