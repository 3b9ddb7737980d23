/*
 * Plain click listener that calls the activity's initTitleBar on every click, with no debouncing.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

class MyCardsClickListener implements View.OnClickListener
{
    final MyCardsActivity activity;

    MyCardsClickListener(MyCardsActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        this.activity.initTitleBar();
    }
}
