/*
 * Countdown listener for InsideRecordFragment: onFinish stops the recording, refreshes the view
 * and asks the user to record again. Unlike RecordTimeoutTask, it does not check the recording
 * flag first.
 */
package com.dratetia.obuhelper.ui.fragment.grant;

import com.dratetia.obuhelper.ui.view.listener.RecorderStatusListener;

/**
 * The recording time ran out before the installation was done.
 */
final class RecorderStatusCallback implements RecorderStatusListener {
    final InsideRecordFragment fragment;

    RecorderStatusCallback(InsideRecordFragment insideRecordFragment) {
        fragment = insideRecordFragment;
    }

    @Override
    public final void onFinish() {
        fragment.stopRecord();
        fragment.refreshView();
        fragment.showToast("录制超时，请重新录制");
    }
}
