package com.dratetia.obuhelper.ui.fragment.grant;

import com.dratetia.obuhelper.ui.dialog.AlertCallback;

final class DeleteVideosCallback implements AlertCallback {
    final InsideRecordFragment fragment;

    DeleteVideosCallback(InsideRecordFragment insideRecordFragment) {
        fragment = insideRecordFragment;
    }

    @Override
    public final void onConfirm() {
        InsideRecordFragment.handleDeleted(fragment);
        fragment.refreshView();
    }
}
