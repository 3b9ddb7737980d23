/*
 * Runs the device-verification step of the top-up flow. It updates the loading text and fills the
 * activity's shared loadReq. It then sends the handshake with 10202, passed as given, and the
 * cardToken that CardAuthRunnable stored.
 */
package com.privevia.gtkairrecharge.activity;

import android.util.Log;

import com.privevia.gtkairrecharge.network.RequestManager;

class HandShakeRunnable implements Runnable {
    final WriteCardActivity activity;
    final String sessionId;
    final String clientCertificate;
    final String masterKey;
    final String signRandom;

    HandShakeRunnable(WriteCardActivity activity, String sessionId, String clientCertificate, String masterKey, String signRandom) {
        this.activity = activity;
        this.sessionId = sessionId;
        this.clientCertificate = clientCertificate;
        this.masterKey = masterKey;
        this.signRandom = signRandom;
    }

    @Override
    public void run() {
        activity.showLoadingDialogProgress("正在验证设备,请稍候(2/11)...");
        Log.i("TAG", "sendHandShake2Request正在验证设备 ,请稍候(2/11)...");
        // All four values must be in loadReq before the send, because that same request object is
        // what sendHandshake receives.
        activity.loadReq.setSessionId(sessionId);
        activity.loadReq.setClientCertificate(clientCertificate);
        activity.loadReq.setMasterkey(masterKey);
        activity.loadReq.setSignRandom(signRandom);
        RequestManager.newInstance(activity).sendHandshake(10202, activity.cardToken, activity.loadReq);
    }
}
