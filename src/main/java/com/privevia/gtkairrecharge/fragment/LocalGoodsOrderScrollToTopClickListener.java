/*
 * Smoothly scrolls the ListView inside the pull-to-refresh order list back to position 0, aligned
 * flush with the top edge at offset 0.
 */
package com.privevia.gtkairrecharge.fragment;

import android.view.View;

class LocalGoodsOrderScrollToTopClickListener implements View.OnClickListener {
    final LocalGoodsOrderFragment fragment;

    LocalGoodsOrderScrollToTopClickListener(LocalGoodsOrderFragment localGoodsOrderFragment) {
        this.fragment = localGoodsOrderFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.lvOrders.getRefreshableView().smoothScrollToPositionFromTop(0, 0);
    }
}
