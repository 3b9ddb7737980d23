/*
 * Dismisses the confirmation dialog shown by ConfirmDialogTask and clears the field, so a later
 * check sees no dialog.
 */
package com.privevia.gtkairrecharge.activity.base;

class DismissConfirmTask implements Runnable {
    final BaseSubActivity activity;



    DismissConfirmTask(BaseSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.tipDialog != null && activity.tipDialog.isShowing()) {
            activity.tipDialog.dismiss();
            activity.tipDialog = null;
        }
    }
}
