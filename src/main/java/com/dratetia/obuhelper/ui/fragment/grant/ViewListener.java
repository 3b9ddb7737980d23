package com.dratetia.obuhelper.ui.fragment.grant;

import com.dratetia.obuhelper.ui.view.listener.RecorderViewListener;

/**
 * The recording time ran out before the OBU finished flashing.
 */
final class ViewListener implements RecorderViewListener {
    final OutsideRecordFragment fragment;

    ViewListener(OutsideRecordFragment outsideRecordFragment) {
        fragment = outsideRecordFragment;
    }

    @Override
    public final void onFinish() {
        fragment.stopRecording();
        fragment.onRecordFailed();
    }
}
