/*
 * Handler callback of UploadVideoFragment in which only message 0 acts. It deletes the local
 * videos, sets the dialog to 100% and shows the done message. Every message, acted on or not, is
 * reported as handled.
 */
package com.dratetia.obuhelper.ui.fragment.grant;

import android.os.Handler;
import android.os.Message;

/**
 * what=0: both videos are on the server; the local copies go.
 */
final class UploadHandlerCallback implements Handler.Callback {
    final UploadVideoFragment fragment;

    UploadHandlerCallback(UploadVideoFragment uploadVideoFragment) {
        fragment = uploadVideoFragment;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (msg.what == 0) {
            UploadVideoFragment.cleanVideos(fragment);
            fragment.progressDialog.setProgress(100f);
            fragment.progressDialog.setMessageAndShowConfirm("视频上传完成");
        }
        return true;
    }
}
