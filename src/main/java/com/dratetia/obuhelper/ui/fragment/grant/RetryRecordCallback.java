/*
 * Answer to a confirm dialog of OutsideRecordFragment: whatever the answer, the second video's
 * file is deleted through the fragment's VideoFileManager and the ready state is shown again.
 */
package com.dratetia.obuhelper.ui.fragment.grant;

import com.dratetia.obuhelper.ui.dialog.ConfirmCallback;

final class RetryRecordCallback implements ConfirmCallback {
    final OutsideRecordFragment fragment;

    RetryRecordCallback(OutsideRecordFragment outsideRecordFragment) {
        fragment = outsideRecordFragment;
    }

    @Override
    public final void onResult(boolean confirm) {
        // The failed second video is dropped either way.
        OutsideRecordFragment.getVideoFileManager(fragment).deleteTempFiles();
        fragment.showReady();
    }
}
