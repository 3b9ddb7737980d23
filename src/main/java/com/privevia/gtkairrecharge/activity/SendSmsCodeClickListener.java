/*
 * Sends the SMS code request. An empty phone is rejected. An 11-character phone starts the
 * countdown, requests the code and toasts a masked number. Other lengths get a format-error toast.
 */
package com.privevia.gtkairrecharge.activity;

import android.text.TextUtils;
import android.view.View;

import com.privevia.gtkairrecharge.util.ToastUtil;

class SendSmsCodeClickListener implements View.OnClickListener {

    private final String phone;
    private final AddCardActivity.VerifyCodeTimer timer;
    private final AddCardActivity activity;

    SendSmsCodeClickListener(AddCardActivity activity, String phone, AddCardActivity.VerifyCodeTimer timer) {
        this.activity= activity;
        this.phone = phone;
        this.timer = timer;
    }

    @Override
    public void onClick(View v) {
        if ((this.phone == null) || (TextUtils.isEmpty(this.phone))) {
            ToastUtil.show(this.activity, "手机号不能为空,请联系客服");
            return;
        }
        // Only the length is checked, not whether the characters are digits.
        if (this.phone.length() == 11) {
            this.timer.start();
            this.activity.getPhoneVerifyCode(this.phone);
            // Masking keeps the first three and last four characters, e.g. 12345678901 becomes
            // 123****8901.
            String userPhoneStr = this.phone.substring(0, 3) + "****" + this.phone.substring(7, 11);
            ToastUtil.show(this.activity, "验证码已经发送到手机" + userPhoneStr + "上,请查收");
        } else {
            ToastUtil.show(this.activity, "手机号码格式不正确,请联系客服");
        }
    }
}
