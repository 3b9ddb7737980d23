/*
 * Reports a device error as a code and a message, plus a Bundle of extra data.
 */
package com.privevia.rechargesdk.listener;

import android.os.Bundle;

/**
 * 设备异常回调
 */
public interface DeviceCallbackListener {
    void onError(int code, String msg, Bundle data);
}
