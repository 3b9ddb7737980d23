/*
 * Submits the typed SMS code. A non-empty code calls bindCard with the activity's card number,
 * certificate type and device id plus the phone, then closes the verification dialog. An empty
 * code only shows a toast.
 */
package com.privevia.gtkairrecharge.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.privevia.gtkairrecharge.util.ToastUtil;

class VerifySmsCodeClickListener implements View.OnClickListener {

    private final  EditText phoneCodeEdit;
    private final  String phoneNum;
    private final AddCardActivity activity;

    VerifySmsCodeClickListener(AddCardActivity activity, EditText phoneCodeEdit, String phoneNum) {
        this.activity= activity;
        this.phoneCodeEdit = phoneCodeEdit;
        this.phoneNum = phoneNum;
    }

    @Override
    public void onClick(View v) {
        // Trimming makes an entry of only spaces count as empty.
        String verifyCode = this.phoneCodeEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(verifyCode)) {
            this.activity.bindCard(this.activity.cardNo, verifyCode, this.phoneNum,
                    this.activity.certificateType, this.activity.deviceId);
            // The dialog is dismissed right after bindCard is called, without waiting for its
            // result.
            this.activity.phoneVerifyDialog.dismiss();
        } else {
            ToastUtil.show(this.activity, "手机验证码不能为空");
        }
    }
}
