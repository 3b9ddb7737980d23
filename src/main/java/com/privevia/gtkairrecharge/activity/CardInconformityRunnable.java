/*
 * Shows a confirm dialog on the write-card activity, taking the message and both button labels
 * from string resources.
 */
package com.privevia.gtkairrecharge.activity;

import com.privevia.gtkairrecharge.R;

// Referenced classes of package com.privevia.gtkairrecharge.activity:
//            WriteCardActivity

class CardInconformityRunnable implements Runnable {

    final WriteCardActivity activity;

    CardInconformityRunnable(WriteCardActivity writeCardActivity) {
        activity = writeCardActivity;
    }

    @Override
    public void run() {
        // The first listener disables reading and dismisses the dialog; the second only dismisses
        // it.
        activity.createConfirmDialog(activity.getResources().getString(R.string.card_inconfomity), activity.getResources().getString(R.string.btn_confirm), activity.getResources().getString(R.string.btn_cancel), new CardInconformityConfirmListener(this), new CardInconformityDismissListener(this)).show();
    }
}
