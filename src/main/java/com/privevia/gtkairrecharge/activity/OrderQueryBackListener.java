package com.privevia.gtkairrecharge.activity;

import android.view.View;

import com.privevia.gtkairrecharge.util.AppKeyboardUtils;

class OrderQueryBackListener implements View.OnClickListener
{
  final OrderQueryActivity activity;

  OrderQueryBackListener(OrderQueryActivity paramOrderQueryActivity)
  {
    this.activity = paramOrderQueryActivity;
  }

  public void onClick(View paramView)
  {
    // Hides the keyboard using the tapped view, then closes the query screen.
    AppKeyboardUtils.hideKeyboard(paramView);
    this.activity.finish();
  }
}
