/*
 * Public entry for sending a video file: send passes every argument unchanged to RequestHelper's
 * inherited request method.
 */
package com.dratetia.obuhelper.video;

import android.content.Context;

import com.dratetia.common.network.response.callback.IRequestCallback;
import com.dratetia.obuhelper.core.RequestHelper;

import java.io.File;

public class VideoTransfer extends RequestHelper {

    public static void send(Context context, int id, IRequestCallback callback, int type, File file) {
        request(context, id, callback, type, file);
    }
}
