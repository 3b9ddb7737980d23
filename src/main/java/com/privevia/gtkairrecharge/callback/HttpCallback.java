package com.privevia.gtkairrecharge.callback;

import com.f.a.ai;
import com.f.a.ao;

import java.io.IOException;

/**
 * requestId echoes the value given when posting, so one callback can tell several requests apart.
 */
public interface HttpCallback {
    void onSuccess(int requestId, int statusCode, String content, ao response);

    void onFailure(int requestId, String message, ai request, IOException ex);

    void onHttpError(int requestId, int statusCode, String message, ao response);
}
