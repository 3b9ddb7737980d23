/*
 * Button of the low-battery dialog from BatteryCheckReceiver. It opens CardRechargeListActivity
 * with FLAG_ACTIVITY_CLEAR_TOP, which reuses an instance already in the task and drops the
 * activities above it, then finishes the write-card screen.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.DialogInterface;
import android.content.Intent;

class LowBatteryDialogListener implements DialogInterface.OnClickListener {
    final BatteryCheckReceiver receiver;

    LowBatteryDialogListener(BatteryCheckReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(receiver.activity, CardRechargeListActivity.class);
        receiver.activity.startActivity(intent);
        receiver.activity.finish();
    }
}
