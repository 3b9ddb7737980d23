/*
 * Debounced click handler for the query button; repeat taps in quick succession are dropped, and
 * each accepted tap calls queryObuOrder on the order query activity.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ObuOrderQueryButtonListener extends DebouncingOnClickListener
{
  final ObuOrderQueryActivity activity;
  final ObuOrderQueryActivity$$ViewInjector injector;

  ObuOrderQueryButtonListener(ObuOrderQueryActivity$$ViewInjector injector, ObuOrderQueryActivity activity)
  {
    this.injector = injector;
    this.activity = activity;
  }

  public void doClick(View view)
  {
    this.activity.queryObuOrder();
  }
}
