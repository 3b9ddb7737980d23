/*
 * Timeout task shared by the inside and outside recording screens; each constructor sets exactly
 * one of the two fragment fields and leaves the other null. On run it clears that fragment's
 * timeoutTask, cancels its pending work and shows a timeout toast. If a recording is on, it also
 * stops it.
 */
package com.dratetia.obuhelper.ui.fragment.grant;

/**
 * No answer from the server within 10 s: the recording under way is stopped.
 */
final class RequestTimeoutTask implements Runnable {
    final InsideRecordFragment insideFragment;
    final OutsideRecordFragment outsideFragment;

    RequestTimeoutTask(InsideRecordFragment fragment) {
        insideFragment = fragment;
        outsideFragment = null;
    }

    RequestTimeoutTask(OutsideRecordFragment fragment) {
        insideFragment = null;
        outsideFragment = fragment;
    }

    @Override
    public final void run() {
        // A non-null inside field selects the inside branch; otherwise the outside fragment is
        // taken as the one set.
        if (insideFragment != null) {
            insideFragment.timeoutTask = null;
            insideFragment.cancelAll();
            insideFragment.showToast("请求超时");
            if (insideFragment.recording) {
                insideFragment.stopRecord();
                insideFragment.refreshView();
            }
        } else {
            outsideFragment.timeoutTask = null;
            outsideFragment.cancelAll();
            outsideFragment.showToast("请求超时");
            if (outsideFragment.recording) {
                outsideFragment.stopRecording();
                outsideFragment.onRecordFailed();
            }
        }
    }
}
