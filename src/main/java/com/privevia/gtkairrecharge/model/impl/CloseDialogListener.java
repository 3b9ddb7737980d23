/*
 * Click handler for the confirm dialog's close icon. Like CancelDialogListener, it only cancels
 * the dialog.
 */
package com.privevia.gtkairrecharge.model.impl;

import android.app.Dialog;
import android.view.View;

class CloseDialogListener implements View.OnClickListener {

    final AliPayRechargeModelImpl owner;
    final Dialog dialog;

    CloseDialogListener(AliPayRechargeModelImpl owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
