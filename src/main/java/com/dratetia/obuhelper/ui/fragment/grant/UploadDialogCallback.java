/*
 * Buttons of UploadVideoFragment's progress dialog. Confirm closes the dialog and replaces the
 * screen with ActivateFragment. Ignore first cancels the upload's pending tasks through a static
 * call, then closes the dialog.
 */
package com.dratetia.obuhelper.ui.fragment.grant;

import com.dratetia.obuhelper.ui.dialog.ProgressCallback;

/**
 * Confirm after the upload goes on to the activation; ignore stops the upload.
 */
final class UploadDialogCallback implements ProgressCallback {
    final UploadVideoFragment fragment;

    UploadDialogCallback(UploadVideoFragment uploadVideoFragment) {
        fragment = uploadVideoFragment;
    }

    @Override
    public final void onConfirm() {
        fragment.progressDialog.cancel();
        fragment.replaceFragment(ActivateFragment.newInstance());
    }

    @Override
    public final void onIgnore() {
        UploadVideoFragment.cancelPendingTasks();
        fragment.progressDialog.cancel();
    }
}
