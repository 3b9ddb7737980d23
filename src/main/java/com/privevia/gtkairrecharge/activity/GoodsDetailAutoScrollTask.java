/*
 * Periodic timer job that advances the GoodsDetailActivity banner carousel. On each tick it
 * computes the next page index and posts that index through the activity's handler.
 */
package com.privevia.gtkairrecharge.activity;

import java.util.TimerTask;

class GoodsDetailAutoScrollTask extends TimerTask {
  private final GoodsDetailActivity activity;

  GoodsDetailAutoScrollTask(GoodsDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    // Locks on the pager so the read of the current item and the index update happen as one step.
    synchronized (activity.viewPager) {
    	activity.currentBannerIndex = activity.viewPager.getCurrentItem();
      // An empty banner list would make the modulo divide by zero. In that case the current index
      // is posted unchanged.
      if (activity.bannerList.size() != 0) {
    	  // Wraps around to the start, for example with 3 banners the pages go 0 → 1 → 2 → 0.
    	  activity.currentBannerIndex = (activity.currentBannerIndex + 1) % activity.bannerList.size();
      }
      // The page index travels as Message.what, and GoodsDetailPageHandler applies it.
      activity.handler.sendEmptyMessage(activity.currentBannerIndex);
    }
  }
}
