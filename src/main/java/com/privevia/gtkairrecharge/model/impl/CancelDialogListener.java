/*
 * Click handler for the confirm dialog's cancel control. It cancels the dialog and does nothing
 * else, and the owner reference is kept but never read.
 */
package com.privevia.gtkairrecharge.model.impl;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {

    final AliPayRechargeModelImpl owner;
    final Dialog dialog;

    CancelDialogListener(AliPayRechargeModelImpl holder, Dialog dialog) {
        this.owner = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
