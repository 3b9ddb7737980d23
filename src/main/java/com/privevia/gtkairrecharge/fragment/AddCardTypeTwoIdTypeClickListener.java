/*
 * Forwards a click on the bound view to the target fragment's selectIdType, with ButterKnife's
 * DebouncingOnClickListener dropping rapid repeat clicks so the selector is not opened twice.
 */
package com.privevia.gtkairrecharge.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddCardTypeTwoIdTypeClickListener extends DebouncingOnClickListener {
    final AddCardTypeTwoFragment$$ViewInjector injector;
    final AddCardTypeTwoFragment target;

    AddCardTypeTwoIdTypeClickListener(AddCardTypeTwoFragment$$ViewInjector injector, AddCardTypeTwoFragment target) {
        this.injector = injector;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.selectIdType();
    }
}
