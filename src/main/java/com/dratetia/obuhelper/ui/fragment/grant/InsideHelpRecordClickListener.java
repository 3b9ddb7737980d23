/*
 * Handles a click on the inside-help next button by running the fragment's handleNext step first
 * and then replacing the current screen with a new InsideRecordFragment.
 */
package com.dratetia.obuhelper.ui.fragment.grant;

import android.view.View;

final class InsideHelpRecordClickListener implements View.OnClickListener {
    final InsideHelpFragment fragment;

    InsideHelpRecordClickListener(InsideHelpFragment insideHelpFragment) {
        fragment = insideHelpFragment;
    }

    @Override
    public final void onClick(View v) {
        InsideHelpFragment.handleNext(fragment);
        fragment.replaceFragment(InsideRecordFragment.newInstance());
    }
}
