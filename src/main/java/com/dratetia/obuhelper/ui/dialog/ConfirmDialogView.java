/*
 * Two-button dialog that reports the user's choice through a ConfirmCallback. Each click reports
 * whether OK was the button pressed, then dismisses the dialog. The theme and views are looked up
 * by resource name. ConfirmDialog creates it and calls the setters before showing it.
 */
package com.dratetia.obuhelper.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dratetia.obuhelper.api.ResourceLookup;

final class ConfirmDialogView extends Dialog implements View.OnClickListener {
    private Button cancelButton;
    private ConfirmCallback callback;
    private TextView messageView;
    private Button okButton;
    private ConfirmDialog owner;
    private TextView titleView;

    public ConfirmDialogView(Context context, ConfirmDialog owner) {
        super(context, ResourceLookup.getResourceId(context, "style", "DialogTheme"));
        setContentView(ResourceLookup.getResourceId(context, "layout", "dialog_confirm_obu"));
        this.titleView = (TextView) findViewById(ResourceLookup.getResourceId(context, "id", "dialog_title"));
        this.messageView = (TextView) findViewById(ResourceLookup.getResourceId(context, "id", "dialog_message"));
        this.okButton = (Button) findViewById(ResourceLookup.getResourceId(context, "id", "dialog_ok"));
        this.okButton.setOnClickListener(this);
        this.cancelButton = (Button) findViewById(ResourceLookup.getResourceId(context, "id", "dialog_cancel"));
        this.cancelButton.setOnClickListener(this);
        this.owner = owner;
    }

    public final void setCallback(ConfirmCallback callback) {
        this.callback = callback;
    }

    public final void setTitle(String text) {
        this.titleView.setText(text);
    }

    public final void setMessage(String message) {
        this.messageView.setText(message);
    }

    public final void setOkText(String text) {
        this.okButton.setText(text);
    }

    public final void setCancelText(String text) {
        this.cancelButton.setText(text);
    }

    @Override
    public final void onClick(View v) {
        if (this.callback != null) {
            // Both buttons share this listener, so the result is true only for the OK id; a cancel
            // click, for example, gives false. With no callback, the click only dismisses the
            // dialog.
            this.callback.onResult(v.getId() == ResourceLookup.getResourceId(getContext(), "id", "dialog_ok"));
        }
        // Dismissing after the callback means the dialog is still showing while the callback runs.
        // Closing with back does not pass through here and reports nothing.
        dismiss();
    }
}
