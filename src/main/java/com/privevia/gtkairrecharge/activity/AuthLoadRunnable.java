/*
 * Derives the card key from the write-card activity's premaster secret and two random values,
 * stores it on that activity, and then starts the recharge-limit check.
 */
package com.privevia.gtkairrecharge.activity;

import com.privevia.gtkairrecharge.rsa.LoadAuthUtils;

// Referenced classes of package com.privevia.gtkairrecharge.activity:
//            WriteCardActivity

class AuthLoadRunnable implements Runnable {

    final WriteCardActivity activity;

    AuthLoadRunnable(WriteCardActivity writeCardActivity) {
        activity = writeCardActivity;
    }

    @Override
    public void run() {
        // The key is assigned before sendCheckRechargeLimit is called, so the limit check starts
        // only after derivation has returned.
        activity.cardKey = LoadAuthUtils.deriveKey(activity.premasterSecret, activity.random1, activity.random2);
        activity.sendCheckRechargeLimit();
    }
}
