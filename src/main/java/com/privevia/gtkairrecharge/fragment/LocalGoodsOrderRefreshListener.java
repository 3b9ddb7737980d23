/*
 * Links the pull-to-refresh gesture on the order list to the fragment's loadData; the list stays
 * in its refreshing state until onRefreshComplete is called, as
 * LocalGoodsOrderRefreshCompleteRunnable does.
 */
package com.privevia.gtkairrecharge.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LocalGoodsOrderRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final LocalGoodsOrderFragment fragment;

    LocalGoodsOrderRefreshListener(LocalGoodsOrderFragment localGoodsOrderFragment) {
        this.fragment = localGoodsOrderFragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        this.fragment.loadData();
    }
}
