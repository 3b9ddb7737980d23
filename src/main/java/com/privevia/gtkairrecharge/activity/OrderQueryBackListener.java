/*
 * Back button handler for the order query screen that hides the soft keyboard using the clicked
 * view, then finishes the activity.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

import com.privevia.gtkairrecharge.util.AppKeyboardUtils;

class OrderQueryBackListener implements View.OnClickListener
{
  final OrderQueryActivity activity;

  OrderQueryBackListener(OrderQueryActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    AppKeyboardUtils.hideKeyboard(view);
    this.activity.finish();
  }
}
