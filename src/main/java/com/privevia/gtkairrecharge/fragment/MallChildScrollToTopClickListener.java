/*
 * Smoothly scrolls the ListView inside the pull-to-refresh goods list back to position 0, flush
 * with the top edge.
 */
package com.privevia.gtkairrecharge.fragment;

import android.view.View;

class MallChildScrollToTopClickListener implements View.OnClickListener {
    final MallChildFragment fragment;

    MallChildScrollToTopClickListener(MallChildFragment mallChildFragment) {
        this.fragment = mallChildFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.mLvGoods.getRefreshableView().smoothScrollToPositionFromTop(0, 0);
    }
}
