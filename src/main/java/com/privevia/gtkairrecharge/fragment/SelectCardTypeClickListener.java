/*
 * Forwards a click on the card type control to the fragment's selectCardTypeOnClick handler. The
 * ButterKnife debouncing base class drops rapid repeat clicks before doClick runs.
 */
package com.privevia.gtkairrecharge.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectCardTypeClickListener extends DebouncingOnClickListener {
    final InputBankInfoFragment$$ViewInjector injector;
    final InputBankInfoFragment target;

    SelectCardTypeClickListener(InputBankInfoFragment$$ViewInjector injector, InputBankInfoFragment inputBankInfoFragment) {
        this.injector = injector;
        this.target = inputBankInfoFragment;
    }

    @Override
    public void doClick(View view) {
        this.target.selectCardTypeOnClick();
    }
}
