/*
 * Runnable that puts the my-cards screen in its empty state, showing only the add-card panel and
 * hiding the card list and network-error panel.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

class MyCardsShowAddCardRunnable implements Runnable
{
    final MyCardsActivity activity;

    MyCardsShowAddCardRunnable(MyCardsActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        this.activity.mLvMyCards.setVisibility(View.GONE);
        this.activity.mLlAddCard.setVisibility(View.VISIBLE);
        this.activity.mLlNetworkError.setVisibility(View.GONE);
    }
}
