/*
 * Pull-to-refresh listener for the order detail list; each pull reloads orders with the ID type
 * and credentials number already stored on the activity, so those fields must be set first.
 */
package com.privevia.gtkairrecharge.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ObuOrderDetailRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>
{
  final ObuOrderDetailActivity activity;

  ObuOrderDetailRefreshListener(ObuOrderDetailActivity activity)
  {
    this.activity = activity;
  }

  public void onRefresh(PullToRefreshBase<ListView> refreshView)
  {
    this.activity.loadOrders(this.activity.idType, this.activity.credentialsNo);
  }
}
