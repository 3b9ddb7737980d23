/*
 * Advances the flow to the detail-info step by giving InputInfoActivity a bundle that holds the
 * user info response.
 */
package com.privevia.gtkairrecharge.fragment;

import android.os.Bundle;

import com.privevia.gtkairrecharge.activity.InputInfoActivity;
import com.privevia.gtkairrecharge.bean.UserInfoResp;

class UserInfoBundleRunnable implements Runnable {
    final InputBankInfoFragment fragment;
    final UserInfoResp userInfo;

    UserInfoBundleRunnable(InputBankInfoFragment fragment, UserInfoResp userInfo) {
        this.fragment = fragment;
        this.userInfo = userInfo;
    }

    @Override
    public void run() {
        // 下一步：弹出输入用户信息界面
        Bundle bundle = new Bundle();
        // The response goes in as Serializable under the key "userInfoResp". The cast that follows
        // requires the fragment to be attached to an InputInfoActivity, or it throws.
        bundle.putSerializable("userInfoResp", userInfo);
        ((InputInfoActivity) fragment.getActivity()).showDetailInfoStep(bundle);
    }
}
