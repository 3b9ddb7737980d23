package com.dratetia.obuhelper.ui.fragment.grant;

import android.view.View;

final class RecordClickListener implements View.OnClickListener {
    final InsideRecordFragment fragment;

    RecordClickListener(InsideRecordFragment insideRecordFragment) {
        fragment = insideRecordFragment;
    }

    @Override
    public final void onClick(View v) {
        // Network, Bluetooth and OBU are checked before anything is recorded.
        fragment.checkConditions();
    }
}
