/*
 * Links the pull-to-refresh gesture on the goods list to the fragment's loadData; the refresh
 * state lasts until MallChildRefreshCompleteRunnable calls onRefreshComplete.
 */
package com.privevia.gtkairrecharge.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MallChildRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MallChildFragment fragment;

    MallChildRefreshListener(MallChildFragment mallChildFragment) {
        this.fragment = mallChildFragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        this.fragment.loadData();
    }
}
