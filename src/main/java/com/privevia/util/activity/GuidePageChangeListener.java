/*
 * Reacts to page selection in the guide pager and ignores the scroll callbacks.
 */
package com.privevia.util.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

	final GuideBaseActivity activity;
	
	GuidePageChangeListener(GuideBaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		// Acts only for a position inside the page list, and the center button shows only on the
		// last page, for example position 2 of 3 pages.
		if (position + 1 <= activity.fragments.size()) {
			if (position + 1 == activity.fragments.size()) {
				activity.centerButton.setVisibility(View.VISIBLE);
			} else {
				activity.centerButton.setVisibility(View.GONE);
			}
			activity.updateDots(position);
		}
	}

}
