/*
 * Single-selection handler for the bound-card list. A tap clears every card's select flag, marks
 * the tapped card, records it as the activity's selectedCard and refreshes the adapter so the list
 * redraws.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;
import android.widget.AdapterView;

import com.privevia.gtkairrecharge.bean.CardInfoShow;

import java.util.Iterator;

class CardSelectItemClickListener implements AdapterView.OnItemClickListener {

    private final BuyLocalGoodsConfirmActivity activity;

    CardSelectItemClickListener(BuyLocalGoodsConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Iterator<CardInfoShow> iterator = activity.boundCards.iterator();
        while (iterator.hasNext()) {
            iterator.next().setSelect(false);
        }
        // Position indexes boundCards directly, so the adapter must list the cards in that same
        // order with no header rows.
        activity.boundCards.get(position).setSelect(true);
        activity.selectedCard = activity.boundCards.get(position);
        activity.cardAdapter.notifyDataSetChanged();
    }
}
