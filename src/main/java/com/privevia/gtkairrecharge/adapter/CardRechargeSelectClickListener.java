/*
 * Click handler for a card row. It clears the card's selected flag, redraws the list and ticks the
 * protocol checkbox, then opens the recharge input screen with that card.
 */
package com.privevia.gtkairrecharge.adapter;

import android.content.Intent;
import android.view.View;

import com.privevia.gtkairrecharge.activity.CardRechargeInputActivity;

import java.io.Serializable;

/**
 * 卡充值列表进入充值输入界面
 * 
 */
class CardRechargeSelectClickListener implements View.OnClickListener {
    final int position;
    final CardRechargeListAdapter.ViewHolder holder;
    final CardRechargeListAdapter adapter;

    CardRechargeSelectClickListener(CardRechargeListAdapter adapter, int position,
                                    CardRechargeListAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.cards.get(position).setSelect(false);
        adapter.notifyDataSetChanged();
        holder.mCbProtocol.setChecked(true);
        //充值金额输入界面
        Intent intent = new Intent(adapter.context,
                CardRechargeInputActivity.class);
        // The card travels under the key cardInfo and must implement Serializable, or this cast
        // throws ClassCastException. The position used is the one fixed when the listener was
        // built.
        intent.putExtra("cardInfo", (Serializable) adapter.cards.get(position));
        adapter.context.startActivity(intent);
    }
}
