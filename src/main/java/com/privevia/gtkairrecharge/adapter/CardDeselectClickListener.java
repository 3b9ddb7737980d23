/*
 * Click handler that clears the selected flag of the card at a position fixed when the listener is
 * built. It then redraws the card list and ticks the row's protocol checkbox.
 */
package com.privevia.gtkairrecharge.adapter;

import android.view.View;


class CardDeselectClickListener implements View.OnClickListener {
    final int position;
    final CardRechargeListAdapter.ViewHolder holder;
    final CardRechargeListAdapter adapter;

    CardDeselectClickListener(CardRechargeListAdapter adapter, int position, CardRechargeListAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.cards.get(position).setSelect(false);
        adapter.notifyDataSetChanged();
        holder.mCbProtocol.setChecked(true);
    }
}
