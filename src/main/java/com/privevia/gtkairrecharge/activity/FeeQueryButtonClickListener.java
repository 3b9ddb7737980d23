/*
 * Forwards a tap on the fee query button to FeeQueryActivity.queryFeeAction(). It extends
 * ButterKnife's DebouncingOnClickListener, so a quick double tap does not start two queries.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeeQueryButtonClickListener extends DebouncingOnClickListener {
  private final FeeQueryActivity$$ViewInjector injector;
  private final FeeQueryActivity activity;

  FeeQueryButtonClickListener(FeeQueryActivity$$ViewInjector injector, FeeQueryActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.queryFeeAction();
  }
}
