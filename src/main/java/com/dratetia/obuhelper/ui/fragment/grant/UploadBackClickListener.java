package com.dratetia.obuhelper.ui.fragment.grant;

import android.view.View;

/**
 * Leaving the upload gives the installation up: the OBU is let go and the videos deleted.
 */
final class UploadBackClickListener implements View.OnClickListener {
    final UploadVideoFragment fragment;

    UploadBackClickListener(UploadVideoFragment uploadVideoFragment) {
        fragment = uploadVideoFragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.onCancel();
        fragment.getActivity().onBackPressed();
    }
}
