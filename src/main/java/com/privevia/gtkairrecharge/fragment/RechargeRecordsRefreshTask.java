/*
 * Runnable that ends the refresh indicator of the fragment's pull-to-refresh list; it loads no
 * data itself.
 */
package com.privevia.gtkairrecharge.fragment;

class RechargeRecordsRefreshTask
  implements Runnable
{

    final RechargeRecordsFragment fragment;

    RechargeRecordsRefreshTask(RechargeRecordsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        fragment.pullToRefreshListView.onRefreshComplete();
    }

}
