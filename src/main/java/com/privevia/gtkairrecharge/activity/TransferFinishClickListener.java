/*
 * Debounced click handler for the finish button on the transfer success screen; taps in quick
 * succession are dropped and each accepted tap calls btnFinishOnClick.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TransferFinishClickListener extends DebouncingOnClickListener
{
  final TransferSuccessAct activity;
  final TransferSuccessAct$$ViewInjector injector;

  TransferFinishClickListener(TransferSuccessAct$$ViewInjector injector, TransferSuccessAct activity)
  {
    this.injector = injector;
    this.activity = activity;
  }

  public void doClick(View view)
  {
    this.activity.btnFinishOnClick();
  }
}
