/*
 * Consumes back-key events that are not repeats, so back does not cancel the notify dialog; every
 * other key is passed on by returning false.
 */
package com.dratetia.obuhelper.ui.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.dratetia.common.log.Logger;

final class NotifyKeyListener implements DialogInterface.OnKeyListener {
    final NotifyDialog dialog;

    NotifyKeyListener(NotifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        Logger.debug(this.dialog.tag, "返回键按下");
        // 拦截返回键的首次按下
        return i == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0;
    }
}
