/*
 * Debounced click handler for the retry button on the my-cards screen; repeat taps in quick
 * succession are dropped and each accepted tap calls btnRetry.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyCardsRetryClickListener extends DebouncingOnClickListener
{
  final MyCardsActivity activity;
  final MyCardsActivity$$ViewInjector injector;

  MyCardsRetryClickListener(MyCardsActivity$$ViewInjector injector, MyCardsActivity activity)
  {
    this.injector = injector;
    this.activity = activity;
  }

  public void doClick(View view)
  {
    this.activity.btnRetry();
  }
}
