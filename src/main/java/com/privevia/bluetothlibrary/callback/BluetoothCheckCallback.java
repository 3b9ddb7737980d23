/*
 * Reports the result of the Bluetooth readiness check: a result string on success, or an
 * ErrorSatus on failure.
 */
package com.privevia.bluetothlibrary.callback;

/**
 * 蓝牙使用条件（权限、GPS、蓝牙开关、初始化）检查的结果回调
 */
public interface BluetoothCheckCallback {
    void onSuccess(String result);

    void onFailure(ErrorSatus status);
}
