/*
 * Runnable that shows the check result for this phone: the tip text changes, the total line hides,
 * and the adapter's data is replaced with the given models. The adapter must be a
 * PhoneModelAdapter, or the cast throws.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

import com.privevia.gtkairrecharge.adapter.PhoneModelAdapter;

import java.util.List;

class PhoneModelResultRunnable implements Runnable
{
    final PhoneModelActivity activity;
    final List models;

    PhoneModelResultRunnable(PhoneModelActivity activity, List models)
    {
        this.activity = activity;
        this.models = models;
    }

    public void run()
    {
        this.activity.mTvTip.setText("您的手机检查结果信息，如下:");
        this.activity.mTvTotal.setVisibility(View.GONE);
        ((PhoneModelAdapter)this.activity.adapter).replaceData(this.models);
    }
}
