package com.privevia.gtkairrecharge.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Refund button handler. The debouncing base class keeps a double tap from starting two refunds.
 */
class TransferRefundClickListener extends DebouncingOnClickListener
{
  final TransferSuccessAct activity;
  final TransferSuccessAct$$ViewInjector injector;

  TransferRefundClickListener(TransferSuccessAct$$ViewInjector paramTransferSuccessAct$$ViewInjector, TransferSuccessAct paramTransferSuccessAct)
  {
    this.injector = paramTransferSuccessAct$$ViewInjector;
    this.activity = paramTransferSuccessAct;
  }

  public void doClick(View paramView)
  {
    this.activity.refundTransfer();
  }
}
