package com.privevia.gtkairrecharge.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

class AxitCountPopupItemListener implements AdapterView.OnItemClickListener {
  private final FeeQueryActivity activity;
  /**
   * Labels shown in the popup; its positions line up one-to-one with values, so both arrays must
   * have the same length.
   */
  private final String[] items;
  private final int[] values;
  private final PopupWindow window;

  AxitCountPopupItemListener(FeeQueryActivity activity, String[] items,
      int[] values, PopupWindow window) {
    this.activity = activity;
    this.items = items;
    this.values = values;
    this.window = window;
  }

  /**
   * The position indexes both arrays, so a label and its value always come from the same row.
   */
  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    activity.mTvAxitCount.setText(items[position]);
    activity.vehicleTypeTruck = values[position];
    window.dismiss();
  }
}
