/*
 * Gives callers a second singleton for the NfcDeviceListener operations, each forwarded to
 * NfcDeviceManager.instance() at call time, so after onDestroy the next call reaches a freshly
 * created manager. The BaseDeviceManager defaults cover the remaining DeviceListener methods, and
 * getCardRecords is answered here with null instead of being forwarded.
 */
package com.privevia.rechargesdk.manager;

import android.content.Context;
import android.content.Intent;

import com.privevia.cards.CardInfo_GuoBiao;
import com.privevia.rechargesdk.listener.NfcDeviceCallbackListener;
import com.privevia.rechargesdk.listener.NfcDeviceListener;

/**
 * <p>描述: NFC设备操作的辅助类，各操作转交给 NfcDeviceManager 处理
 */
public class NfcHelper extends BaseDeviceManager implements NfcDeviceListener {


    public static NfcHelper mInstance;

    /**
     * Synchronized lazy creation, so concurrent first calls return the same helper.
     */
    public static synchronized NfcHelper getInstance() {
        if (mInstance == null) {
            mInstance = new NfcHelper();
        }
        return mInstance;
    }

    private NfcHelper() {
    }

    @Override
    public void addNfcCallBackListener(NfcDeviceCallbackListener listener) {
        NfcDeviceManager.instance().addNfcCallBackListener(listener);
    }

    @Override
    public void removeNfcCallBackListener(NfcDeviceCallbackListener listener) {
        NfcDeviceManager.instance().removeNfcCallBackListener(listener);
    }

    @Override
    public void onResume() {
        NfcDeviceManager.instance().onResume();
    }

    @Override
    public void onPause() {
        NfcDeviceManager.instance().onPause();
    }

    @Override
    public void onDestroy() {
        NfcDeviceManager.instance().onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        NfcDeviceManager.instance().onNewIntent(intent);
    }

    @Override
    public void init(Context context) {
        NfcDeviceManager.instance().init(context);
    }

    @Override
    public boolean isSupportNfc(Context context) {
        return NfcDeviceManager.instance().isSupportNfc(context);
    }

    @Override
    public CardInfo_GuoBiao getCardInformation() throws Exception {
        return NfcDeviceManager.instance().getCardInformation();
    }

    /**
     * Returns null directly; record reading is only reached by calling
     * NfcDeviceManager.getCardRecords.
     */
    @Override
    public CardInfo_GuoBiao getCardRecords() throws Exception {
        return null;
    }
}
