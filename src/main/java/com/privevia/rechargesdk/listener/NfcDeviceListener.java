package com.privevia.rechargesdk.listener;

import android.content.Context;
import android.content.Intent;

import com.privevia.cards.CardInfo_GuoBiao;

/**
 * nfc支持初始化
 */
public interface NfcDeviceListener {

    /**
     * 初始化nfc
     * @param context
     */
    void init(Context context);
    /**
     * 获取ETC卡片信息
     * @return 卡片信息
     */
    CardInfo_GuoBiao getCardInformation() throws Exception;

    /**
     * 获取ETC交易记录
     * @return  卡片信息
     * @throws Exception
     */
    CardInfo_GuoBiao getCardRecords() throws Exception;

    /**
     * 添加nfc的回调监听
     */
    void addNfcCallBackListener(NfcDeviceCallbackListener listener);

    /**
     * 是否支持nfc
     * @param context
     * @return true 支持
     */
    boolean isSupportNfc(Context context);
    /**
     * These lifecycle hooks mirror BtDeviceListener. Unlike the Bluetooth version,
     * getCardInformation here declares Exception, so callers must handle it.
     */
    void onResume();
    void onPause();
    /**
     * 程序结束
     */
    void onDestroy();
    /**
     * 新的Intent
     * @param intent
     */
    void onNewIntent(Intent intent);
    /**
     * 移除nfc的回调监听
     *
     * @param listener 回调监听
     */
    void removeNfcCallBackListener(NfcDeviceCallbackListener listener);
}
