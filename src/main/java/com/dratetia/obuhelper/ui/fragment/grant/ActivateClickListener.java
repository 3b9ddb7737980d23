/*
 * Forwards each click on the view it is attached to straight to ActivateFragment.onActivate and
 * keeps no state of its own.
 */
package com.dratetia.obuhelper.ui.fragment.grant;

import android.view.View;

final class ActivateClickListener implements View.OnClickListener {
    final ActivateFragment fragment;

    ActivateClickListener(ActivateFragment activateFragment) {
        fragment = activateFragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.onActivate();
    }
}
