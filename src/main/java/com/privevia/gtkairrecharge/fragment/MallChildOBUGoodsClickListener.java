/*
 * Buy callback from the goods list adapter that shows the purchase protocol dialog for the OBU
 * product at the given index, hosted by the fragment's baseActivity.
 */
package com.privevia.gtkairrecharge.fragment;

import com.privevia.gtkairrecharge.activity.MainActivity;
import com.privevia.gtkairrecharge.activity.dialog.BuyProtocolDialog;
import com.privevia.gtkairrecharge.adapter.GoodsListAdapter;

class MallChildOBUGoodsClickListener implements GoodsListAdapter.OnBuyClickListener {
    final MallChildOBUFragment fragment;

    MallChildOBUGoodsClickListener(MallChildOBUFragment mallChildOBUFragment) {
        this.fragment = mallChildOBUFragment;
    }

    @Override
    public void onBuy(int i) {
        BuyProtocolDialog.showBuyProtocol(this.fragment.items.get(i), this.fragment.baseActivity);
    }
}
