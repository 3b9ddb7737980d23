/*
 * Forwards a click on the bound view to the target fragment's selectIdType, with ButterKnife's
 * DebouncingOnClickListener dropping rapid repeat clicks so the selector opens only once.
 */
package com.privevia.gtkairrecharge.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderQueryIdTypeClickListener extends DebouncingOnClickListener {
    final OrderQueryFragment$$ViewInjector injector;
    final OrderQueryFragment target;

    OrderQueryIdTypeClickListener(OrderQueryFragment$$ViewInjector injector, OrderQueryFragment target) {
        this.injector = injector;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.selectIdType();
    }
}
