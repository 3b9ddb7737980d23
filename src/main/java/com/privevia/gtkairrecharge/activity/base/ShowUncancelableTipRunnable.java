/*
 * Carries a title, message and click listener to the UI thread, where it closes the general
 * loading dialog and shows an uncancelable tip built from them.
 */
package com.privevia.gtkairrecharge.activity.base;

import android.view.View;

/**
 * 显示无关闭按钮的提示对话框
 */
class ShowUncancelableTipRunnable implements Runnable {
    private final BaseSubActivity activity;
    private final View.OnClickListener listener;
    private final String title;
    private final String message;

    public ShowUncancelableTipRunnable(BaseSubActivity activity, String title, String message,
                                       View.OnClickListener listener) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.listener = listener;
    }

    @Override
    public void run() {
        activity.dismissLoadingDialog();
        // Only the listener is passed; the third and fifth arguments are null.
        activity.showUncancleTipDialog(title, message, null, listener, null);
    }

}
