/*
 * Dialog button handler for WriteCardErrorRunnable's dialog that only dismisses it and leaves the
 * write-card activity's reading state unchanged, while WriteErrorRetryListener also disables
 * reading.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.DialogInterface;

// Referenced classes of package com.privevia.gtkairrecharge.activity:
//            WriteCardErrorRunnable

class WriteErrorDismissListener implements android.content.DialogInterface.OnClickListener {

    final WriteCardErrorRunnable runnable;

    WriteErrorDismissListener(WriteCardErrorRunnable writeCardErrorRunnable) {
        runnable = writeCardErrorRunnable;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
