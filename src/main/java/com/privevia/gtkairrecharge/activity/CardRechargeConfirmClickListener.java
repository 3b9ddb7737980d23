/*
 * Butter Knife debounced click handler that passes each accepted click to btnConfirmOnClick on
 * CardRechargeInputActivity. The base class drops repeat clicks that arrive before its re-enable
 * runs on the main thread.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 点击确认按钮响应
 *
 * @see CardRechargeInputActivity#btnConfirmOnClick()
 */
class CardRechargeConfirmClickListener extends DebouncingOnClickListener {

    final CardRechargeInputActivity$$ViewInjector injector;
    final CardRechargeInputActivity activity;

    CardRechargeConfirmClickListener(CardRechargeInputActivity$$ViewInjector injector, CardRechargeInputActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.btnConfirmOnClick();
    }
}
