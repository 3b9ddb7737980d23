/*
 * Dialog button handler that leaves the write-card activity and goes to CardRechargeListActivity.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.DialogInterface;
import android.content.Intent;

// Referenced classes of package com.privevia.gtkairrecharge.activity:
//            RechargeSuccessRunnable, CardRechargeListActivity

class ContinueRechargeListener
        implements android.content.DialogInterface.OnClickListener {

    final RechargeSuccessRunnable runnable;

    ContinueRechargeListener(RechargeSuccessRunnable rechargeSuccessRunnable) {
        runnable = rechargeSuccessRunnable;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        android.content.Intent intent = new Intent();
        // CLEAR_TOP closes any activities above an existing CardRechargeListActivity in the task
        // instead of stacking a new copy on top of them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(runnable.activity, CardRechargeListActivity.class);
        runnable.activity.startActivity(intent);
        // Finishing afterwards removes the write-card screen too, so it is not left underneath.
        runnable.activity.finish();
    }
}
