package com.privevia.gtkairrecharge.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Bind-card button handler. The debouncing base class drops rapid repeat taps before doClick
 * forwards to the activity.
 */
class MyCardsBindCardClickListener extends DebouncingOnClickListener
{
  final MyCardsActivity activity;
  final MyCardsActivity$$ViewInjector injector;

  MyCardsBindCardClickListener(MyCardsActivity$$ViewInjector paramMyCardsActivity$$ViewInjector, MyCardsActivity paramMyCardsActivity)
  {
    this.injector = paramMyCardsActivity$$ViewInjector;
    this.activity = paramMyCardsActivity;
  }

  public void doClick(View paramView)
  {
    this.activity.btnBindCardAction();
  }
}
