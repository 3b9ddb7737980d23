/*
 * Dialog button handler for RechargeLimitRunnable's dialog that navigates according to the order
 * type.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.DialogInterface;

// Referenced classes of package com.privevia.gtkairrecharge.activity:
//            RechargeLimitRunnable, CardQueryActivityV1_3

class RechargeLimitConfirmListener
        implements android.content.DialogInterface.OnClickListener {

    final RechargeLimitRunnable runnable;

    RechargeLimitConfirmListener(RechargeLimitRunnable rechargeLimitRunnable) {
        runnable = rechargeLimitRunnable;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Any type other than "balance_pay" opens CardQueryActivityV1_3, while "balance_pay"
        // returns to the index; getType must be non-null because equals is called on it.
        if (!runnable.activity.rechargeOrder.getType().equals("balance_pay"))
            runnable.activity.openActivity(CardQueryActivityV1_3.class);
        else
            runnable.activity.returnIndex(runnable.activity);
        // The dialog is dismissed after navigation in both branches.
        dialogInterface.dismiss();
    }
}
