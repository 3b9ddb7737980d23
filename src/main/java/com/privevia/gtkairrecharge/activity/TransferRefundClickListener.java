/*
 * Debounced click handler for the refund button on the transfer success screen; taps in quick
 * succession are dropped and each accepted tap calls refundTransfer.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TransferRefundClickListener extends DebouncingOnClickListener
{
  final TransferSuccessAct activity;
  final TransferSuccessAct$$ViewInjector injector;

  TransferRefundClickListener(TransferSuccessAct$$ViewInjector injector, TransferSuccessAct activity)
  {
    this.injector = injector;
    this.activity = activity;
  }

  public void doClick(View view)
  {
    this.activity.refundTransfer();
  }
}
