/*
 * Click handler for the confirm dialog's confirm control, carrying the action the dialog was
 * opened for.
 */
package com.privevia.gtkairrecharge.model.impl;

import android.app.Dialog;
import android.view.View;

class ConfirmDialogListener implements View.OnClickListener {

    final AliPayRechargeModelImpl owner;
    final Dialog dialog;
    final AliPayRechargeModelImpl.OnConfirmListener callback;

    ConfirmDialogListener(AliPayRechargeModelImpl owner, Dialog dialog, AliPayRechargeModelImpl.OnConfirmListener callback) {
        this.owner = owner;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // The dialog is cancelled before the action runs, so any dialog or loader the callback
        // opens starts with this one gone. A null callback only closes the dialog.
        dialog.cancel();
        if (callback != null) {
            callback.onConfirm();
        }
    }
}
