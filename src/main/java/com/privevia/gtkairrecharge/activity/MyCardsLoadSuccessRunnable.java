/*
 * Runnable that switches the my-cards screen to its list state. The card list shows, the add-card
 * and network-error panels hide, and the given cards go to refreshCards.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

import java.util.List;

class MyCardsLoadSuccessRunnable implements Runnable
{
    final MyCardsActivity activity;
    final List cards;

    MyCardsLoadSuccessRunnable(MyCardsActivity activity, List cards)
    {
        this.activity = activity;
        this.cards = cards;
    }

    public void run()
    {
        this.activity.mLvMyCards.setVisibility(View.VISIBLE);
        this.activity.mLlAddCard.setVisibility(View.GONE);
        this.activity.mLlNetworkError.setVisibility(View.GONE);
        this.activity.refreshCards(this.cards);
    }
}
