/*
 * Shows a one-button alert whose style, layout and views are found by resource name at runtime.
 * Callers set the message and an optional callback through chained setters. Pressing OK dismisses
 * the dialog and then calls the callback. Touching outside the dialog does not close it.
 */
package com.dratetia.obuhelper.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dratetia.common.log.Logger;
import com.dratetia.obuhelper.api.ResourceLookup;

public final class AlertObuDialog extends Dialog implements View.OnClickListener {
    private AlertCallback callback;
    private TextView messageView;
    private Button okButton;
    private TextView titleView;

    public AlertObuDialog(Context context) {
        super(context, ResourceLookup.getResourceId(context, "style", "DialogTheme"));
        setContentView(ResourceLookup.getResourceId(context, "layout", "dialog_alert_obu"));
        setCanceledOnTouchOutside(false);
        this.titleView = (TextView) findViewById(ResourceLookup.getResourceId(context, "id", "dialog_title"));
        this.messageView = (TextView) findViewById(ResourceLookup.getResourceId(context, "id", "dialog_message"));
        this.okButton = (Button) findViewById(ResourceLookup.getResourceId(context, "id", "dialog_ok"));
        this.okButton.setOnClickListener(this);
    }

    /**
     * Returns this so setters can be chained; with a null callback, OK only closes the dialog.
     */
    public final AlertObuDialog setCallback(AlertCallback alertCallback) {
        this.callback = alertCallback;
        return this;
    }

    public final AlertObuDialog setMessage(String str) {
        this.messageView.setText(str);
        return this;
    }

    @Override
    public final void onClick(View view) {
        // The OK id is looked up again by name for the comparison; only the OK button has this
        // listener, so the else branch only logs.
        if (view.getId() == ResourceLookup.getResourceId(getContext(), "id", "dialog_ok")) {
            Logger.debug("MyAlerDialog", "ok button is click");
            dismiss();
            if (this.callback != null) {
                this.callback.onConfirm();
            }
        } else {
            Logger.debug("MyAlerDialog", "ok button is no click");
        }
    }
}
