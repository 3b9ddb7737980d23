/*
 * Runnable that installs a new banner list. It selects page 0 if no page is selected yet (-1),
 * hides the default ad image, rebuilds the dots and replaces the contents of banners. It then
 * notifies the adapter and starts auto-scroll.
 */
package com.privevia.gtkairrecharge.fragment;

import java.util.List;

class IndexFragmentRefreshRunnable implements Runnable {

    final IndexFragment fragment;
    final List items;

    IndexFragmentRefreshRunnable(IndexFragment fragment, List list) {
        this.fragment = fragment;
        items = list;
    }

    @Override
    public void run() {
        if (fragment.selectedPage == -1) {
            fragment.selectedPage = 0;
        }
        if (fragment.mIvDefaultAd != null) {
            fragment.mIvDefaultAd.setVisibility(8);
        }
        fragment.updateDots(items);
        fragment.banners.clear();
        fragment.banners.addAll(items);
        fragment.bannerAdapter.notifyDataSetChanged();
        // Auto-scroll is started only after banners has been filled, because the timer task takes
        // its page index modulo banners.size().
        fragment.startAutoScroll();
    }
}
