package com.dratetia.obuhelper.ui.fragment.grant;

/**
 * Starts the camera on the second video, then asks the server for the flash number.
 */
final class RecordTask implements Runnable {
    final OutsideRecordFragment fragment;
    private final String filePath;

    RecordTask(OutsideRecordFragment outsideRecordFragment, String path) {
        fragment = outsideRecordFragment;
        filePath = path;
    }

    @Override
    public final void run() {
        fragment.cameraManager.startRecording(filePath);
        fragment.handler.post(() -> OutsideRecordFragment.sendRequest(fragment));
    }
}
