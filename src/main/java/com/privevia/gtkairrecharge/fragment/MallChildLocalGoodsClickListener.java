/*
 * Buy callback from the goods list adapter, which opens the purchase confirmation screen and
 * passes the item at the given index as the goods extra.
 */
package com.privevia.gtkairrecharge.fragment;

import android.content.Intent;

import com.privevia.gtkairrecharge.activity.BuyLocalGoodsConfirmActivity;
import com.privevia.gtkairrecharge.adapter.GoodsListAdapter;

class MallChildLocalGoodsClickListener implements GoodsListAdapter.OnBuyClickListener {
    final MallChildLocalFragment fragment;

    MallChildLocalGoodsClickListener(MallChildLocalFragment mallChildLocalFragment) {
        this.fragment = mallChildLocalFragment;
    }

    @Override
    public void onBuy(int i) {
        Intent intent = new Intent(this.fragment.baseActivity, BuyLocalGoodsConfirmActivity.class);
        // Unlike the item-click listener, i is not shifted by one for a header, so the adapter
        // must pass the data index itself.
        intent.putExtra("goods", this.fragment.items.get(i));
        this.fragment.startActivity(intent);
    }
}
