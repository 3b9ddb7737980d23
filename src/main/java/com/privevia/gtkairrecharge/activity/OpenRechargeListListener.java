/*
 * Tip dialog button on WriteCardPayActivity that dismisses the dialog, opens
 * CardRechargeListActivity and then finishes the payment screen.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

class OpenRechargeListListener implements View.OnClickListener {
    final WriteCardPayActivity activity;

    OpenRechargeListListener(WriteCardPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dismissTipDialog();
        activity.openActivity(CardRechargeListActivity.class);
        activity.finish();
    }
}
