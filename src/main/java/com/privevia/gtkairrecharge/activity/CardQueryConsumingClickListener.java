/*
 * Butter Knife debounced click handler that passes each accepted click to consumingFragment on
 * CardQueryActivityV1_3. The base class drops repeat clicks that arrive before its re-enable runs
 * on the main thread.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 点击消费按钮响应
 *
 * @see CardQueryActivityV1_3#consumingFragment()
 */
class CardQueryConsumingClickListener extends DebouncingOnClickListener {

    final CardQueryActivityV1_3$$ViewInjector injector;
    final CardQueryActivityV1_3 activity;

    CardQueryConsumingClickListener(CardQueryActivityV1_3$$ViewInjector injector, CardQueryActivityV1_3 activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.consumingFragment();
    }
}
