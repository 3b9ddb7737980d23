/*
 * Pull-to-refresh handler for the fragment's list. It reloads only when validateQuery accepts the
 * current query; otherwise it ends the refresh at once so the indicator does not keep spinning.
 */
package com.privevia.gtkairrecharge.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CardInfoBaseRefreshListener
  implements PullToRefreshBase.OnRefreshListener<ListView>
{

    final CardInfoBaseFragment fragment;

    CardInfoBaseRefreshListener(CardInfoBaseFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView)
    {
        if (fragment.validateQuery())
        {
            fragment.loadData();
            return;
        } else
        {
            fragment.pullToRefreshListView.onRefreshComplete();
            return;
        }
    }
}
