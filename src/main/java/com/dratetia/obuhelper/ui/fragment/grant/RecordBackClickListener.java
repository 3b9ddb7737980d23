/*
 * Back button handler for InsideRecordFragment: the fragment's static handleBack step runs before
 * the activity's back navigation.
 */
package com.dratetia.obuhelper.ui.fragment.grant;

import android.view.View;

final class RecordBackClickListener implements View.OnClickListener {
    final InsideRecordFragment fragment;

    RecordBackClickListener(InsideRecordFragment insideRecordFragment) {
        fragment = insideRecordFragment;
    }

    @Override
    public final void onClick(View v) {
        InsideRecordFragment.handleBack(fragment);
        fragment.getActivity().onBackPressed();
    }
}
