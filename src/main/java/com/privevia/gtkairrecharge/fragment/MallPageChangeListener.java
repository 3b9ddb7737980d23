/*
 * Keeps the mall's tab strip and current page in step with the ViewPager. On each page selection
 * it highlights the matching tab and records that page as currentFragment, so the list must hold
 * MallChildFragment instances at the pager's indices.
 */
package com.privevia.gtkairrecharge.fragment;

import android.support.v4.view.ViewPager;

import java.util.List;

class MallPageChangeListener implements ViewPager.OnPageChangeListener {
    final MallFragment fragment;
    final List              pages;

    MallPageChangeListener(MallFragment mallFragment, List list) {
        this.fragment = mallFragment;
        this.pages = list;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int i) {
        this.fragment.llTab.selectTab(i);
        this.fragment.currentFragment = (MallChildFragment) this.pages.get(i);
    }
}
