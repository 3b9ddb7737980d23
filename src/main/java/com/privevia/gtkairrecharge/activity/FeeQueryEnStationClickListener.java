/*
 * Forwards a tap on the entry-station field to FeeQueryActivity.selectEnStation(). It extends
 * ButterKnife's DebouncingOnClickListener, so rapid repeat taps open the selection only once.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeeQueryEnStationClickListener extends DebouncingOnClickListener {
  private final FeeQueryActivity$$ViewInjector injector;
  private final FeeQueryActivity activity;

  FeeQueryEnStationClickListener(FeeQueryActivity$$ViewInjector injector, FeeQueryActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.selectEnStation();
  }
}
