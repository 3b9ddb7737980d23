// Stand-in for the UnionPay payment screen (not served): it settles at once and hands the result back to
// the caller of UPPayAssistEx.startPay as extra "pay_result" ("cancel" unless a test asked for a payment).
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.unionpay.UPPayAssistEx;

public class PayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("pay_result", UPPayAssistEx.takeResult(getIntent().getStringExtra("tn")));
        setResult(RESULT_OK, data);
        finish();
    }
}
