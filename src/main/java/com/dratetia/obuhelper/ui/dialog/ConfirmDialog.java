/*
 * Wraps a ConfirmDialogView and applies the builder's settings once, at construction; show is the
 * only public operation.
 */
package com.dratetia.obuhelper.ui.dialog;

import android.content.Context;

public final class ConfirmDialog {
    private ConfirmDialogView dialog;

    private ConfirmDialog(Context context, boolean cancelable, boolean canceledOnTouchOutside, String title, String message,
                          String okText, String cancelText, ConfirmCallback callback) {
        dialog = new ConfirmDialogView(context, this);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // A null title or button text keeps whatever the layout defines, while the message is
        // applied even when null.
        if (title != null) {
            dialog.setTitle(title);
        }
        if (okText != null) {
            dialog.setOkText(okText);
        }
        if (cancelText != null) {
            dialog.setCancelText(cancelText);
        }
        dialog.setMessage(message);
        dialog.setCallback(callback);
    }

    public final void show() {
        dialog.show();
    }

    /**
     * Package-private entry used by ConfirmDialogBuilder; the extra byte argument is ignored, and
     * the rest is passed to the private constructor.
     */
    ConfirmDialog(Context context, boolean cancelable, boolean canceledOnTouchOutside, String title, String message,
                  String okText, String cancelText, ConfirmCallback callback, byte b) {
        this(context, cancelable, canceledOnTouchOutside, title, message, okText, cancelText, callback);
    }
}
