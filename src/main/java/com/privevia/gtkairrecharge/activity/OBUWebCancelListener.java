package com.privevia.gtkairrecharge.activity;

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
    // Result code 0 equals Activity.RESULT_CANCELED, so the caller sees a cancelled outcome.
    this.activity.setResult(0);
    this.activity.finish();
  }
}
