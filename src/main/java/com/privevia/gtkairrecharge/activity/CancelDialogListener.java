/*
 * View click handler that cancels the dialog passed to its constructor; cancel also dismisses it
 * and runs any cancel listener set on that dialog.
 */
package com.privevia.gtkairrecharge.activity;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    final Dialog dialog;
    final TransferSuccessAct activity;

    CancelDialogListener(TransferSuccessAct act, Dialog targetDialog) {
        activity = act;
        dialog = targetDialog;

    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
