package com.privevia.gtkairrecharge.activity;

import android.support.v4.view.ViewPager;

class OrderQueryPageChangeListener implements ViewPager.OnPageChangeListener
{
  final OrderQueryActivity activity;

  OrderQueryPageChangeListener(OrderQueryActivity paramOrderQueryActivity)
  {
    this.activity = paramOrderQueryActivity;
  }

  public void onPageScrollStateChanged(int paramInt)
  {
  }

  public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
  {
  }

  public void onPageSelected(int paramInt)
  {
    // Keeps the tab strip and currentPage in step with swipes. Scroll callbacks are ignored.
    this.activity.llTab.selectTab(paramInt);
    this.activity.currentPage = paramInt;
  }
}
