/*
 * Dialog button for a failed card authorization that opens AddCardActivity so the card can be
 * bound again, then closes the write-card screen.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.DialogInterface;

class AuthFailOkListener implements DialogInterface.OnClickListener {
    final CardAuthRunnable authTask;

    AuthFailOkListener(CardAuthRunnable authTask) {
        this.authTask = authTask;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        authTask.activity.openActivity(AddCardActivity.class);
        authTask.activity.finish();
    }
}
