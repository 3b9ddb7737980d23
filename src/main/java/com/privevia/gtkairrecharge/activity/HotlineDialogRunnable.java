/*
 * Shows the given message in a confirm dialog on the write-card screen. One button calls customer
 * service through CallServiceListener; the other goes home through RetryCancelListener.
 */
package com.privevia.gtkairrecharge.activity;

class HotlineDialogRunnable implements Runnable {
    final WriteCardActivity activity;
    final String message;

    HotlineDialogRunnable(WriteCardActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.createConfirmDialog(
                message,
                "拨打客服电话",
                "退出重试",
                new CallServiceListener(this),
                new RetryCancelListener(this)
        ).show();
    }
}
