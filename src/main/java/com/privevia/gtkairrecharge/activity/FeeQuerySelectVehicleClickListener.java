/*
 * Butter Knife debounced click handler that passes each accepted click to selectVehicleType on
 * FeeQueryActivity. The base class drops repeat clicks that arrive before its re-enable runs on
 * the main thread.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 点击选择车型响应
 *
 * @see FeeQueryActivity#selectVehicleType()
 */
class FeeQuerySelectVehicleClickListener extends DebouncingOnClickListener {

    final FeeQueryActivity$$ViewInjector injector;
    final FeeQueryActivity activity;

    FeeQuerySelectVehicleClickListener(FeeQueryActivity$$ViewInjector injector, FeeQueryActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.selectVehicleType();
    }
}
