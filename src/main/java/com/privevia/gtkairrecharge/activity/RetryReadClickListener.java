/*
 * Dialog button handler for ReadCardFailRunnable's dialog that turns reading off on the write-card
 * activity and then dismisses, the same steps as CardInconformityConfirmListener and
 * WriteErrorRetryListener.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.DialogInterface;

// Referenced classes of package com.privevia.gtkairrecharge.activity:
//            ReadCardFailRunnable

class RetryReadClickListener
        implements android.content.DialogInterface.OnClickListener {

    final ReadCardFailRunnable runnable;

    RetryReadClickListener(ReadCardFailRunnable readCardFailRunnable) {
        runnable = readCardFailRunnable;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        runnable.activity.setReadEnabled(false);
        dialogInterface.dismiss();
    }
}
