package com.dratetia.obuhelper.ui.fragment.grant;

import android.view.View;

import com.dratetia.obuhelper.obustate.ObuStateListener;

/**
 * Any reply about the device returns the screen to its start; a failure is shown.
 */
final class DeviceStateCallback implements ObuStateListener {
    final InsideRecordFragment fragment;

    DeviceStateCallback(InsideRecordFragment insideRecordFragment) {
        fragment = insideRecordFragment;
    }

    @Override
    public final void onResult(Object obj) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.refreshView();
    }

    @Override
    public final void onFailure(String error) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.showToast(error);
    }
}
