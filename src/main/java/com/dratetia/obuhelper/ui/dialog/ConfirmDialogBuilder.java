/*
 * Collects settings for a confirm dialog and turns them into a new ConfirmDialog on each build
 * call. Text fields that are never set stay null, which leaves the layout's defaults in place.
 */
package com.dratetia.obuhelper.ui.dialog;

import android.content.Context;

public final class ConfirmDialogBuilder {
    private String cancelText;
    /**
     * No setter changes cancelable or canceledOnTouchOutside, so every built dialog can be closed
     * with back but not by touching outside it.
     */
    private boolean cancelable = true;
    private ConfirmCallback callback;
    private boolean canceledOnTouchOutside = false;
    private final Context context;
    private String message;
    private String okText;
    private String title;

    public ConfirmDialogBuilder(Context context) {
        this.context = context;
    }

    public final ConfirmDialog build() {
        // The trailing zero selects the package-private constructor.
        return new ConfirmDialog(this.context, this.cancelable, this.canceledOnTouchOutside, this.title, this.message,
                this.okText, this.cancelText, this.callback, (byte) 0);
    }

    public final ConfirmDialogBuilder setCallback(ConfirmCallback callback) {
        this.callback = callback;
        return this;
    }

    public final ConfirmDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public final ConfirmDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public final ConfirmDialogBuilder setOkText(String text) {
        this.okText = text;
        return this;
    }

    public final ConfirmDialogBuilder setCancelText(String text) {
        this.cancelText = text;
        return this;
    }
}
