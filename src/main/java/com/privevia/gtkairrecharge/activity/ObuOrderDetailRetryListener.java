/*
 * Retry button handler that repeats the order load with the activity's stored ID type and
 * credentials number, the same call a pull-to-refresh makes.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

class ObuOrderDetailRetryListener implements View.OnClickListener
{
  final ObuOrderDetailActivity activity;

  ObuOrderDetailRetryListener(ObuOrderDetailActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.loadOrders(this.activity.idType, this.activity.credentialsNo);
  }
}
