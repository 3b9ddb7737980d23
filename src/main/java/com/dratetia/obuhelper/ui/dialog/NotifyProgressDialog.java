/*
 * Shows a round progress indicator with a message, an ignore button and a confirm button. Each
 * button calls the matching ProgressCallback method and closes the dialog. Progress runs on a
 * scale whose maximum is 100 and is reset to zero each time the dialog is shown. Unlike
 * NotifyDialog, it sets no key listener.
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

public final class NotifyProgressDialog extends Dialog {
    Button confirmButton;
    /**
     * Both button listeners call this directly, so setCallback must run before the user can press
     * either button.
     */
    ProgressCallback callback;
    TextView ignoreButton;
    private final String tag = getClass().getSimpleName();
    private RoundProgressView progressView;
    PreferenceStore helper;
    private TextView messageView;

    public NotifyProgressDialog(Context context) {
        super(context, ResourceLookup.getResourceId(context, "style", "DialogTheme"));
        setContentView(ResourceLookup.getResourceId(context, "layout", "dialog_notify_process"));
        this.progressView = (RoundProgressView) findViewById(ResourceLookup.getResourceId(context, "id", "round_progress_view"));
        this.progressView.setMax(100.0f);
        this.progressView.setProgress(0.0f);
        this.helper = PreferenceStore.getInstance(context);
        this.messageView = (TextView) findViewById(ResourceLookup.getResourceId(context, "id", "textView_notify"));
        this.confirmButton = (Button) findViewById(ResourceLookup.getResourceId(context, "id", "confirm_btn"));
        this.ignoreButton = (TextView) findViewById(ResourceLookup.getResourceId(context, "id", "ignore_btn"));
        setCanceledOnTouchOutside(false);
        this.ignoreButton.setOnClickListener(new ProgressIgnoreListener(this));
        this.confirmButton.setOnClickListener(new ProgressConfirmListener(this));
    }

    /**
     * Takes a value against the maximum of 100 set in the constructor, so 25f stands for a
     * quarter.
     */
    public final void setProgress(float progress) {
        this.progressView.setProgress(progress);
    }

    public final void setCallback(ProgressCallback callback) {
        this.callback = callback;
    }

    public final void setMessage(String message) {
        this.messageView.setText(message);
    }

    public final void setMessageAndShowConfirm(String message) {
        this.messageView.setText(message);
        // The confirm button appears together with the final message.
        this.confirmButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        super.setOnCancelListener(listener);
    }

    @Override
    public final void show() {
        super.show();
        // Reset after super.show, so a dialog reused for a second run starts from zero rather than
        // from the last value.
        this.progressView.setProgress(0.0f);
    }
}
