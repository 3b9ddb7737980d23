/*
 * Answer to a confirm dialog of OutsideRecordFragment: a true answer replaces the screen with
 * UploadVideoFragment, and a false one does nothing here.
 */
package com.dratetia.obuhelper.ui.fragment.grant;

import com.dratetia.obuhelper.ui.dialog.ConfirmCallback;

final class RecordDoneCallback implements ConfirmCallback {
    final OutsideRecordFragment fragment;

    RecordDoneCallback(OutsideRecordFragment outsideRecordFragment) {
        fragment = outsideRecordFragment;
    }

    @Override
    public final void onResult(boolean confirm) {
        if (confirm) {
            fragment.replaceFragment(UploadVideoFragment.newInstance());
        }
    }
}
