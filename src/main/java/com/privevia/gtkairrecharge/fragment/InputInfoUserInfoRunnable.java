/*
 * Moves the activity to the detail step with the fetched user data under key userInfoResp, then
 * closes the check-code dialog and clears the fragment's reference to it.
 */
package com.privevia.gtkairrecharge.fragment;

import android.os.Bundle;

import com.privevia.gtkairrecharge.activity.InputInfoActivity;
import com.privevia.gtkairrecharge.bean.UserInfoResp;

class InputInfoUserInfoRunnable implements Runnable {
    final InputInfoFragment fragment;
    final UserInfoResp      userInfoResp;

    InputInfoUserInfoRunnable(InputInfoFragment inputInfoFragment, UserInfoResp resp) {
        this.fragment = inputInfoFragment;
        this.userInfoResp = resp;
    }

    @Override
    public void run() {
        Bundle bundle = new Bundle();
        // This is the same key that InputInfoCheckResultRunnable fills with null when no existing
        // user is found.
        bundle.putSerializable("userInfoResp", this.userInfoResp);
        ((InputInfoActivity) this.fragment.getActivity()).showDetailInfoStep(bundle);
        this.fragment.checkCodeDialog.dismiss();
        this.fragment.checkCodeDialog = null;
    }
}
