/*
 * A scroll listener that shows or hides the fragment's back-to-top button on every scroll
 * callback; onScrollStateChanged does nothing.
 */
package com.privevia.gtkairrecharge.fragment;

import android.view.View;
import android.widget.AbsListView;

/**
 * Shows the back-to-top button once the order list has scrolled past its first screen.
 */
class OrderScrollListener implements AbsListView.OnScrollListener {
    final LocalGoodsOrderFragment fragment;

    OrderScrollListener(LocalGoodsOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // ivToTop may be null, for example when it is not bound; scroll events are then ignored.
        if (fragment.ivToTop != null) {
            // Example: with 8 rows visible, the button appears once the first visible index is 9
            // or more and hides again at 8 or less.
            fragment.ivToTop.setVisibility(firstVisibleItem > visibleItemCount ? View.VISIBLE : View.GONE);
        }
    }
}
