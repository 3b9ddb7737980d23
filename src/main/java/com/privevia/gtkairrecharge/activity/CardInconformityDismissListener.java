/*
 * Dialog button handler for CardInconformityRunnable's dialog that only dismisses it and leaves
 * the activity's read state unchanged, unlike the confirm listener, which also disables reading.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.DialogInterface;

// Referenced classes of package com.privevia.gtkairrecharge.activity:
//            CardInconformityRunnable

class CardInconformityDismissListener
        implements android.content.DialogInterface.OnClickListener {

    final CardInconformityRunnable runnable;

    CardInconformityDismissListener(CardInconformityRunnable cardInconformityRunnable) {
        runnable = cardInconformityRunnable;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
