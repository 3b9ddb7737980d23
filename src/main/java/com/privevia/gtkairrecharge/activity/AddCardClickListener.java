/*
 * Routes a debounced click from the add-card view binding to AddCardActivity.addCardTypeOne;
 * DebouncingOnClickListener drops rapid repeat clicks before doClick runs.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddCardClickListener extends DebouncingOnClickListener {
    final AddCardActivity$$ViewInjector injector;
    final AddCardActivity activity;

    AddCardClickListener(AddCardActivity$$ViewInjector injector, AddCardActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.addCardTypeOne();
    }
}
