/*
 * Debounced click handler for the write-card button on the transfer success screen; taps in quick
 * succession are dropped and each accepted tap calls writeCardAction.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TransferWriteCardClickListener extends DebouncingOnClickListener
{
  final TransferSuccessAct activity;
  final TransferSuccessAct$$ViewInjector injector;

  TransferWriteCardClickListener(TransferSuccessAct$$ViewInjector injector, TransferSuccessAct activity)
  {
    this.injector = injector;
    this.activity = activity;
  }

  public void doClick(View view)
  {
    this.activity.writeCardAction();
  }
}
