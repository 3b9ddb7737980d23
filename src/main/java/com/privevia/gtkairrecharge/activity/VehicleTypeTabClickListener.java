/*
 * Switches FeeQueryActivity between its two fee input forms and moves the tab highlight. Tab 0
 * shows the vehicle type selector; any other tab shows the weight and Axit count inputs. Each
 * switch clears the hidden form's inputs and values, so no stale value from the other form reaches
 * the query.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;
import android.widget.TextView;

import com.privevia.gtkairrecharge.R;

class VehicleTypeTabClickListener implements View.OnClickListener {
  private final FeeQueryActivity activity;
  /**
   * Position of this tab in views; it is stored as the activity's vehicleClass once the tab is
   * clicked.
   */
  private final int index;
  /**
   * Tab views shared by all tab listeners; vehicleClass must always be a valid index into this
   * array.
   */
  private final TextView[] views;

  VehicleTypeTabClickListener(FeeQueryActivity activity, int index,
      TextView[] views) {
    this.activity = activity;
    this.index = index;
    this.views = views;
  }

  @Override public void onClick(View view) {
    if (index == 0) {
      activity.mLlSelectWeight.setVisibility(View.GONE);
      activity.mLlSelectAxitCount.setVisibility(View.GONE);
      activity.mLlSelectVehicleType.setVisibility(View.VISIBLE);
      // The weight and Axit count inputs are hidden, so they are emptied and their value reset to
      // 0.
      activity.mEtWeight.getText().clear();
      activity.mTvAxitCount.setText("");
      activity.vehicleTypeTruck = 0;
    } else {
      activity.mLlSelectWeight.setVisibility(View.VISIBLE);
      activity.mLlSelectAxitCount.setVisibility(View.VISIBLE);
      activity.mLlSelectVehicleType.setVisibility(View.GONE);
      // Here the vehicle type selector is hidden, so its label and value are cleared.
      activity.mTvVehicleType.setText("");
      activity.vehicleTypeCar = 0;
    }
    // Removes the highlight from the previously selected tab before highlighting this one. For
    // example, going from tab 0 to tab 1 resets views[0] and highlights tab 1, so only one tab is
    // highlighted at a time.
    views[activity.vehicleClass].setBackgroundResource(R.color.transparent);
    views[activity.vehicleClass].setTextColor(activity.getResources().getColor(
        R.color.black_54));
    view.setBackgroundResource(R.drawable.shape_teal_corners_4dp);
    ((TextView) view).setTextColor(activity.getResources().getColor(R.color.white));
    // Recorded last, because the lines above use the old value to find the tab to un-highlight.
    activity.vehicleClass = index;
  }
}
