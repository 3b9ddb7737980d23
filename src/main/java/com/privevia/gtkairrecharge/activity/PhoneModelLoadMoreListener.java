/*
 * Pull-to-refresh listener that advances the phone model page counter. At page 0 it first empties
 * the list; it then increments pageNumber, calling initTitleBar while within pageCount, and
 * otherwise clamps to pageCount, shows a last-page toast and starts the worker thread.
 */
package com.privevia.gtkairrecharge.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.privevia.gtkairrecharge.util.ToastUtil;

class PhoneModelLoadMoreListener implements PullToRefreshBase.OnRefreshListener<ListView>
{
    final PhoneModelActivity activity;

    PhoneModelLoadMoreListener(PhoneModelActivity activity)
    {
        this.activity = activity;
    }

    public void onRefresh(PullToRefreshBase<ListView> refreshView)
    {
        if (this.activity.pageNumber == 0)
        {
            this.activity.phoneModels.clear();
            this.activity.adapter.notifyDataSetChanged();
        }
        this.activity.pageNumber++;
        // Example: with pageCount 3, pageNumber 3 becomes 4, so it is set back to 3 and the else
        // branch runs.
        if (this.activity.pageNumber <= this.activity.pageCount)
        {
            this.activity.initTitleBar();
        }
        else
        {
            this.activity.pageNumber = this.activity.pageCount;
            ToastUtil.show(this.activity, "已经到了最后一页");
            this.activity.startWorkerThread();
        }
    }
}
