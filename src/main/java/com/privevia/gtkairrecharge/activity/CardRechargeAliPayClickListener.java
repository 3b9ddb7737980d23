/*
 * Butter Knife debounced click handler that passes each accepted click to rlAlipayOnClick on
 * CardRechargeInputActivity. The base class drops repeat clicks that arrive before its re-enable
 * runs on the main thread.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 点击支付宝支付响应
 *
 * @see CardRechargeInputActivity#rlAlipayOnClick()
 */
class CardRechargeAliPayClickListener extends DebouncingOnClickListener {

  final CardRechargeInputActivity$$ViewInjector injector;
  final CardRechargeInputActivity activity;

  CardRechargeAliPayClickListener(CardRechargeInputActivity$$ViewInjector injector, CardRechargeInputActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override
  public void doClick(View v) {
    activity.rlAlipayOnClick();
  }
}
