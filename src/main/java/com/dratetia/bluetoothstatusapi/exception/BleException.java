/*
 * Checked exception that carries only a message; BleClient throws it for rejected calls.
 */
package com.dratetia.bluetoothstatusapi.exception;

/**
 * 蓝牙操作异常：适配器不可用、未连接、参数无效等
 */
public class BleException extends Exception {
    public BleException(String message) {
        super(message);
    }
}
