package com.dratetia.obuhelper.ui.fragment.grant;

import android.os.Handler;
import android.os.Message;

/**
 * what=1 asks for the flash number again; what=3 (the OBU was taken off during the recording)
 * makes the videos void.
 */
final class RecordMessageHandler implements Handler.Callback {
    final InsideRecordFragment fragment;

    RecordMessageHandler(InsideRecordFragment insideRecordFragment) {
        fragment = insideRecordFragment;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            InsideRecordFragment.sendRequest(fragment);
        } else if (msg.what == 3) {
            fragment.deleteAllVideos();
        }
        return true;
    }
}
