package com.privevia.gtkairrecharge.activity;

import android.view.View;

class SelectStationClickListener
  implements View.OnClickListener
{
  final SelectStationActivity activity;

  SelectStationClickListener(SelectStationActivity paramSelectStationActivity)
  {
    this.activity = paramSelectStationActivity;
  }

  public void onClick(View paramView)
  {
    // Only delegates to initDialogs on the activity.
    this.activity.initDialogs();
  }
}
