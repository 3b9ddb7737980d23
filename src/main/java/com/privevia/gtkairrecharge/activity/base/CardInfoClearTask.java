/*
 * Blanks the card detail text fields while keeping the detail layout visible, so no stale card
 * data stays on screen.
 */
package com.privevia.gtkairrecharge.activity.base;

import android.view.View;

class CardInfoClearTask implements Runnable {
    final ObuCardActivity activity;

    CardInfoClearTask(ObuCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only the layout is null-checked; the text views are expected to exist whenever it does.
        if (activity.cardDetailLayout != null) {
            activity.cardDetailLayout.setVisibility(View.VISIBLE);
            activity.cardIdView.setText("");
            activity.physicalCardIdView.setText("");
            activity.cardProView.setText("");
            activity.amountView.setText("");
            activity.expiredDateView.setText("");
        }
    }
}
