/*
 * ButterKnife click binding that calls selectOnClick on the target fragment.
 * DebouncingOnClickListener ignores taps that arrive before the previous one has been handled, so
 * a fast double tap triggers it only once.
 */
package com.privevia.gtkairrecharge.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InputBankInfoSelectClickListener extends DebouncingOnClickListener {
  final InputBankInfoFragment$$ViewInjector injector;
  final InputBankInfoFragment target;

  InputBankInfoSelectClickListener(InputBankInfoFragment$$ViewInjector injector, InputBankInfoFragment target) {
    this.injector = injector;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.selectOnClick();
  }
}
