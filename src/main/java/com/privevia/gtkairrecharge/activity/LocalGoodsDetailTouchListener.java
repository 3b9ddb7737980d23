/*
 * Shows or hides LocalGoodsDetailActivity's "to top" button depending on the scroll position at
 * the moment the finger lifts.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.MotionEvent;
import android.view.View;

class LocalGoodsDetailTouchListener implements View.OnTouchListener {
  private final LocalGoodsDetailActivity activity;

  LocalGoodsDetailTouchListener(LocalGoodsDetailActivity activity) {
    this.activity = activity;
  }

  @Override public boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_UP:
        // Any offset above 0 shows the button, and being exactly at the top hides it.
        if (v.getScrollY() > 0) {
          activity.toTopButton.setVisibility(View.VISIBLE);
        } else {
          activity.toTopButton.setVisibility(View.GONE);
        }
        break;
      default:
        break;
    }
    // Returning false leaves the touch unconsumed, so the view still handles its own scrolling.
    return false;
  }
}
