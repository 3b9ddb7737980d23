/*
 * Answers the OBU state check made for the outside recording screen: a result goes on to
 * tryStartRecording, and a failure hides the progress bar and shows the error text as a toast.
 */
package com.dratetia.obuhelper.ui.fragment.grant;

import android.view.View;

import com.dratetia.obuhelper.obustate.ObuStateListener;

/**
 * The OBU is connected: the recording may start.
 */
final class ObuCallback implements ObuStateListener {
    final OutsideRecordFragment fragment;

    ObuCallback(OutsideRecordFragment outsideRecordFragment) {
        fragment = outsideRecordFragment;
    }

    @Override
    public final void onResult(Object obj) {
        fragment.tryStartRecording();
    }

    @Override
    public final void onFailure(String error) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.showToast(error);
    }
}
