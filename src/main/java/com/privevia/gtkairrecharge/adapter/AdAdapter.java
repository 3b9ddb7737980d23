/*
 * Pages a fixed list of ready-made views into a ViewPager. Each page's view is added to the pager
 * at child index 0 when the pager needs it and removed by its position when dropped. The view
 * itself is the page key, so identity comparison pairs a page with its view.
 */
package com.privevia.gtkairrecharge.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * 广告条适配器
 */
public class AdAdapter extends PagerAdapter {

	/**
	 * The pages, handed in by the constructor.
	 */
	private List<View> views;

	public AdAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}

	@Override
	public void finishUpdate(View container) {

	}

    @Override
    public int getCount() {
        return views.size();
    }
    
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position), 0);
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity rather than equals, because instantiateItem returns the very view it added.
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {

    }

}
