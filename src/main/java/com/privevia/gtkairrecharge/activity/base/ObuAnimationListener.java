/*
 * Drives the end-of-animation hint through enabledFlag. Starting the animation clears the flag,
 * and the end toasts to bring the OBU closer unless BluetoothScanCallback's default error branch
 * set it, having already shown that toast.
 */
package com.privevia.gtkairrecharge.activity.base;

import android.view.animation.Animation;

import com.privevia.gtkairrecharge.util.ToastUtil;

class ObuAnimationListener implements Animation.AnimationListener {
    final ObuSeActivity activity;

    ObuAnimationListener(ObuSeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.enabledFlag = false;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (!activity.enabledFlag) {
            ToastUtil.show(activity, "请将OBU靠近手机！");
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
