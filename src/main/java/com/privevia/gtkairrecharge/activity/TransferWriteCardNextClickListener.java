/*
 * Debounced click handler for the next step of card writing on the transfer success screen; taps
 * in quick succession are dropped and each accepted tap calls writeCardNextAction.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TransferWriteCardNextClickListener extends DebouncingOnClickListener
{
  final TransferSuccessAct activity;
  final TransferSuccessAct$$ViewInjector injector;

  TransferWriteCardNextClickListener(TransferSuccessAct$$ViewInjector injector, TransferSuccessAct activity)
  {
    this.injector = injector;
    this.activity = activity;
  }

  public void doClick(View view)
  {
    this.activity.writeCardNextAction();
  }
}
