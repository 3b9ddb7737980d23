/*
 * Butter Knife debounced click handler that passes each accepted click to tryAgain on
 * CardQueryActivityV1_3. Repeat clicks are dropped by the base class until its re-enable runs on
 * the main thread.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 点击重试按钮响应
 *
 * @see CardQueryActivityV1_3#tryAgain()
 */
class CardQueryTryAgainClickListener extends DebouncingOnClickListener {

  final CardQueryActivityV1_3$$ViewInjector injector;
  final CardQueryActivityV1_3 activity;

  CardQueryTryAgainClickListener(CardQueryActivityV1_3$$ViewInjector injector, CardQueryActivityV1_3 activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override
  public void doClick(View v) {
    activity.tryAgain();
  }
}
