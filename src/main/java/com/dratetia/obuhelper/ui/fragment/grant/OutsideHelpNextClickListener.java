/*
 * Next button handler for OutsideHelpFragment: the fragment's handleNext step runs first, then a
 * new OutsideRecordFragment replaces it to start the outside recording.
 */
package com.dratetia.obuhelper.ui.fragment.grant;

import android.view.View;

final class OutsideHelpNextClickListener implements View.OnClickListener {
    final OutsideHelpFragment fragment;

    OutsideHelpNextClickListener(OutsideHelpFragment outsideHelpFragment) {
        fragment = outsideHelpFragment;
    }

    @Override
    public final void onClick(View v) {
        OutsideHelpFragment.handleNext(fragment);
        fragment.replaceFragment(OutsideRecordFragment.newInstance());
    }
}
