// Stand-in for the UnionPay client SDK (com.unionpay.UPPayAssistEx, not served). startPay opens the
// stand-in payment screen for result (request code 10, as the callers' onActivityResult expects); it answers
// "not paid": extra "pay_result" = "cancel". Only a test's own call to payNextForTest() makes the next
// payment answer "success".
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class UPPayAssistEx {
    public static final int REQUEST_CODE = 10;
    private static boolean payNext;

    /** Test hook: the next payment (one only) succeeds. */
    public static synchronized void payNextForTest() {
        payNext = true;
    }

    public static synchronized String takeResult(String tn) {
        String result = payNext && tn != null && !tn.isEmpty() ? "success" : "cancel";
        payNext = false;
        return result;
    }

    /** Returns 0 when the payment screen was started, -1 when the context cannot start one for result. */
    public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        if (!(context instanceof Activity)) {
            return -1;
        }
        Intent intent = new Intent(context, com.unionpay.uppay.PayActivity.class);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        return 0;
    }
}
