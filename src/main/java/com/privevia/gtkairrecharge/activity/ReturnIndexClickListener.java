/*
 * Dialog button handler that calls returnIndex on the write-card activity, passing the activity
 * itself, without going through a runnable as ReturnHomeListener and PendingConfirmReturnListener
 * do.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.DialogInterface;

// Referenced classes of package com.privevia.gtkairrecharge.activity:
//            WriteCardActivity

class ReturnIndexClickListener
        implements android.content.DialogInterface.OnClickListener {

    final WriteCardActivity activity;

    ReturnIndexClickListener(WriteCardActivity writeCardActivity) {
        activity = writeCardActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        activity.returnIndex(activity);
    }
}
