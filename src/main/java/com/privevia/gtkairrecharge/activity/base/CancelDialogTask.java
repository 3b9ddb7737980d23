/*
 * Closes the OBU loading dialog if it exists and is on screen, undoing what ShowDialogMessageTask
 * opens.
 */
package com.privevia.gtkairrecharge.activity.base;

class CancelDialogTask implements Runnable {
    final BaseSubActivity activity;



    CancelDialogTask(BaseSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.obuLoadingDialog != null && activity.obuLoadingDialog.isShowing()) {
            activity.obuLoadingDialog.cancel();
        }
    }
}
