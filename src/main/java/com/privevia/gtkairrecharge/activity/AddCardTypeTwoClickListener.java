/*
 * Debounced click handler that forwards each accepted tap on its view to
 * AddCardActivity.addCardTypeTwo.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddCardTypeTwoClickListener extends DebouncingOnClickListener {

    private final  AddCardActivity$$ViewInjector injector;
    private final AddCardActivity runnable;

    AddCardTypeTwoClickListener(AddCardActivity$$ViewInjector injector, AddCardActivity runnable) {
        this.injector = injector;
        this.runnable = runnable;
    }

    @Override
    public void doClick(View v) {
        // Reached through DebouncingOnClickListener.onClick, which filters rapid repeated taps
        // before this runs.
        runnable.addCardTypeTwo();
    }
}
