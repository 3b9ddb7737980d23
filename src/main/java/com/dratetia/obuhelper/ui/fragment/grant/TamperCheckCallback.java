/*
 * Listener for InsideRecordFragment's tamper check. The progress bar is hidden on every outcome,
 * then the reply string chooses the opened or not-opened path; a failure only shows the error.
 */
package com.dratetia.obuhelper.ui.fragment.grant;

import android.view.View;

import com.dratetia.obuhelper.obustate.ObuStateListener;

/**
 * Reply to the tamper check (c2): "...01" means the tamper switch has been opened.
 */
final class TamperCheckCallback implements ObuStateListener {
    final InsideRecordFragment fragment;

    TamperCheckCallback(InsideRecordFragment insideRecordFragment) {
        fragment = insideRecordFragment;
    }

    @Override
    public final void onResult(Object obj) {
        String command = (String) obj;
        fragment.progressBar.setVisibility(View.GONE);
        // A null reply, or one ending in anything but "01", counts as not opened.
        if (command != null && command.endsWith("01")) {
            InsideRecordFragment.onTamperOpened(fragment);
        } else {
            InsideRecordFragment.onTamperNotOpened(fragment);
        }
    }

    @Override
    public final void onFailure(String error) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.showToast(error);
    }
}
