/*
 * Click listener on the station selection screen that calls the activity's initDialogs each time
 * the view is clicked.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

class SelectStationClickListener
  implements View.OnClickListener
{
  final SelectStationActivity activity;

  SelectStationClickListener(SelectStationActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.initDialogs();
  }
}
