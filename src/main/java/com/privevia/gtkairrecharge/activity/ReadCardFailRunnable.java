/*
 * Shows a confirm dialog with two listeners: RetryReadClickListener, which turns reading off and
 * dismisses, and DismissClickListener, which only dismisses.
 */
package com.privevia.gtkairrecharge.activity;

// Referenced classes of package com.privevia.gtkairrecharge.activity:
//            WriteCardActivity

class ReadCardFailRunnable implements Runnable {

    final WriteCardActivity activity;

    ReadCardFailRunnable(WriteCardActivity writeCardActivity) {
        activity = writeCardActivity;
    }

    @Override
    public void run() {
        activity.createConfirmDialog("\u83B7\u53D6\u5199\u5361\u57FA\u672C\u4FE1\u606F\u5931\u8D25", "\u91CD\u65B0\u8BFB\u5361", "\u53D6\u6D88", new RetryReadClickListener(this), new DismissClickListener(this)).show();
    }
}
