/*
 * Submit button of the check-code dialog, which reads the trimmed code from checkCodeEdit. If the
 * fragment's isPostCodeValid accepts the code, it shows a loading message and sends an async
 * request under request code 10402 carrying the order's credentials, the code and the phone
 * number. Otherwise it shows a toast asking for a valid 6-digit code.
 */
package com.privevia.gtkairrecharge.fragment;

import android.view.View;

import com.privevia.gtkairrecharge.network.RequestManager;
import com.privevia.gtkairrecharge.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

class InputInfoSubmitClickListener implements View.OnClickListener {
    final InputInfoFragment fragment;
    final String                    phoneNumber;

    InputInfoSubmitClickListener(InputInfoFragment inputInfoFragment, String phone) {
        this.fragment = inputInfoFragment;
        this.phoneNumber = phone;
    }

    @Override
    public void onClick(View view) {
        String securityCode = this.fragment.checkCodeEdit.getText().toString().trim();
        if (this.fragment.isPostCodeValid(securityCode)) {
            this.fragment.showMessage("正在加载用户信息，请稍候...");
            Map hashMap = new HashMap();
            hashMap.put("credentialsNo", this.fragment.order.credentialsNo);
            // credentialsType is appended to an empty string to turn it into text, so every value
            // put into the map is a String.
            hashMap.put("credentialsType", this.fragment.order.credentialsType + "");
            hashMap.put("securityCode", securityCode);
            hashMap.put("phoneNumber", this.phoneNumber);
            RequestManager.newInstance(this.fragment).getMapAsync(10402, hashMap, "http://203.0.113.1:8020/arsapp-jx/obu/user");
            return;
        }
        ToastUtil.show(this.fragment.getActivity(), "请输入正确的6位验证码");
    }
}
