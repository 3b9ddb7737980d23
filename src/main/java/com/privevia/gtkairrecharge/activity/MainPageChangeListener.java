/*
 * Keeps MainActivity's tab bar and current-fragment reference matched to the page shown in the
 * main pager. Only page selection does anything.
 */
package com.privevia.gtkairrecharge.activity;

import android.support.v4.view.ViewPager;

import com.privevia.gtkairrecharge.fragment.BaseFragment;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {
  private final MainActivity activity;

  MainPageChangeListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onPageScrollStateChanged(int state) {
  }

  @Override public void onPageScrolled(int position, float offset, int offsetPixels) {
  }

  @Override public void onPageSelected(int position) {
    // Clears the back-press time so a back press made on the previous page does not count on the
    // new one.
    activity.lastBackPressTime = 0;
    activity.resetTabs();
    activity.updateTabBar(position);
    // Every entry in fragments must be a BaseFragment, or this cast throws.
    activity.currentFragment = (BaseFragment) activity.fragments.get(position);
  }
}
