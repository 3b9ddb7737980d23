/*
 * Upload progress callback that converts bytes written into a whole percentage of uploadTotalSize
 * and updates the loading dialog text. uploadCount holds the highest percentage reported so far,
 * so only a rise changes the text. A drop below it resets the count, shows a toast and stops the
 * upload.
 */
package com.privevia.gtkairrecharge.fragment;

import android.util.Log;

import com.privevia.gtkairrecharge.network.RequestManager;
import com.privevia.gtkairrecharge.util.ProgressMultipartEntity;
import com.privevia.gtkairrecharge.util.ToastUtil;

class UploadPictureProgressListener implements ProgressMultipartEntity.ProgressListener {
    final UploadPictureFragment fragment;

    UploadPictureProgressListener(UploadPictureFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(long bytesWritten)
    {
        // Example: 512 of 2048 bytes gives 0.25 * 100 = 25. The cast truncates, so 25.9 becomes
        // 25.
        int percent = (int)(((float)bytesWritten / fragment.uploadTotalSize) * 100F);
        // An equal percentage does nothing. Text updates need the loading dialog to be showing, so
        // progress that arrives after it closes changes no text.
        if (percent > fragment.uploadCount && fragment.loadingDialog.isShowing())
        {
            fragment.uploadCount = percent;
            Log.i("UploadPictureFragment", (new StringBuilder()).append("percent :").append(percent).toString());
            // At 100 percent, or once all bytes are written, the text switches to the same fixed
            // message UploadPictureMessageHandler shows for what == 100.
            if (percent != 100 && (float)bytesWritten < fragment.uploadTotalSize)
            {
                fragment.showMessage((new StringBuilder()).append("\u6B63\u5728\u63D0\u4EA4\u4FE1\u606F\uFF1A").append(percent).append("%").toString());
            } else
            {
                fragment.showMessage("\u6B63\u5728\u521B\u5EFA\u8BA2\u5355...");
            }
        } else
        if (percent < fragment.uploadCount)
        {
            // progress went backwards: the upload failed and restarted
            fragment.uploadCount = 0;
            ToastUtil.show(fragment.getActivity(), "\u4E0A\u4F20\u5F02\u5E38\uFF0C\u8BF7\u7A0D\u5019\u91CD\u8BD5");
            // Cancelling a showing dialog also fires any cancel listener set on it. Only when no
            // dialog is showing is the request cancelled directly, through
            // RequestManager.newInstance(fragment).
            if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing())
            {
                fragment.loadingDialog.cancel();
                return;
            }
            RequestManager.newInstance(fragment).cancelRequest();
            return;
        }
    }
}
