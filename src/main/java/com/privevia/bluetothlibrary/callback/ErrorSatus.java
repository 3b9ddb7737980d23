/*
 * Lists the outcomes reported to BluetoothCheckCallback, each carrying a Chinese display text that
 * toString returns.
 */
package com.privevia.bluetothlibrary.callback;

/**
 * @Description 返回结果的错误码
 *
 */
public enum ErrorSatus {
    REQUEST_PERMISSION_FAILE("请求权限失败"),
    GPS_IS_NOT_OPEN("GPS定位没有打开"),
    BLUETOOTH_IS_NOT_OPEN("手机蓝牙没有打开"),
    BLUETOOTH_INIT_FAILE("蓝牙操作初始化失败"),
    SCANNER_NOT_FOUND_DEVICE("没有找到设备"),
    SCANNER_FAILE("扫描失败"),
    CONNECT_BLUETOOTH_DEVICE_FAILE("连接蓝牙设备失败"),
    BLUETOOTH_DEVICE_DISCONNETED("和蓝牙设备的连接已经断开"),
    CONNECT_FAILE("连接失败"),
    /**
     * Its text is what onSuccess receives after SDK initialisation succeeds.
     */
    SUCCESS("成功");
    private final String text;

    ErrorSatus(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
