/*
 * Handles the ignore button: notifies the dialog's callback if one is set, then closes the dialog.
 */
package com.dratetia.obuhelper.ui.dialog;

import android.view.View;

final class NotifyIgnoreListener implements View.OnClickListener {
    final NotifyDialog dialog;

    NotifyIgnoreListener(NotifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.dialog.callback != null) {
            this.dialog.callback.onIgnore();
        }
        this.dialog.dismiss();
    }
}
