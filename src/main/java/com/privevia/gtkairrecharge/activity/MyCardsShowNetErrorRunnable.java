/*
 * Runnable that puts the my-cards screen in its error state: only the network-error panel is
 * visible, and the card list and add-card panel are hidden.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

class MyCardsShowNetErrorRunnable implements Runnable
{
    final MyCardsActivity activity;

    MyCardsShowNetErrorRunnable(MyCardsActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        this.activity.mLvMyCards.setVisibility(View.GONE);
        this.activity.mLlAddCard.setVisibility(View.GONE);
        this.activity.mLlNetworkError.setVisibility(View.VISIBLE);
    }
}
