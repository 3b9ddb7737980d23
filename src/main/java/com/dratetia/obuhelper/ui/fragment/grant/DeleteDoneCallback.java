package com.dratetia.obuhelper.ui.fragment.grant;

import com.dratetia.obuhelper.ui.dialog.ConfirmCallback;

/**
 * The OBU was taken off: both videos are void and the installation starts again.
 */
final class DeleteDoneCallback implements ConfirmCallback {
    final OutsideRecordFragment fragment;

    DeleteDoneCallback(OutsideRecordFragment outsideRecordFragment) {
        fragment = outsideRecordFragment;
    }

    @Override
    public final void onResult(boolean confirm) {
        OutsideRecordFragment.cleanVideos(fragment);
        fragment.replaceFragment(InsideHelpFragment.newInstance());
    }
}
