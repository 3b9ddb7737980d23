/*
 * First step of uploading one video in UploadVideoFragment: when the server accepts the reply,
 * sendFile is called with the same flag. A rejected reply or a network failure ends the chain and
 * leaves an error in the progress dialog for the user to confirm.
 */
package com.dratetia.obuhelper.ui.fragment.grant;

import com.dratetia.common.network.response.bean.BaseIResponse;
import com.dratetia.common.network.response.callback.ResponseCallback;

/**
 * The server took the video's details (request 8): the file itself is sent next.
 */
final class UploadFileCallback extends ResponseCallback<BaseIResponse> {
    final UploadVideoFragment fragment;
    private final int flag;

    UploadFileCallback(UploadVideoFragment uploadVideoFragment, int flag) {
        fragment = uploadVideoFragment;
        this.flag = flag;
    }

    @Override
    public final void onResponse(Object obj) {
        BaseIResponse response = (BaseIResponse) obj;
        if (response.isSuccess()) {
            UploadVideoFragment.sendFile(fragment, flag);
        } else {
            fragment.progressDialog.setMessageAndShowConfirm("上传失败：" + response.getMessage());
        }
    }

    @Override
    public final void onFailure() {
        fragment.progressDialog.setMessageAndShowConfirm("上传失败");
    }
}
