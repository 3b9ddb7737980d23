/*
 * Waits three seconds and then sends the payment confirmation for the given auth code through
 * RequestManager. An interrupt during the wait skips the request entirely.
 */
package com.privevia.gtkairrecharge.activity;

import com.privevia.gtkairrecharge.network.RequestManager;

class DelayedSendRunnable implements Runnable {
    final WriteCardActivity activity;
    final String authCode;

    DelayedSendRunnable(WriteCardActivity activity, String authCode) {
        this.activity = activity;
        this.authCode = authCode;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(3000);
            RequestManager.newInstance(activity).confirmPayment(authCode);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
