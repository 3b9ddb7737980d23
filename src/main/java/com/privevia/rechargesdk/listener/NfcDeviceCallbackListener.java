/*
 * Adds card-ready and card-disconnected events to the inherited error callback.
 */
package com.privevia.rechargesdk.listener;

/**
 * NFC读卡回调：卡片就绪、卡片离开、异常
 */
public interface NfcDeviceCallbackListener extends DeviceCallbackListener {
    void onReady();

    void onCardDisconnected();
}
