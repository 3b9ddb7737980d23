/*
 * Broadcast receiver that reloads the recharge records list when an intent with the action
 * RechargeRecordsFragment.rechargeAction arrives. Intents with any other action are ignored.
 */
package com.privevia.gtkairrecharge.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RechargeRecordsActionReceiver extends BroadcastReceiver
{

    final RechargeRecordsFragment fragment;

    RechargeRecordsActionReceiver(RechargeRecordsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (intent.getAction().equals(RechargeRecordsFragment.rechargeAction))
        {
            fragment.reload();
        }
    }

}
