/*
 * Shows a non-cancelable confirm dialog on the write-card activity with a single listener, whose
 * button calls returnIndex.
 */
package com.privevia.gtkairrecharge.activity;

import android.app.Dialog;

import com.privevia.gtkairrecharge.util.DialogUtils;

// Referenced classes of package com.privevia.gtkairrecharge.activity:
//            WriteCardActivity

class PendingConfirmRunnable implements Runnable {

    final WriteCardActivity activity;

    PendingConfirmRunnable(WriteCardActivity writeCardActivity) {
        activity = writeCardActivity;
    }

    @Override
    public void run() {
        Dialog dialog = DialogUtils.createConfirmDialog(activity, "\u6E29\u99A8\u63D0\u793A", "\u8FD9\u7B14\u5145\u503C\u9700\u8981\u7B49\u5F85\u5546\u6237\u786E\u8BA4\uFF0C\u8BF7\u7A0D\u5019\u91CD\u65B0\u5145\u503C,\u70B9\u51FB\u786E\u5B9A\u8FD4\u56DE\u9996\u9875.", new PendingConfirmReturnListener(this));
        // With back-press and outside-touch closing turned off, the user cannot leave the dialog
        // that way and is steered to the button that calls returnIndex.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
