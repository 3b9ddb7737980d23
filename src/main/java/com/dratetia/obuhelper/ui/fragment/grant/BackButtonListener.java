package com.dratetia.obuhelper.ui.fragment.grant;

import android.view.View;

final class BackButtonListener implements View.OnClickListener {
    final OutsideRecordFragment fragment;

    BackButtonListener(OutsideRecordFragment outsideRecordFragment) {
        fragment = outsideRecordFragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
