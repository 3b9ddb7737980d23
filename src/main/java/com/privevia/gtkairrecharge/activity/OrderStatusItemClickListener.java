/*
 * Single-choice handler for the order status list: it clears the previously selected status, marks
 * the clicked one, refreshes the adapter and calls initTitleBar.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;
import android.widget.AdapterView;

import com.privevia.gtkairrecharge.adapter.OrderStatusAdapter;

class OrderStatusItemClickListener implements AdapterView.OnItemClickListener
{
  final OrderStatusActivity activity;
  final OrderStatusAdapter adapter;

  OrderStatusItemClickListener(OrderStatusActivity activity, OrderStatusAdapter adapter)
  {
    this.activity = activity;
    this.adapter = adapter;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // count holds the previous index; the bounds check skips the clearing when it is out of range,
    // for example -1.
    this.activity.count = this.activity.selectedIndex;
    this.activity.selectedIndex = position;
    if (this.activity.count >= 0 && this.activity.count < this.activity.statusList.size()) {
      this.activity.statusList.get(this.activity.count).setIsSelected(false);
    }
    this.activity.statusList.get(this.activity.selectedIndex).setIsSelected(true);
    // Notified after both flags change, so one redraw shows the new selection.
    this.adapter.notifyDataSetChanged();
    this.activity.initTitleBar();
  }
}
