/*
 * Lets a user reset a forgotten password in two steps: request a verification code for a phone
 * number, then submit that code with a new password. A shared CountDownTimer locks the code button
 * while a code is pending. It is stopped by bindTitleViews when a send fails or the countdown
 * ends, and it is cancelled in onDestroy. The reset request goes out only after the base class's
 * validation passes, and a successful reset closes this screen and opens LoginActivity.
 */
package com.privevia.gtkairrecharge.activity.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.base.BaseActivity;
import com.privevia.gtkairrecharge.net.api.ApiClient;
import com.privevia.gtkairrecharge.net.api.HttpCallback;
import com.privevia.gtkairrecharge.util.CryptoUtil;
import com.privevia.gtkairrecharge.util.ToastUtil;
import com.privevia.gtkairrecharge.http.model.BaseModel;

import network.HttpResponse;

public class ForgetPwdActivity extends BaseActivity {
    @BindView(R.id.et_input_num)
    EditText mEtInputNum;
    @BindView(R.id.et_verify_num)
    EditText mEtVerifyNum;
    @BindView(R.id.bt_get_num)
    Button mBtGetNum;
    @BindView(R.id.et_new_pwd)
    EditText mEtNewPwd;
    @BindView(R.id.et_confirm_pwd)
    EditText mEtConfirmPwd;
    @BindView(R.id.btn_resert_pwd)
    Button mBtnResertPwd;
    @BindView(R.id.btn_back)
    ImageView mBtnBack;
    /**
     * Last values read from the form in onClick; each press overwrites them, so they only mirror
     * what was typed at that moment.
     */
    private String phone;
    private String verifyCode;
    private String newPassword;
    private String confirmPassword;
    /**
     * 120 000 ms in total with 1 000 ms ticks; the timer below reads these when each activity
     * instance is created, so changing them later does not affect an existing timer.
     */
    private static long countdownMillis = 2 * 60 * 1000L;
    private static long tickMillis = 1 * 1000L;
    /**
     * Ticks only begin after a click, and by then ButterKnife.bind in onCreate has set mBtGetNum.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(countdownMillis, tickMillis) {
        @Override
        public void onFinish() {
            bindTitleViews();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 45 300 ms left shows "45S"; the button is disabled
            // again on every tick while the countdown runs.
            mBtGetNum.setText(millisUntilFinished / 1000 + "S");
            mBtGetNum.setEnabled(false);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        ButterKnife.bind(this);
        // Hides the base-class title bar; nothing else happens in this call.
        resetDownloadButton();
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so onTick and onFinish cannot touch the button after the views are
        // gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

    private void resetDownloadButton() {
        hideTitleBar();
    }

    private void bindTitleViews() {
        // Cancelling first matters when this is called from a send failure mid-countdown;
        // otherwise later ticks would disable the button again and put the seconds label back.
        countDownTimer.cancel();
        mBtGetNum.setText("获取验证码");
        mBtGetNum.setEnabled(true);
    }

    @OnClick({R.id.bt_get_num, R.id.btn_resert_pwd, R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_get_num:
                phone = mEtInputNum.getText().toString().trim();
                // checkPhoneNumber alone decides whether to continue; on false no timer is started
                // and nothing is sent.
                if (!checkPhoneNumber(phone)) {
                    return;
                }
                // The timer disables the button from its first tick, so no second code can be
                // requested during the 120 s unless the send fails.
                countDownTimer.start();
                sendVerifyCode(phone);
                break;
            case R.id.btn_resert_pwd:
                phone = mEtInputNum.getText().toString().trim();
                verifyCode = mEtVerifyNum.getText().toString().trim();
                newPassword = mEtNewPwd.getText().toString().trim();
                confirmPassword = mEtConfirmPwd.getText().toString().trim();
                // The reset request goes out only when validateRegisterInput accepts all four
                // trimmed fields; otherwise nothing more happens here.
                if (validateRegisterInput(phone, verifyCode, newPassword, confirmPassword)) {
                    requestCert(phone, newPassword, verifyCode);
                }
                break;
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void requestCert(String phone, String newPassword, String verifyCode) {
        showWaitDialog("正在修改密码");
        // The new password is passed through CryptoUtil.encrypt and only that result is sent;
        // phone and code go as typed.
        String item = CryptoUtil.encrypt(newPassword);
        ApiClient.getInstance().resetPassword(phone, item, verifyCode, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(HttpResponse<BaseModel> response) {
                dismissTipDialog();
                ToastUtil.show(context, "密码重置成功");
                // finish runs before navigateTo, so pressing back from LoginActivity does not
                // return to this screen.
                finish();
                navigateTo(LoginActivity.class);
            }

            @Override
            public void onError(HttpResponse<BaseModel> response, String code, String msg) {
                dismissTipDialog();
                ToastUtil.show(context, msg);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissTipDialog();
                ToastUtil.show(context, error_msg);
            }
        });
    }

    private void sendVerifyCode(String phone) {
        ApiClient.getInstance().getVerifyCode(phone, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(HttpResponse<BaseModel> response) {
                // On success the countdown keeps running, so the button stays locked for the rest
                // of the 120 s.
                ToastUtil.show(context, "验证码发送成功,请注意查收");
            }

            @Override
            public void onError(HttpResponse<BaseModel> response, String code, String msg) {
                // Ends the countdown early and re-enables the button so the user can request
                // another code.
                bindTitleViews();
                ToastUtil.show(context, msg);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                bindTitleViews();
                ToastUtil.show(context, error_msg);
            }
        });
    }
}
