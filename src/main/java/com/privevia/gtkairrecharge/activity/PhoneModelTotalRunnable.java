/*
 * Runnable that writes the supported phone count into the total label, reading totalCount when it
 * runs rather than when it was created.
 */
package com.privevia.gtkairrecharge.activity;

class PhoneModelTotalRunnable implements Runnable
{
    final PhoneModelActivity activity;

    PhoneModelTotalRunnable(PhoneModelActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        this.activity.mTvTotal.setText("总计支持手机:" + this.activity.totalCount + "种");
    }
}
