/*
 * Closes the given dialog whenever the view it is attached to is clicked.
 */
package com.privevia.gtkairrecharge.activity.dialog;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
    final Dialog alertDialog;

    DialogDismissListener(Dialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        alertDialog.dismiss();
    }
}
