/*
 * Dialog button handler for the dialog built by CardInconformityRunnable. It turns reading off on
 * the write-card activity, reached through that runnable, and then dismisses the dialog.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.DialogInterface;

// Referenced classes of package com.privevia.gtkairrecharge.activity:
//            CardInconformityRunnable

class CardInconformityConfirmListener
        implements android.content.DialogInterface.OnClickListener {

    final CardInconformityRunnable runnable;

    CardInconformityConfirmListener(CardInconformityRunnable cardInconformityRunnable) {
        runnable = cardInconformityRunnable;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        runnable.activity.setReadEnabled(false);
        dialogInterface.dismiss();
    }
}
