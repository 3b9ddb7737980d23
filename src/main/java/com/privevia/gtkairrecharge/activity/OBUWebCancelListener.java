/*
 * Dialog button handler that ends the OBU web activity with RESULT_CANCELED, so the caller's
 * result callback sees a cancel.
 */
package com.privevia.gtkairrecharge.activity;

import android.app.Activity;
import android.content.DialogInterface;

class OBUWebCancelListener implements DialogInterface.OnClickListener
{
  final OBUWebActivity activity;

  OBUWebCancelListener(OBUWebActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    // The result is set before finish so that it reaches the caller.
    this.activity.setResult(Activity.RESULT_CANCELED);
    this.activity.finish();
  }
}
