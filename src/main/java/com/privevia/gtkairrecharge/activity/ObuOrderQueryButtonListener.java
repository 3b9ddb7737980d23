package com.privevia.gtkairrecharge.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Query button handler, debounced by the base class so one double tap does not send two order
 * queries.
 */
class ObuOrderQueryButtonListener extends DebouncingOnClickListener
{
  final ObuOrderQueryActivity activity;
  final ObuOrderQueryActivity$$ViewInjector injector;

  ObuOrderQueryButtonListener(ObuOrderQueryActivity$$ViewInjector paramObuOrderQueryActivity$$ViewInjector, ObuOrderQueryActivity paramObuOrderQueryActivity)
  {
    this.injector = paramObuOrderQueryActivity$$ViewInjector;
    this.activity = paramObuOrderQueryActivity;
  }

  public void doClick(View paramView)
  {
    this.activity.queryObuOrder();
  }
}
