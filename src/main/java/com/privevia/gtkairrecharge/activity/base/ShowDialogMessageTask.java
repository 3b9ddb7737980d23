/*
 * Puts a message into the OBU loading dialog and opens the dialog if it is not already open, so
 * repeated calls only update the text.
 */
package com.privevia.gtkairrecharge.activity.base;

import android.widget.TextView;

import com.privevia.gtkairrecharge.R;

class ShowDialogMessageTask implements Runnable {
    final BaseSubActivity activity;
    final String message;



    ShowDialogMessageTask(BaseSubActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        TextView messageTextView = (TextView) activity.obuLoadingDialog.findViewById(R.id.dialog_message);
        // A null message keeps whatever text the dialog had before.
        if (messageTextView != null && message != null) {
            messageTextView.setText(message + "");
        }
        if (!activity.obuLoadingDialog.isShowing()) {
            activity.obuLoadingDialog.show();
        }
    }
}
