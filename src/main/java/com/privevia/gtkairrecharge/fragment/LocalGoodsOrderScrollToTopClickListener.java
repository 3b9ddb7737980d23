package com.privevia.gtkairrecharge.fragment;

import android.view.View;
import android.widget.ListView;

class LocalGoodsOrderScrollToTopClickListener implements View.OnClickListener {
    final LocalGoodsOrderFragment fragment;

    LocalGoodsOrderScrollToTopClickListener(LocalGoodsOrderFragment localGoodsOrderFragment) {
        this.fragment = localGoodsOrderFragment;
    }

    @Override
    public void onClick(View view) {
        ((ListView) this.fragment.lvOrders.getRefreshableView()).smoothScrollToPositionFromTop(0, 0);
    }
}
