/*
 * Response callback for uploading one video's file in UploadVideoFragment. Progress shows as a
 * percentage in the fragment's progress dialog. On success, the shown size of that file is
 * cleared; flag 1 then starts the upload of file 2, and any other flag reports the whole upload
 * done. Any failure leaves an error in the dialog for the user to confirm.
 */
package com.dratetia.obuhelper.ui.fragment.grant;

import com.dratetia.common.network.response.bean.BaseIResponse;
import com.dratetia.common.network.response.callback.ResponseCallback;

/**
 * A video file was sent (request 9): after the first the second goes, after the second the upload
 * is done.
 */
final class UploadConfirmCallback extends ResponseCallback<BaseIResponse> {
    final UploadVideoFragment fragment;
    private final int flag;

    UploadConfirmCallback(UploadVideoFragment uploadVideoFragment, int flag) {
        fragment = uploadVideoFragment;
        this.flag = flag;
    }

    @Override
    public final void onProgress(int bytesWritten, int totalSize) {
        // A zero total would divide by zero, so no progress is shown. For example, 512 of 2048
        // bytes gives 100f * 512 / 2048 = 25.
        if (totalSize > 0) {
            fragment.progressDialog.setProgress(100f * bytesWritten / totalSize);
        }
    }

    @Override
    public final void onResponse(Object obj) {
        BaseIResponse response = (BaseIResponse) obj;
        if (!response.isSuccess()) {
            fragment.progressDialog.setMessageAndShowConfirm("上传失败：" + response.getMessage());
            return;
        }
        UploadVideoFragment.showFileSize(fragment, flag == 1 ? fragment.sizeOneView : fragment.sizeTwoView, 0L);
        if (flag == 1) {
            UploadVideoFragment.startUpload(fragment, 2);
        } else {
            UploadVideoFragment.notifyUploadDone(fragment);
        }
    }

    @Override
    public final void onFailure() {
        fragment.progressDialog.setMessageAndShowConfirm("上传失败");
    }
}
