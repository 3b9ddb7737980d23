/*
 * Hides the loading dialog and then shows a non-cancelable confirm-cancel dialog whose message
 * embeds the activity's bill number, read at run time.
 */
package com.privevia.gtkairrecharge.activity;

import android.app.Dialog;

import com.privevia.gtkairrecharge.util.DialogUtils;

// Referenced classes of package com.privevia.gtkairrecharge.activity:
//            WriteCardActivity

class OrderCompleteDialogRunnable implements Runnable {

    final WriteCardActivity activity;

    OrderCompleteDialogRunnable(WriteCardActivity writeCardActivity) {
        activity = writeCardActivity;
    }

    @Override
    public void run() {
        // The loading dialog is removed first, so it is not left showing under the prompt.
        activity.dismissLoadingDialog();
        Dialog dialog = DialogUtils.createConfirmCancelDialog(activity, "\u6E29\u99A8\u63D0\u793A", (new StringBuilder("\u8BA2\u5355(")).append(activity.billNo).append(")\u5904\u7406\u5B8C\u6210,\u662F\u5426\u7EE7\u7EED\u5145\u503C\u5F53\u524D\u8BA2\u5355?").toString(), new OrderCompleteContinueListener(this));
        // Back presses and outside touches cannot close the dialog, so the user must answer
        // through its buttons, one of which reinitialises the title bar.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
