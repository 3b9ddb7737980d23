/*
 * Dialog button handler for ReadCardFailRunnable's dialog that only dismisses it, leaving the
 * reading state as it is; the other button uses RetryReadClickListener instead.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.DialogInterface;

// Referenced classes of package com.privevia.gtkairrecharge.activity:
//            ReadCardFailRunnable

class DismissClickListener
        implements android.content.DialogInterface.OnClickListener {

    final ReadCardFailRunnable runnable;

    DismissClickListener(ReadCardFailRunnable readCardFailRunnable) {
        runnable = readCardFailRunnable;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
