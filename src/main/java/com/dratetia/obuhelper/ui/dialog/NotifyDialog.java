/*
 * Shows a message with an ignore button and a confirm button. Ignore calls the callback's onIgnore
 * before closing, while confirm only closes. A key listener consumes back presses and outside
 * touches do nothing, so the user closes the dialog only through the buttons. The small listener
 * classes read the package-private fields directly.
 */
package com.dratetia.obuhelper.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dratetia.obuhelper.api.ResourceLookup;
import com.dratetia.obuhelper.prefs.PreferenceStore;

public final class NotifyDialog extends Dialog {
    Button confirmButton;
    /**
     * Read by NotifyIgnoreListener at click time, so it may be set after construction or left
     * null.
     */
    NotifyCallback callback;
    TextView ignoreButton;
    private TextView messageView;
    PreferenceStore helper;
    /**
     * Used as the log tag by NotifyKeyListener.
     */
    final String tag = getClass().getSimpleName();

    public NotifyDialog(Context context) {
        super(context, ResourceLookup.getResourceId(context, "style", "DialogTheme"));
        setContentView(ResourceLookup.getResourceId(context, "layout", "dialog_notify"));
        this.helper = PreferenceStore.getInstance(context);
        this.messageView = (TextView) findViewById(ResourceLookup.getResourceId(context, "id", "textView_notify"));
        this.ignoreButton = (TextView) findViewById(ResourceLookup.getResourceId(context, "id", "ignore_btn"));
        this.confirmButton = (Button) findViewById(ResourceLookup.getResourceId(context, "id", "confirm_btn"));
        setCanceledOnTouchOutside(false);
        this.ignoreButton.setOnClickListener(new NotifyIgnoreListener(this));
        this.confirmButton.setOnClickListener(new NotifyConfirmListener(this));
        setOnKeyListener(new NotifyKeyListener(this));
    }

    public final void hideIgnoreButton() {
        // The hidden button takes no layout space.
        this.ignoreButton.setVisibility(View.GONE);
    }

    public final void setCallback(NotifyCallback callback) {
        this.callback = callback;
    }

    public final void setMessage(String message) {
        this.messageView.setText(message);
    }

    /**
     * Only delegates to Dialog. With back consumed and outside touches off, a cancel listener is
     * reached only through an explicit cancel call.
     */
    @Override
    public final void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        super.setOnCancelListener(listener);
    }
}
