/*
 * Runnable that ends the phone model list's pull-to-refresh animation, reaching the activity
 * through the holder it was built with.
 */
package com.privevia.gtkairrecharge.activity;

class PhoneModelRefreshRunnable implements Runnable
{

    final PhoneModelRefresher holder;

    PhoneModelRefreshRunnable(PhoneModelRefresher newHolder)
    {
        holder = newHolder;
    }

    public void run()
    {
    	holder.activity.mLvPhoneModels.onRefreshComplete();
    }
}
