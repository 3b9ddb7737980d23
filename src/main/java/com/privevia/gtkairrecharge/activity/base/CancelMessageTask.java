/*
 * Closes the general loading dialog when it is present and showing, pairing with ShowMessageTask,
 * which opens it.
 */
package com.privevia.gtkairrecharge.activity.base;

class CancelMessageTask implements Runnable {
    final BaseSubActivity activity;



    CancelMessageTask(BaseSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.cancel();
        }
    }
}
