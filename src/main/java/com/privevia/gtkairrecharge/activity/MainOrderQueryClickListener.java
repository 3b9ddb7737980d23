/*
 * Opens OrderQueryActivity through MainActivity.openActivity when the order query view is clicked.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

class MainOrderQueryClickListener implements View.OnClickListener {
  private final MainActivity activity;

  MainOrderQueryClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.openActivity(OrderQueryActivity.class);
  }
}
