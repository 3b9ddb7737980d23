/*
 * Shows a confirm dialog naming the activity's bill number, read at run time, with two listeners.
 * The first dismisses and sends sendRechargeMF0015Request with the session id, and the second
 * hides loading and dismisses.
 */
package com.privevia.gtkairrecharge.activity;

// Referenced classes of package com.privevia.gtkairrecharge.activity:
//            WriteCardActivity

class UnfinishedOrderRunnable implements Runnable {

    final WriteCardActivity activity;

    UnfinishedOrderRunnable(WriteCardActivity writeCardActivity) {
        activity = writeCardActivity;
    }

    @Override
    public void run() {
        activity.createConfirmDialog((new StringBuilder("\u5B58\u5728\u4E00\u7B14\u8BA2\u5355(")).append(activity.billNo).append(")\u672A\u5904\u7406\u5B8C\u6210,\u786E\u5B9A\u5904\u7406?").toString(), "\u786E\u5B9A", "\u53D6\u6D88", new UnfinishedOrderConfirmListener(this), new UnfinishedOrderCancelListener(this)).show();
    }
}
