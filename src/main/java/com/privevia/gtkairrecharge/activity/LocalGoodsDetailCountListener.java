/*
 * Copies the quantity from the AddOrDecreaseView into LocalGoodsDetailActivity.buyNumber each time
 * it changes. The activity's buyNumber therefore always holds the last number the widget reported.
 */
package com.privevia.gtkairrecharge.activity;

import com.privevia.gtkairrecharge.view.AddOrDecreaseView;

class LocalGoodsDetailCountListener implements AddOrDecreaseView.OnNumberChangedListener {
  private final LocalGoodsDetailActivity activity;

  LocalGoodsDetailCountListener(LocalGoodsDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onNumberChanged(int number) {
    activity.buyNumber = number;
  }
}
