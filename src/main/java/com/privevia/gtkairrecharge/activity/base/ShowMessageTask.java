/*
 * Sets the text of the general loading dialog and shows it only when hidden, the counterpart of
 * CancelMessageTask.
 */
package com.privevia.gtkairrecharge.activity.base;

import android.widget.TextView;

import com.privevia.gtkairrecharge.R;

class ShowMessageTask implements Runnable {
    final BaseSubActivity activity;
    final String message;



    ShowMessageTask(BaseSubActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        // Needs loadingDialog to be created already; the message view is looked up by id on each
        // run.
        TextView messageTextView = (TextView) activity.loadingDialog.findViewById(R.id.tv_message);
        if (messageTextView != null && message != null) {
            messageTextView.setText(message + "");
        }
        if (!activity.loadingDialog.isShowing()) {
            activity.loadingDialog.show();
        }
    }
}
