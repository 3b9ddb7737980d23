package com.privevia.gtkairrecharge.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Finish button handler. The base class debounces taps before btnFinishOnClick runs.
 */
class TransferFinishClickListener extends DebouncingOnClickListener
{
  final TransferSuccessAct activity;
  final TransferSuccessAct$$ViewInjector injector;

  TransferFinishClickListener(TransferSuccessAct$$ViewInjector paramTransferSuccessAct$$ViewInjector, TransferSuccessAct paramTransferSuccessAct)
  {
    this.injector = paramTransferSuccessAct$$ViewInjector;
    this.activity = paramTransferSuccessAct;
  }

  public void doClick(View paramView)
  {
    this.activity.btnFinishOnClick();
  }
}
