package com.privevia.gtkairrecharge.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * For a vertical list: onLoadMore when it comes to rest showing its last row, and
 * onTopStateChanged whenever it starts or stops being scrolled to the very top.
 */
public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    private boolean atTop = true;

    public abstract void onLoadMore();

    public abstract void onTopStateChanged(boolean top);

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE
                || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (manager.findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
            onLoadMore();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        boolean top = !recyclerView.canScrollVertically(-1);
        if (top != atTop) {
            atTop = top;
            onTopStateChanged(top);
        }
    }
}
