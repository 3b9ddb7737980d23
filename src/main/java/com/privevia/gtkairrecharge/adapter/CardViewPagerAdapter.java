/*
 * Shows a list of prebuilt views as ViewPager pages, adding and removing each view by its position
 * and using the view itself as the page key. A null list counts as zero pages.
 */
package com.privevia.gtkairrecharge.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class CardViewPagerAdapter extends PagerAdapter {
    private List<View> views;

    public CardViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes by position, so the list must still hold the same view at that index when the
        // page is destroyed.
        container.removeView(views.get(position));
    }
}
