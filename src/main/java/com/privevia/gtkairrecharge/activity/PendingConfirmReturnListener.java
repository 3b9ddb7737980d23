/*
 * Dialog button handler for PendingConfirmRunnable's dialog. It calls returnIndex on the
 * write-card activity, passing that activity as the argument, and makes no dismiss call of its
 * own.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.DialogInterface;

// Referenced classes of package com.privevia.gtkairrecharge.activity:
//            PendingConfirmRunnable

class PendingConfirmReturnListener
        implements android.content.DialogInterface.OnClickListener {

    final PendingConfirmRunnable runnable;

    PendingConfirmReturnListener(PendingConfirmRunnable pendingConfirmRunnable) {
        runnable = pendingConfirmRunnable;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        runnable.activity.returnIndex(runnable.activity);
    }
}
