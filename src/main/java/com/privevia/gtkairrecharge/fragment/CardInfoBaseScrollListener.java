/*
 * Scroll listener that drives two pieces of fragment state. The visibility of toTopView is set on
 * every scroll frame from the first visible row. The needReload flag is recomputed whenever the
 * scroll state changes and is then passed to queryActivity.setLayoutReadyDown.
 */
package com.privevia.gtkairrecharge.fragment;

import android.view.View;
import android.widget.AbsListView;

class CardInfoBaseScrollListener
  implements AbsListView.OnScrollListener
{
    final CardInfoBaseFragment fragment;

    CardInfoBaseScrollListener(CardInfoBaseFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // Shows toTopView from the ninth row onward.
        if (firstVisibleItem >= 8)
        {
            fragment.toTopView.setVisibility(View.VISIBLE);
        } else
        {
            fragment.toTopView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView listView, int scrollState)
    {
        // the list counts as scrolled to the top only when its first child is fully visible
        boolean flag = true;
        // Only position 0 as the first visible row can mean the top; any later row means the list
        // is scrolled down.
        if (listView.getFirstVisiblePosition() < 1)
        {
            View firstChild = listView.getChildAt(0);
            if (firstChild != null)
            {
                // Example: with the list's top at 0, a first child whose top is -5 is partly
                // scrolled off, so needReload becomes false.
                if (firstChild.getTop() < listView.getTop())
                {
                    flag = false;
                }
                // When the list has no children, needReload keeps its previous value but is still
                // forwarded below.
                fragment.needReload = flag;
            }
        } else
        {
            fragment.needReload = false;
        }
        fragment.queryActivity.setLayoutReadyDown(fragment.needReload);
    }
}
