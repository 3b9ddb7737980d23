/*
 * Closes the notify dialog when its confirm button is pressed, without calling the dialog's
 * callback.
 */
package com.dratetia.obuhelper.ui.dialog;

import android.view.View;

final class NotifyConfirmListener implements View.OnClickListener {
    final NotifyDialog dialog;

    NotifyConfirmListener(NotifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
