/*
 * Ignore button handler: calls the callback's onIgnore, then dismisses the progress dialog, in the
 * same order as the confirm handler.
 */
package com.dratetia.obuhelper.ui.dialog;

import android.view.View;

final class ProgressIgnoreListener implements View.OnClickListener {
    final NotifyProgressDialog dialog;

    ProgressIgnoreListener(NotifyProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.callback.onIgnore();
        this.dialog.dismiss();
    }
}
