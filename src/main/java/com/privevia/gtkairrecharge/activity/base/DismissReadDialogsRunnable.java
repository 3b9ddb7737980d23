/*
 * Posted after a successful OBU card read to close the tip and OBU loading dialogs on the UI
 * thread.
 */
package com.privevia.gtkairrecharge.activity.base;

class DismissReadDialogsRunnable implements Runnable {
    private final ReadCardRunnable outer;

    DismissReadDialogsRunnable(ReadCardRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.dismissTipDialog();
        outer.activity.dismissObuLoadingDialog();
    }

}
