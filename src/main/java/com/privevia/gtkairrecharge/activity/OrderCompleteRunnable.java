/*
 * Shows a confirm dialog naming the activity's bill number, with two listeners: the first
 * reinitialises the title bar and the second hides the loading dialog, and both then dismiss.
 * Unlike OrderCompleteDialogRunnable, it does not hide loading before showing.
 */
package com.privevia.gtkairrecharge.activity;

// Referenced classes of package com.privevia.gtkairrecharge.activity:
//            WriteCardActivity

class OrderCompleteRunnable implements Runnable {

    final WriteCardActivity activity;

    OrderCompleteRunnable(WriteCardActivity writeCardActivity) {
        activity = writeCardActivity;
    }

    @Override
    public void run() {
        activity.createConfirmDialog((new StringBuilder("\u8BA2\u5355(")).append(activity.billNo).append(")\u5904\u7406\u5B8C\u6210,\u662F\u5426\u7EE7\u7EED\u5145\u503C\u5F53\u524D\u8BA2\u5355?").toString(), "\u786E\u5B9A", "\u53D6\u6D88", new OrderCompleteConfirmListener(this), new OrderCompleteCancelListener(this)).show();
    }
}
