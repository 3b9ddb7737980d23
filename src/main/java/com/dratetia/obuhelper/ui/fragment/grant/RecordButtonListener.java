/*
 * Record button handler for OutsideRecordFragment; each click goes straight to onRecordClick, with
 * no checks of its own here.
 */
package com.dratetia.obuhelper.ui.fragment.grant;

import android.view.View;

final class RecordButtonListener implements View.OnClickListener {
    final OutsideRecordFragment fragment;

    RecordButtonListener(OutsideRecordFragment outsideRecordFragment) {
        fragment = outsideRecordFragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.onRecordClick();
    }
}
