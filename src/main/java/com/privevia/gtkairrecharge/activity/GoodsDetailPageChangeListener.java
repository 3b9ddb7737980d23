/*
 * Keeps GoodsDetailActivity's banner index and its row of indicator dots in step with the pager.
 * Only page selection does anything; the scroll callbacks are empty.
 */
package com.privevia.gtkairrecharge.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.privevia.gtkairrecharge.R;

class GoodsDetailPageChangeListener implements ViewPager.OnPageChangeListener {
  private final GoodsDetailActivity activity;

  GoodsDetailPageChangeListener(GoodsDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onPageScrollStateChanged(int state) {

  }

  @Override public void onPageScrolled(int position, float offset, int offsetPixels) {
  }

  @Override public void onPageSelected(int pos) {
    // Recording the selected page here lets the auto-scroll task continue from wherever the user
    // swiped.
    activity.currentBannerIndex = pos;
    // With no dot container, only the index is updated.
    if (activity.dotContainer != null) {
      // Every child is cast to ImageView. For pos 1 with 3 dots, dot 1 gets the selected image and
      // dots 0 and 2 get the plain one.
      for (int i = 0; i < activity.dotContainer.getChildCount(); i++) {
        if (pos == i) {
          ((ImageView) activity.dotContainer.getChildAt(i)).setImageResource(
              R.drawable.radio_adpoint_selected);
        } else {
          ((ImageView) activity.dotContainer.getChildAt(i)).setImageResource(
              R.drawable.radio_adpoint);
        }
      }
    }
  }
}
