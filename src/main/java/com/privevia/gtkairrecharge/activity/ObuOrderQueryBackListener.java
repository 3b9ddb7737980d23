/*
 * Back button handler for the order query screen: it hides the soft keyboard through the ID-number
 * field, then finishes the activity.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

import com.privevia.gtkairrecharge.util.AppKeyboardUtils;

class ObuOrderQueryBackListener implements View.OnClickListener
{
  final ObuOrderQueryActivity activity;

  ObuOrderQueryBackListener(ObuOrderQueryActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    AppKeyboardUtils.hideKeyboard(this.activity.mEtIdNumber);
    this.activity.finish();
  }
}
