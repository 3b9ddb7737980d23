/*
 * Smoothly scrolls LocalGoodsDetailActivity's scroll view back to the top when the "to top" button
 * is clicked.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

class LocalGoodsDetailScrollTopListener implements View.OnClickListener {
  private final LocalGoodsDetailActivity activity;

  LocalGoodsDetailScrollTopListener(LocalGoodsDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.scrollView.smoothScrollTo(0, 0);
  }
}
