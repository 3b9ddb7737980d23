/*
 * Shows the share popup above MainActivity's bottom tab bar when a view is clicked.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.util.PopupUtils;

class MainSharePopupClickListener implements View.OnClickListener {
  private final MainActivity activity;

  MainSharePopupClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    // A new view and popup are inflated on every click, with no parent, so no previous popup is
    // reused.
    View view = LayoutInflater.from(activity).inflate(R.layout.popup_window_shared,
        null);
    PopupWindow pop = PopupUtils.createPopup(activity, view);
    // The animation style is set before showing so it applies to this appearance.
    pop.setAnimationStyle(R.style.popup_window_anim);
    PopupUtils.showAbove(pop, activity.bottomTabBar);
  }
}
