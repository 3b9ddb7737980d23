/*
 * Click handler that cancels the protocol dialog. Unlike dismiss, cancel also runs any cancel
 * listener set on the dialog.
 */
package com.privevia.gtkairrecharge.adapter;

import android.app.Dialog;
import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
    final Dialog dialog;
    final CardRechargeProtocolClickListener owner;

    DialogCancelClickListener(CardRechargeProtocolClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
