package com.dratetia.obuhelper.ui.fragment.grant;

/**
 * The OBU was pressed on during the recording: the flash number is asked for.
 */
final class StartRecordTask implements Runnable {
    final InsideRecordFragment fragment;

    StartRecordTask(InsideRecordFragment insideRecordFragment) {
        fragment = insideRecordFragment;
    }

    @Override
    public final void run() {
        InsideRecordFragment.sendRequest(fragment);
    }
}
