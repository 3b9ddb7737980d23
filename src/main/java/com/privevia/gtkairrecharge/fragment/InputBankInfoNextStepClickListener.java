/*
 * A debounced click listener, created by the fragment's view injector, that forwards the next-step
 * button's click to the fragment's nextStepOnClick. DebouncingOnClickListener drops clicks that
 * come in quick succession before doClick is reached.
 */
package com.privevia.gtkairrecharge.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InputBankInfoNextStepClickListener extends DebouncingOnClickListener {
    final InputBankInfoFragment$$ViewInjector injector;
    final InputBankInfoFragment target;

    InputBankInfoNextStepClickListener(InputBankInfoFragment$$ViewInjector injector, InputBankInfoFragment inputBankInfoFragment) {
        this.injector = injector;
        this.target = inputBankInfoFragment;
    }

    @Override
    public void doClick(View view) {
        this.target.nextStepOnClick();
    }
}
