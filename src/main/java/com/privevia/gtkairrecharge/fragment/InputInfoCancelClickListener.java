/*
 * Cancel button of the check-code dialog. It dismisses the fragment's checkCodeDialog, clears that
 * field so the fragment holds no closed dialog, and stops the countdown timer that
 * InputInfoVerifyClickListener starts when a code is requested.
 */
package com.privevia.gtkairrecharge.fragment;

import android.view.View;

import com.privevia.gtkairrecharge.util.AppUtil;

class InputInfoCancelClickListener implements View.OnClickListener {
    final InputInfoFragment fragment;
    final AppUtil.CountDownButtonTimer timerTask;

    InputInfoCancelClickListener(InputInfoFragment inputInfoFragment, AppUtil.CountDownButtonTimer timer) {
        this.fragment = inputInfoFragment;
        this.timerTask = timer;
    }

    @Override
    public void onClick(View view) {
        this.fragment.checkCodeDialog.dismiss();
        this.fragment.checkCodeDialog = null;
        this.timerTask.cancel();
    }
}
