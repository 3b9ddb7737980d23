/*
 * Marks payment as arrived on the write-card activity: it hides loading, resets retryCount to
 * zero, sets isWritten to true, and then shows a toast.
 */
package com.privevia.gtkairrecharge.activity;

import com.privevia.gtkairrecharge.util.ToastUtil;

// Referenced classes of package com.privevia.gtkairrecharge.activity:
//            WriteCardActivity

class PaymentArrivedRunnable implements Runnable {

    final WriteCardActivity activity;

    PaymentArrivedRunnable(WriteCardActivity writeCardActivity) {
        activity = writeCardActivity;
    }

    @Override
    public void run() {
        activity.dismissLoadingDialog();
        // The counter and the flag are both set before the toast, so they already hold these
        // values when the user sees the message.
        activity.retryCount = 0;
        activity.isWritten = true;
        ToastUtil.show(activity, "\u94B1\u6B3E\u5DF2\u7ECF\u5230\u8D26,\u8BF7\u5199\u5361");
    }
}
