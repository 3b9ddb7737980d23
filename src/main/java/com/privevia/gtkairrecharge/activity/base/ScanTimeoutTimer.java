/*
 * Countdown tied to a StartScanAnimationTask. When it expires and the device adapter lists no
 * devices, scanning stops and the OBU is disconnected.
 */
package com.privevia.gtkairrecharge.activity.base;

import android.os.CountDownTimer;

/**
 * 蓝牙扫描操作超时检测，如果超过一定时间还未搜索到蓝牙OBU，则停止扫描
 */
class ScanTimeoutTimer extends CountDownTimer {
    private final StartScanAnimationTask outer;

    public ScanTimeoutTimer(StartScanAnimationTask start, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.outer = start;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // A null adapter or any found device leaves scanning running.
        if (outer.parent.activity.deviceAdapter != null && outer.parent.activity.deviceAdapter.getCount() <= 0) {
            outer.parent.activity.stopScanning(false);
        }
    }

}
