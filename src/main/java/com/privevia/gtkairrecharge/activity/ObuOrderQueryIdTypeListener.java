/*
 * Debounced click handler for the ID-type field; it calls selectIdType on the order query activity
 * and drops taps that follow each other too quickly.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ObuOrderQueryIdTypeListener extends DebouncingOnClickListener
{
  final ObuOrderQueryActivity activity;
  final ObuOrderQueryActivity$$ViewInjector injector;

  ObuOrderQueryIdTypeListener(ObuOrderQueryActivity$$ViewInjector injector, ObuOrderQueryActivity activity)
  {
    this.injector = injector;
    this.activity = activity;
  }

  public void doClick(View view)
  {
    this.activity.selectIdType();
  }
}
