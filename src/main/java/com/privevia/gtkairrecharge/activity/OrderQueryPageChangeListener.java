/*
 * Keeps the order query tabs in step with the view pager: when a page is selected the matching tab
 * is highlighted and its index is stored as currentPage. Scroll callbacks do nothing.
 */
package com.privevia.gtkairrecharge.activity;

import android.support.v4.view.ViewPager;

class OrderQueryPageChangeListener implements ViewPager.OnPageChangeListener
{
  final OrderQueryActivity activity;

  OrderQueryPageChangeListener(OrderQueryActivity activity)
  {
    this.activity = activity;
  }

  public void onPageScrollStateChanged(int state)
  {
  }

  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  public void onPageSelected(int position)
  {
    this.activity.llTab.selectTab(position);
    this.activity.currentPage = position;
  }
}
