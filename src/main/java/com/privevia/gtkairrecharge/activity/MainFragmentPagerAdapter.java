/*
 * Pager adapter that serves MainActivity's fragments list directly. The list's size and order
 * decide the pages.
 */
package com.privevia.gtkairrecharge.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class MainFragmentPagerAdapter extends FragmentPagerAdapter {
  private final MainActivity activity;

  MainFragmentPagerAdapter(MainActivity activity, FragmentManager fm) {
    super(fm);
    this.activity = activity;
  }

  @Override public int getCount() {
    return activity.fragments.size();
  }

  /**
   * FragmentPagerAdapter keeps created fragments, so this is called at most once per position
   * while the adapter's fragments stay attached.
   */
  @Override public Fragment getItem(int position) {
    return activity.fragments.get(position);
  }
}
