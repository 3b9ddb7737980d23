/*
 * Runnable for a failed order load: it stops the pull-to-refresh animation, then hides the order
 * list and no-result panel and shows the network-error panel.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

class ObuOrderDetailErrorRunnable implements Runnable
{
  final ObuOrderDetailActivity activity;

  ObuOrderDetailErrorRunnable(ObuOrderDetailActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    this.activity.mPullToRefreshListView.onRefreshComplete();
    this.activity.mPullToRefreshListView.setVisibility(View.GONE);
    this.activity.mLlNetError.setVisibility(View.VISIBLE);
    this.activity.mLlNotResult.setVisibility(View.GONE);
  }
}
