/*
 * Delayed task for InsideRecordFragment. It clears the fragment's timeoutTask reference and stops
 * and redraws a recording still under way. It always shows the retry toast, even when nothing was
 * recording.
 */
package com.dratetia.obuhelper.ui.fragment.grant;

final class RecordTimeoutTask implements Runnable {
    final InsideRecordFragment fragment;

    RecordTimeoutTask(InsideRecordFragment insideRecordFragment) {
        fragment = insideRecordFragment;
    }

    @Override
    public final void run() {
        fragment.timeoutTask = null;
        if (fragment.recording) {
            fragment.stopRecord();
            fragment.refreshView();
        }
        fragment.showToast("录制超时，请重新录制");
    }
}
