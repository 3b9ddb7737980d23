/*
 * Dialog button for a failed card authorization that sends the write-card screen held by the
 * CardAuthRunnable back to the home page.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.DialogInterface;

class AuthFailBackListener implements DialogInterface.OnClickListener {
    final CardAuthRunnable authTask;

    AuthFailBackListener(CardAuthRunnable authTask) {
        this.authTask = authTask;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        authTask.activity.returnIndex(authTask.activity);
    }
}
