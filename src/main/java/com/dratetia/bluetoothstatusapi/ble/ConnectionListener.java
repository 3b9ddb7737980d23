/*
 * Callback interface reporting connection lifecycle outcomes, with a text message carried only for
 * errors.
 */
package com.dratetia.bluetoothstatusapi.ble;

/**
 * 连接状态监听接口
 */
public interface ConnectionListener
{
    public void onConnect();
    
    public void onDisconnect();
    
    public void onTimeout();
    
    public void onError(String errorMsg);
}
