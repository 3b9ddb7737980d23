/*
 * Debounced click handler on the card query screen that calls the activity's rechargeFragment for
 * each accepted tap.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CardQueryRechargeClickListener extends DebouncingOnClickListener {

    private final  CardQueryActivityV1_3$$ViewInjector injector;
    private final  CardQueryActivityV1_3 activity;

    CardQueryRechargeClickListener(CardQueryActivityV1_3$$ViewInjector injector, CardQueryActivityV1_3 activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Repeated taps inside the debounce window are dropped before reaching this call.
        this.activity.rechargeFragment();
    }
}
