/*
 * Forwards a click on the bound view to the target fragment's nextStepOnClick, with
 * DebouncingOnClickListener dropping rapid repeat clicks so the next step is not triggered twice.
 */
package com.privevia.gtkairrecharge.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InputInfoNextStepClickListener extends DebouncingOnClickListener {
    final InputInfoFragment$$ViewInjector injector;
    final InputInfoFragment target;

    InputInfoNextStepClickListener(InputInfoFragment$$ViewInjector injector, InputInfoFragment target) {
        this.injector = injector;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.nextStepOnClick();
    }
}
