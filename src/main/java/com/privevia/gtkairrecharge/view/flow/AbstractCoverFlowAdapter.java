/*
 * Base pager adapter for the cover flow whose page count follows the item list and whose page key
 * is the page view itself: subclasses create and add the view in instantiateItem and return it,
 * which isViewFromObject then matches by identity and destroyItem removes from the container.
 */
package com.privevia.gtkairrecharge.view.flow;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager adapter of the cover flow: one page per item; subclasses build a page in instantiateItem.
 */
public abstract class AbstractCoverFlowAdapter<T> extends PagerAdapter {
    protected Context context;
    protected List<T> items;

    public AbstractCoverFlowAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public abstract Object instantiateItem(ViewGroup container, int position);
}
