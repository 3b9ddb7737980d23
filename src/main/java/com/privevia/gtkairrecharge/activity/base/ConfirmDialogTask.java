/*
 * Shows a confirmation dialog with a fixed friendly-reminder title, the given message and two
 * buttons, replacing any confirmation dialog already on screen.
 */
package com.privevia.gtkairrecharge.activity.base;

import android.view.View;

import com.privevia.util.dialog.NoteDialog;

class ConfirmDialogTask implements Runnable {
    final BaseSubActivity activity;
    final String message;
    final View.OnClickListener positiveListener;
    final View.OnClickListener negativeListener;
    final String positiveText;
    final String negativeText;



    ConfirmDialogTask(BaseSubActivity activity, String message, String positiveText, String negativeText,
                               View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        this.activity = activity;
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
    }

    @Override
    public void run() {
        // Only one tipDialog is kept: an open one is dismissed and dropped before the new one is
        // built.
        if (activity.tipDialog != null && activity.tipDialog.isShowing()) {
            activity.tipDialog.dismiss();
            activity.tipDialog = null;
        }
        activity.tipDialog = NoteDialog.showNoteDialog(activity, "温馨提示", message + "", positiveText, negativeText,
                positiveListener, negativeListener,
                false);
        // The dialog is created even for a finishing activity, but it is shown only while the
        // activity is still active.
        if (!activity.isFinishing()) {
            activity.tipDialog.show();
        }
    }
}
