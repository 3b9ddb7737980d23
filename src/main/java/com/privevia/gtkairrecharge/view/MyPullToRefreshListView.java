/*
 * Plugs a ListView into the pull-to-refresh base: it builds the list, tells the base that pulls
 * are vertical, and answers whether a pull from the top or the bottom may start. Both checks treat
 * a missing or empty adapter as ready; otherwise they inspect where the edge row sits. The adapter
 * and item-click methods forward to the inner list.
 */
package com.privevia.gtkairrecharge.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.privevia.gtkairrecharge.R;

public class MyPullToRefreshListView extends PullToRefreshBase {

    /**
     * When true, the edge checks log their decisions under the PullToRefresh tag.
     */
    private boolean debug = false;

    public MyPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPullToRefreshListView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
    }

    public MyPullToRefreshListView(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.AnimationStyle animStyle) {
        super(context, mode, animStyle);
    }

    public MyPullToRefreshListView(Context context) {
        super(context);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return createListView(context, attrs);
    }

    protected ListView createListView(Context context, AttributeSet attrs) {
        ListView view = new ListView(context, attrs);
        // Set after construction, so this id replaces any id the list read from attrs.
        view.setId(R.id.my_pull_to_refresh_list_view);
        return view;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return isLastItemVisible();
    }

    private boolean isLastItemVisible() {
        // Every cast to ListView in this class relies on createRefreshableView having returned a
        // ListView.
        final Adapter adapter = ((ListView)getRefreshableView()).getAdapter();

        if (null == adapter || adapter.isEmpty()) {
            if (debug) {
                Log.d("PullToRefresh", "isLastItemVisible. Empty View.");
            }
            return true;

        } else {

            // count - 1 is the last position; ListView's count includes any header and footer
            // views.
            final int lastItemPosition = ((ListView)getRefreshableView()).getCount() - 1;
            final int lastVisiblePosition = ((ListView)getRefreshableView()).getLastVisiblePosition();

            if (debug) {
                Log.d("PullToRefresh", "isLastItemVisible. Last Item Position: " + lastItemPosition + " Last Visible Pos: "
                        + lastVisiblePosition);
            }

            // 最后可见项在最后两项之内，且其底部未超出列表时，认为已滑到底部
            if (lastVisiblePosition >= lastItemPosition - 1) {
                // Turns the adapter position into a child index, because getChildAt counts only
                // on-screen children; a first visible position of 5 and a last of 9 give child 4.
                final int childIndex = lastVisiblePosition - ((ListView)getRefreshableView()).getFirstVisiblePosition();
                final View lastVisibleChild = ((ListView)getRefreshableView()).getChildAt(childIndex);
                // A null child falls through to the false below.
                if (lastVisibleChild != null) {
                    return lastVisibleChild.getBottom() <= ((ListView)getRefreshableView()).getBottom();
                }
            }
        }
        return false;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return isFirstItemVisible();
    }

    private boolean isFirstItemVisible() {
        final Adapter adapter = ((ListView)getRefreshableView()).getAdapter();
        if (null == adapter || adapter.isEmpty()) {
            if (debug) {
                Log.d("PullToRefresh", "isFirstItemVisible. Empty View.");
            }
            return true;

        } else {
            // 第一个可见项为第一或第二项，且其顶部未超出列表时，认为已在顶部
            if (((ListView)getRefreshableView()).getFirstVisiblePosition() <= 1) {
                // Child 0 is the first on-screen row; with a first visible position of 1, a top at
                // or below the list's top still counts as ready.
                final View firstVisibleChild = ((ListView)getRefreshableView()).getChildAt(0);
                if (firstVisibleChild != null) {
                    return firstVisibleChild.getTop() >= ((ListView)getRefreshableView()).getTop();
                }
            }
        }
        // Reached when the list is scrolled past position 1 or has no child laid out yet.
        return false;
    }

    public void setAdapter(ListAdapter adapter) {
        ((ListView)getRefreshableView()).setAdapter(adapter);
    }

    /**
     * Returns whatever the inner list reports, which can be a wrapper around the given adapter
     * when the list has headers or footers.
     */
    public ListAdapter getAdapter() {
        return ((ListView)getRefreshableView()).getAdapter();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        ((ListView)getRefreshableView()).setOnItemClickListener(listener);
    }
}
