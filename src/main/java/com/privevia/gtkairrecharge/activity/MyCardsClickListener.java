package com.privevia.gtkairrecharge.activity;

import android.view.View;

/**
 * Plain, non-debounced click handler that only calls initTitleBar on the activity.
 */
class MyCardsClickListener implements View.OnClickListener
{
    final MyCardsActivity activity;

    MyCardsClickListener(MyCardsActivity paramMyCardsActivity)
    {
        this.activity = paramMyCardsActivity;
    }

    public void onClick(View paramView)
    {
        this.activity.initTitleBar();
    }
}
