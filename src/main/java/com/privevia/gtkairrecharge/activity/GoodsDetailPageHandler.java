/*
 * Receives page indexes posted by the banner auto-scroll task and shows that page in
 * GoodsDetailActivity's pager.
 */
package com.privevia.gtkairrecharge.activity;

import android.os.Handler;
import android.os.Message;

class GoodsDetailPageHandler extends Handler {
  private final GoodsDetailActivity activity;

  GoodsDetailPageHandler(GoodsDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void handleMessage(Message msg) {

    // Passing false jumps straight to the page without animation, so the wrap from the last page
    // back to page 0 does not scroll through every page.
    activity.viewPager.setCurrentItem(msg.what, false); // 切换当前显示的图片
  }
}
