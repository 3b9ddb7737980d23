package com.privevia.gtkairrecharge.activity;

import android.content.DialogInterface;

class OBUWebCancelListener implements DialogInterface.OnClickListener
{
  final OBUWebActivity activity;

  OBUWebCancelListener(OBUWebActivity paramOBUWebActivity)
  {
    this.activity = paramOBUWebActivity;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Result code 0 equals Activity.RESULT_CANCELED, so the caller sees a cancelled outcome.
    this.activity.setResult(0);
    this.activity.finish();
  }
}
