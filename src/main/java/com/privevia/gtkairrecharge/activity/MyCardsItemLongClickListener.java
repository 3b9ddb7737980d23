/*
 * Long-press handler for the cards list that passes only the item position to the activity's
 * OnItemLongClick.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;
import android.widget.AdapterView;

class MyCardsItemLongClickListener implements AdapterView.OnItemLongClickListener
{
    final MyCardsActivity activity;
    final MyCardsActivity$$ViewInjector injector;

    MyCardsItemLongClickListener(MyCardsActivity$$ViewInjector injector, MyCardsActivity activity)
    {
        this.injector = injector;
        this.activity = activity;
    }

    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The activity's boolean is returned unchanged; true marks the long press as consumed.
        return this.activity.OnItemLongClick(position);
    }
}
