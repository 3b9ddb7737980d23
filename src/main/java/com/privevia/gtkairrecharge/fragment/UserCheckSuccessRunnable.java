package com.privevia.gtkairrecharge.fragment;

import android.os.Bundle;

import com.privevia.gtkairrecharge.activity.InputInfoActivity;
import com.privevia.gtkairrecharge.bean.UserInfoResp;

/**
 * The user check passed: goes on to the detail step with the user data the server holds.
 */
class UserCheckSuccessRunnable implements Runnable {
    final InputBankInfoFragment fragment;
    final UserInfoResp userInfoResp;

    UserCheckSuccessRunnable(InputBankInfoFragment fragment, UserInfoResp userInfoResp) {
        this.fragment = fragment;
        this.userInfoResp = userInfoResp;
    }

    @Override
    public void run() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("userInfoResp", userInfoResp);
        ((InputInfoActivity) fragment.getActivity()).showDetailInfoStep(bundle);
    }
}
