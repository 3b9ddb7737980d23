/*
 * View click handler that cancels the dialog and then, if a callback was supplied, notifies it.
 */
package com.privevia.gtkairrecharge.activity;

import android.app.Dialog;
import android.view.View;

class ConfirmCancelListener implements View.OnClickListener {
    final Dialog dialog;
    final TransferSuccessAct activity;
    final TransferSuccessAct.ConfirmListener callback;

    ConfirmCancelListener(TransferSuccessAct act, Dialog targetDialog, TransferSuccessAct.ConfirmListener confirmListener) {
        activity = act;
        dialog = targetDialog;
        callback = confirmListener;
    }

    @Override
    public void onClick(View view) {
        // Cancel runs before onConfirm, so the dialog is already closing when the callback fires;
        // with a null callback the click only closes the dialog.
        dialog.cancel();
        if (callback != null) {
            callback.onConfirm();
        }
    }
}
