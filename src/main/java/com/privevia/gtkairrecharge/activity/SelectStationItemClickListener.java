/*
 * Returns the tapped station to the calling activity: it hides the keyboard, puts the station into
 * the result intent under the key station, finishes with RESULT_OK and plays the back transition.
 */
package com.privevia.gtkairrecharge.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.util.KeyboardUtils;

class SelectStationItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SelectStationActivity activity;

  SelectStationItemClickListener(SelectStationActivity activity)
  {
    this.activity = activity;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    KeyboardUtils.hideKeyboard(view);
    Intent intent = new Intent();
    // The position indexes the adapter's current items, so it must match what the list shows.
    intent.putExtra("station", this.activity.stationAdapter.getItems().get(position));
    this.activity.setResult(Activity.RESULT_OK, intent);
    this.activity.finish();
    // Called right after finish so the back animation replaces the default one.
    this.activity.overridePendingTransition(R.anim.back_enter_anim, R.anim.back_exit_anim);
  }
}
