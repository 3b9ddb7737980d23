// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask, not served). There is no wallet here, so every
// payment answers "not paid": the user-cancel result string (resultStatus 6001) in the SDK's
// resultStatus={..};memo={..};result={..} form that the callers parse. Only a test's own call to
// payNextForTest() makes the next pay() answer 9000 (paid), with the order string echoed as the result.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static boolean payNext;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Test hook: the next pay() call (one only) succeeds. */
    public static synchronized void payNextForTest() {
        payNext = true;
    }

    public String pay(String orderInfo) {
        return pay(orderInfo, true);
    }

    public String pay(String orderInfo, boolean showPayLoading) {
        boolean paid;
        synchronized (PayTask.class) {
            paid = payNext && orderInfo != null && !orderInfo.isEmpty();
            payNext = false;
        }
        if (paid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
