/*
 * Change-password screen that reads the old password, the new password and a confirmation. On
 * confirm, resetDownloadButton validates them and, as a side effect, stores the trimmed values in
 * fields. onClick then encrypts those fields together with a phone number taken from preferences.
 * requestCert sends them to updatePassword behind a wait dialog and, on success, goes back to
 * LoginActivity through AppManager. The validation must run before the fields are read, since it
 * is what fills them.
 */
package com.privevia.gtkairrecharge.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.app.AppManager;
import com.privevia.gtkairrecharge.base.BaseActivity;
import com.privevia.gtkairrecharge.net.api.HttpCallback;
import com.privevia.gtkairrecharge.net.api.ApiClient;
import com.privevia.gtkairrecharge.util.CryptoUtil;
import com.privevia.gtkairrecharge.util.PreferenceUtil;
import com.privevia.gtkairrecharge.util.PasswordUtil;
import com.privevia.gtkairrecharge.util.ToastUtil;
import com.privevia.gtkairrecharge.http.model.BaseModel;
import com.privevia.log.LogUtil;

import network.HttpResponse;

public class ResetPasswordActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_oldpwd)
    EditText mEtOldpwd;
    @BindView(R.id.et_new_pwd)
    EditText mEtNewPwd;
    @BindView(R.id.et_confirm_pwd)
    EditText mEtConfirmPwd;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    private String oldPassword, newPassword, confirmPassword;

    //校验输入的原密码、新密码与确认密码
    private boolean resetDownloadButton() {
        oldPassword = mEtOldpwd.getText().toString().trim();
        newPassword = mEtNewPwd.getText().toString().trim();
        confirmPassword = mEtConfirmPwd.getText().toString().trim();
        if (TextUtils.isEmpty(oldPassword)) {
            ToastUtil.show(context, "原密码不能为空");
        } else if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword)) {
            ToastUtil.show(context, "新密码不能为空");
        } else {
            if (!PasswordUtil.isLetterDigitMix(oldPassword)) {
                ToastUtil.show(context, "原密码错误,请重新输入");
            } else if (!PasswordUtil.isLetterDigitMix(newPassword)) {
                ToastUtil.show(context, "请输入新密码为字母与数字的组合");
            } else if (newPassword.length() < 8 || oldPassword.length() < 8) {
                ToastUtil.show(context, "请输入长度为8到16位的密码");
            } else if (newPassword.equals(confirmPassword)) {
                return true;
            } else {
                ToastUtil.show(context, "确认密码与新密码不一致，请重新输入!");
            }
        }
        return false;
    }

    /**
     * Only delegates to initView, called once from onCreate after binding.
     */
    private void bindTitleViews() {
        initView();
    }

    @OnClick({R.id.btn_confirm, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_confirm:
                if (resetDownloadButton()) {
                    // The phone number is not typed on this screen; it is read from preferences
                    // under the key "x9", with the given default when nothing was stored.
                    String phone = PreferenceUtil.getString("x9", "");
                    // Both passwords are encrypted with CryptoUtil before sending; the phone
                    // number goes as stored.
                    String newOld = CryptoUtil.encrypt(oldPassword);
                    String newNew = CryptoUtil.encrypt(newPassword);
                    requestCert(phone, newOld, newNew);
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        ButterKnife.bind(this);
        bindTitleViews();
    }


    private void requestCert(String phone, String oldpwd, String newpwd) {
        LogUtil.i("ResetPasswordActivity", "updatePassword");
        // The wait dialog opens before the call, and each of the three callbacks dismisses it, so
        // any new outcome path must do the same or the dialog stays up.
        showWaitDialog("正在重置密码...");
        ApiClient.getInstance().updatePassword(phone, oldpwd, newpwd, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(HttpResponse<BaseModel> response) {
                ToastUtil.show(context, "修改成功");
                dismissTipDialog();

                // Navigation is handed to AppManager, which is asked to go back to LoginActivity.
                AppManager.getInstance().backToActivity(LoginActivity.class);
            }

            @Override
            public void onError(HttpResponse<BaseModel> response, String code, String des) {
                dismissTipDialog();
                ToastUtil.show(context, des);
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissTipDialog();
                ToastUtil.show(context, msg);
            }
        });
    }
}
