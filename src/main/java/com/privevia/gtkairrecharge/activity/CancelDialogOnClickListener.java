/*
 * View click handler that cancels the dialog given at construction; cancel also dismisses it and
 * runs any cancel listener registered on that dialog.
 */
package com.privevia.gtkairrecharge.activity;

import android.app.Dialog;
import android.view.View;

class CancelDialogOnClickListener implements View.OnClickListener {
    final Dialog dialog;
    final TransferSuccessAct activity;

    CancelDialogOnClickListener(TransferSuccessAct act, Dialog targetDialog) {
        activity = act;
        dialog = targetDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();

    }
}
