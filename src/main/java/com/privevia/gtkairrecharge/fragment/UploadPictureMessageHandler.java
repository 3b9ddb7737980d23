/*
 * Handler that turns upload progress codes in message.what into loading-dialog text through
 * showMessage, running on the handler's thread rather than on the upload thread.
 */
package com.privevia.gtkairrecharge.fragment;

import android.os.Handler;
import android.os.Message;

class UploadPictureMessageHandler extends Handler {
    final UploadPictureFragment fragment;

    UploadPictureMessageHandler(UploadPictureFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message)
    {
        // what == 100 means the upload is complete; otherwise it is the percentage uploaded
        if (message.what == 100)
        {
            fragment.showMessage("\u6B63\u5728\u521B\u5EFA\u8BA2\u5355...");
        } else
        {
            // Example: what = 42 shows the fixed prefix followed by 42 and a percent sign.
            fragment.showMessage((new StringBuilder()).append("\u6B63\u5728\u63D0\u4EA4\u4FE1\u606F:").append(message.what).append("%").toString());
        }
    }
}
