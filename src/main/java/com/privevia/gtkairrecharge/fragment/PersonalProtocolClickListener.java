/*
 * Forwards a click on the bound view to the target fragment's openProtocol, with
 * DebouncingOnClickListener dropping rapid repeat clicks so the protocol is not opened twice.
 */
package com.privevia.gtkairrecharge.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonalProtocolClickListener extends DebouncingOnClickListener {
    final PersonalFragment$$ViewInjector injector;
    final PersonalFragment target;

    PersonalProtocolClickListener(PersonalFragment$$ViewInjector injector, PersonalFragment target) {
        this.injector = injector;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.openProtocol();
    }
}
