/*
 * Dialog button handler for RechargeSuccessRunnable's dialog that calls returnIndex on the
 * write-card activity with that activity as argument; the other listener,
 * ContinueRechargeListener, opens CardRechargeListActivity instead.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.DialogInterface;

// Referenced classes of package com.privevia.gtkairrecharge.activity:
//            RechargeSuccessRunnable

class ReturnHomeListener
        implements android.content.DialogInterface.OnClickListener {

    final RechargeSuccessRunnable runnable;

    ReturnHomeListener(RechargeSuccessRunnable rechargeSuccessRunnable) {
        runnable = rechargeSuccessRunnable;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        runnable.activity.returnIndex(runnable.activity);
    }
}
