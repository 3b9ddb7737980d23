/*
 * Forwards a tap on the Axit selector to FeeQueryActivity.selectAxit(). Because it extends
 * ButterKnife's DebouncingOnClickListener, repeated rapid taps trigger only one call.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeeQueryAxitClickListener extends DebouncingOnClickListener {
  private final FeeQueryActivity$$ViewInjector injector;
  private final FeeQueryActivity activity;

  FeeQueryAxitClickListener(FeeQueryActivity$$ViewInjector injector, FeeQueryActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.selectAxit();
  }
}
