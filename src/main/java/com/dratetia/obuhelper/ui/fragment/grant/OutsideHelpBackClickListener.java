/*
 * Back button handler for OutsideHelpFragment: the fragment's static handleBack step runs first,
 * then the activity's back navigation runs.
 */
package com.dratetia.obuhelper.ui.fragment.grant;

import android.view.View;

final class OutsideHelpBackClickListener implements View.OnClickListener {
    final OutsideHelpFragment fragment;

    OutsideHelpBackClickListener(OutsideHelpFragment outsideHelpFragment) {
        fragment = outsideHelpFragment;
    }

    @Override
    public final void onClick(View v) {
        OutsideHelpFragment.handleBack(fragment);
        fragment.getActivity().onBackPressed();
    }
}
