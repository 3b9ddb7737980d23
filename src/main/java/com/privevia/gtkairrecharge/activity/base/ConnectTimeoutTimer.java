/*
 * Countdown that ObuSeActivity.connectObu starts. When it finishes while the OBU reader exists but
 * is still not connected, it closes the loading dialog and stops scanning.
 */
package com.privevia.gtkairrecharge.activity.base;

import android.os.CountDownTimer;

/**
 * Obu连接超时检测
 */
class ConnectTimeoutTimer extends CountDownTimer {
    private final ObuSeActivity activity;

    ConnectTimeoutTimer(ObuSeActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    /**
     * There is no per-tick work; only expiry matters.
     */
    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        if (activity.obuReader != null && !activity.obuReader.isConnected()) {
            activity.dismissObuLoadingDialog();
            activity.stopScanning(false);
        }

    }

}
