/*
 * Runnable that ends the refresh indicator of the fragment's pull-to-refresh list; it loads
 * nothing itself.
 */
package com.privevia.gtkairrecharge.fragment;

class ConsumingRecordsRefreshTask
  implements Runnable
{

    final ConsumingRecordsFragment fragment;

    ConsumingRecordsRefreshTask(ConsumingRecordsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        fragment.pullToRefreshListView.onRefreshComplete();
    }

}
