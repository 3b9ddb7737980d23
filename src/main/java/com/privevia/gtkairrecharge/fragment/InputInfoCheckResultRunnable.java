/*
 * Acts on the response to an existing-user check. Code 00 opens the check-code popup for the
 * returned phone number. Codes 1 and -1 skip verification and move the activity to the detail step
 * without user data. Any other code only shows a toast.
 */
package com.privevia.gtkairrecharge.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.privevia.gtkairrecharge.activity.InputInfoActivity;
import com.privevia.gtkairrecharge.bean.OldUserCheckResp;
import com.privevia.gtkairrecharge.bean.ResponseData;
import com.privevia.gtkairrecharge.util.ToastUtil;

class InputInfoCheckResultRunnable implements Runnable {
    final InputInfoFragment fragment;
    final ResponseData      data;
    final OldUserCheckResp  checkResp;

    InputInfoCheckResultRunnable(InputInfoFragment inputInfoFragment, ResponseData responseData, OldUserCheckResp oldUserCheckResp) {
        this.fragment = inputInfoFragment;
        this.data = responseData;
        this.checkResp = oldUserCheckResp;
    }

    @Override
    public void run() {
        if (this.data.getResponseCode().equals("00")) {
            // If the code is 00 but no phone number came back, nothing happens and the user stays
            // on this step.
            if (this.checkResp.getPhoneNumber() != null) {
                this.fragment.showCheckCodePopup(this.checkResp.getPhoneNumber());
            }
        } else if (this.data.getResponseCode().equals("1") || this.data.getResponseCode().equals("-1")) {
            // no existing user data: continue to the detail step with an empty response
            Bundle bundle = new Bundle();
            // A null value under userInfoResp means the detail step gets no prefilled user, and
            // InputInfoUserInfoRunnable fills the same key with real data.
            bundle.putSerializable("userInfoResp", null);
            ((InputInfoActivity) this.fragment.getActivity()).showDetailInfoStep(bundle);
            if (!TextUtils.isEmpty(this.data.getMessage())) {
                ToastUtil.show(this.fragment.getActivity(), this.data.getMessage());
            }
        } else {
            String message = this.data.getMessage();
            // Falls back to a fixed service-error message when the server sends none.
            if (message == null) {
                message = "服务异常，请稍后再试";
            }
            ToastUtil.show(this.fragment.getActivity(), message);
        }
    }
}
