/*
 * Captures a card model, an amount and three display texts when it is built. When run, it passes
 * them unchanged to WriteCardFinishActivity.showRechargeResult, so that call can be handed to
 * whatever executes the Runnable.
 */
package com.privevia.gtkairrecharge.activity;

import com.privevia.card.CardInfo;

class FinishRecordRunnable implements Runnable {
    final WriteCardFinishActivity activity;
    final CardInfo model;
    final long amount;
    final String firstText;
    final String secondText;
    final String thirdText;

    FinishRecordRunnable(WriteCardFinishActivity activity, CardInfo model, long amount, String firstText, String secondText, String thirdText) {
        this.activity = activity;
        this.model = model;
        this.amount = amount;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    public void run() {
        activity.showRechargeResult(model, amount, firstText, secondText, thirdText);
    }
}
