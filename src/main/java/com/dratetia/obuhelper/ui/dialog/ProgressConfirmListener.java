/*
 * Confirm button handler: calls onConfirm first, then closes the progress dialog, so the callback
 * runs while the dialog is still showing.
 */
package com.dratetia.obuhelper.ui.dialog;

import android.view.View;

final class ProgressConfirmListener implements View.OnClickListener {
    final NotifyProgressDialog dialog;

    ProgressConfirmListener(NotifyProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.callback.onConfirm();
        this.dialog.dismiss();
    }
}
