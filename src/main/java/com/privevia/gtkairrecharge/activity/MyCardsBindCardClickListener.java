/*
 * Click handler for the bind-card button on the my-cards screen; the debouncing base class drops
 * repeat clicks in quick succession, and each accepted click calls btnBindCardAction.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyCardsBindCardClickListener extends DebouncingOnClickListener
{
  final MyCardsActivity activity;
  final MyCardsActivity$$ViewInjector injector;

  MyCardsBindCardClickListener(MyCardsActivity$$ViewInjector injector, MyCardsActivity activity)
  {
    this.injector = injector;
    this.activity = activity;
  }

  public void doClick(View view)
  {
    this.activity.btnBindCardAction();
  }
}
