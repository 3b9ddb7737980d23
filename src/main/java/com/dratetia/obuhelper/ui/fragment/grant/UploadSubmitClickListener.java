/*
 * Submit button handler for UploadVideoFragment; each click calls onSubmit directly, with no
 * checks or state of its own.
 */
package com.dratetia.obuhelper.ui.fragment.grant;

import android.view.View;

final class UploadSubmitClickListener implements View.OnClickListener {
    final UploadVideoFragment fragment;

    UploadSubmitClickListener(UploadVideoFragment uploadVideoFragment) {
        fragment = uploadVideoFragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.onSubmit();
    }
}
