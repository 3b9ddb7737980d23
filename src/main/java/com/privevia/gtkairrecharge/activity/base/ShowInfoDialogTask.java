/*
 * Builds and shows a new message dialog titled 友情提示 (friendly reminder) each time it runs; earlier
 * dialogs are not tracked.
 */
package com.privevia.gtkairrecharge.activity.base;

import com.privevia.gtkairrecharge.util.DialogUtils;

class ShowInfoDialogTask implements Runnable {
    final ObuSeActivity activity;
    final String message;

    ShowInfoDialogTask(ObuSeActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        DialogUtils.createMessageDialog(activity, "友情提示", message).show();
    }
}
