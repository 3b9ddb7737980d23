/*
 * Dialog button handler for WriteCardErrorRunnable's dialog. It turns reading off on the
 * write-card activity, through the runnable's activity reference, and then dismisses the dialog.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.DialogInterface;

// Referenced classes of package com.privevia.gtkairrecharge.activity:
//            WriteCardErrorRunnable

class WriteErrorRetryListener implements android.content.DialogInterface.OnClickListener {

    final WriteCardErrorRunnable runnable;

    WriteErrorRetryListener(WriteCardErrorRunnable writeCardErrorRunnable) {
        runnable = writeCardErrorRunnable;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        runnable.activity.setReadEnabled(false);
        dialogInterface.dismiss();
    }
}
