/*
 * Shows the check-failed dialog on WriteCardActivity. The re-read button goes to ReReadListener
 * and the cancel button to CancelDismissListener, which only closes it.
 */
package com.privevia.gtkairrecharge.activity;

/**
 * 校验卡内信息失败时,让用户选择是否重新读卡
 */
class ReadCardErrorRunnable implements Runnable {
    final WriteCardActivity activity;

    ReadCardErrorRunnable(WriteCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.createConfirmDialog(
                "校验卡内信息失败",
                "重新读卡",
                "取消",
                new ReReadListener(this),
                new CancelDismissListener(this)
        ).show();
    }
}
