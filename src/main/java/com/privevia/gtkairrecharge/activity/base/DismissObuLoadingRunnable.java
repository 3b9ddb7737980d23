/*
 * Closes the activity's OBU loading dialog on the UI thread after the power check fails with an
 * exception.
 */
package com.privevia.gtkairrecharge.activity.base;

class DismissObuLoadingRunnable implements Runnable {
    private final ObuPowerCheckRunnable outer;

    DismissObuLoadingRunnable(ObuPowerCheckRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.dismissObuLoadingDialog();
    }

}
