/*
 * Requests a verification code for the given phone number. It posts with no form pairs to a path
 * ending in the number, under request code 10406, then starts the countdown timer that
 * InputInfoCancelClickListener stops.
 */
package com.privevia.gtkairrecharge.fragment;

import android.view.View;

import com.privevia.gtkairrecharge.network.RequestManager;
import com.privevia.gtkairrecharge.util.AppUtil;

import java.util.List;

class InputInfoVerifyClickListener implements View.OnClickListener {
    final InputInfoFragment fragment;
    final String                    phoneNumber;
    final AppUtil.CountDownButtonTimer countDownTimer;

    InputInfoVerifyClickListener(InputInfoFragment inputInfoFragment, String phone, AppUtil.CountDownButtonTimer timer) {
        this.fragment = inputInfoFragment;
        this.phoneNumber = phone;
        this.countDownTimer = timer;
    }

    @Override
    public void onClick(View view) {
        RequestManager.newInstance(this.fragment).postPairsAsync(10406, (List) null, "http://203.0.113.1:8020/arsapp-jx/obu/verify/phoneNumber/" + this.phoneNumber);
        this.countDownTimer.start();
    }
}
