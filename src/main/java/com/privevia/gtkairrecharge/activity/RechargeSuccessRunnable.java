package com.privevia.gtkairrecharge.activity;

// Referenced classes of package com.privevia.gtkairrecharge.activity:
//            WriteCardActivity

class RechargeSuccessRunnable implements Runnable {

    final WriteCardActivity activity;

    RechargeSuccessRunnable(WriteCardActivity writeCardActivity) {
        activity = writeCardActivity;
    }

    @Override
    public void run() {
        // The first button restarts at CardRechargeListActivity and finishes this activity. The
        // second returns to the index.
        activity.createConfirmDialog("\u5904\u7406\u6210\u529f\uFF0C\u53EF\u4EE5\u8FD4\u56DE\u7EE7\u7EED\u5145\u503C!", "\u53BB\u5145\u503C", "\u8FD4\u56DE\u9996\u9875", new ContinueRechargeListener(this), new ReturnHomeListener(this)).show();
    }
}
