package com.privevia.gtkairrecharge.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Opens the id type chooser. Debouncing keeps a quick double tap from opening it twice.
 */
class ObuOrderQueryIdTypeListener extends DebouncingOnClickListener
{
  final ObuOrderQueryActivity activity;
  final ObuOrderQueryActivity$$ViewInjector injector;

  ObuOrderQueryIdTypeListener(ObuOrderQueryActivity$$ViewInjector paramObuOrderQueryActivity$$ViewInjector, ObuOrderQueryActivity paramObuOrderQueryActivity)
  {
    this.injector = paramObuOrderQueryActivity$$ViewInjector;
    this.activity = paramObuOrderQueryActivity;
  }

  public void doClick(View paramView)
  {
    this.activity.selectIdType();
  }
}
