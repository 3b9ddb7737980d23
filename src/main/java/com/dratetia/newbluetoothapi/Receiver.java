package com.dratetia.newbluetoothapi;

/**
 * 原始蓝牙数据的接收者；返回true表示已处理
 */
public interface Receiver {
    boolean onRecv(String header, byte[] data);
}
