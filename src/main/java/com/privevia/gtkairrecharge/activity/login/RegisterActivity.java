/*
 * Registration screen that reads a phone number, a verification code and a password entered twice.
 * The get-code button first passes the number to checkPhoneNumber, then starts a 120-second
 * countdown that locks the button, then asks the server for a code. Register runs
 * validateRegisterInput and requires the agreement checkbox, then sends the registration and moves
 * to LoginActivity on success. The single countdownTimer is the shared state: onClick starts it,
 * its own onFinish and the send-failure callbacks stop it through bindTitleViews, and onDestroy
 * cancels it.
 */
package com.privevia.gtkairrecharge.activity.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.WebViewActivity;
import com.privevia.gtkairrecharge.base.BaseActivity;
import com.privevia.gtkairrecharge.net.api.HttpCallback;
import com.privevia.gtkairrecharge.net.api.ApiClient;
import com.privevia.gtkairrecharge.util.CryptoUtil;
import com.privevia.gtkairrecharge.util.ToastUtil;
import com.privevia.gtkairrecharge.http.model.BaseModel;
import com.privevia.log.LogUtil;

import network.HttpResponse;

public class RegisterActivity extends BaseActivity {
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
    @BindView(R.id.btn_register)
    Button mBtnRegister;
    @BindView(R.id.btn_back)
    ImageView mBtnBack;
    @BindView(R.id.checkbox)
    CheckBox mCheckbox;
    @BindView(R.id.tv_read)
    TextView mTvRead;

    /**
     * Countdown length is 1000 * 120 = 120000 ms, so the code button stays locked for 120 seconds
     * after a send; with the 1000 ms interval onTick fires about once a second.
     */
    private static long countdownTotalMillis = 1000 * 120;
    private static long countdownIntervalMillis = 1000;


    /**
     * Trimmed input is read on each click and every click overwrites it; requestCert and
     * requestVerifyCode get these values as arguments rather than reading the fields.
     */
    private String phoneNumber, verifyCode,
            newPassword, confirmPassword;
    private CountDownTimer countDownTimer = new CountDownTimer(countdownTotalMillis, countdownIntervalMillis) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the seconds, so 119500 ms left shows as "119S".
            mBtGetNum.setText((millisUntilFinished / 1000) + "S");
            // Disabling on every tick keeps the button locked for the whole countdown, so no
            // second code request can be sent while one is counting down.
            mBtGetNum.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // When the 120 seconds run out, the button gets its original text back and is enabled
            // again.
            bindTitleViews();
        }
    };


    /**
     * Only delegates to initView; onCreate calls it once, after ButterKnife has bound the views.
     */
    private void resetDownloadButton() {
        initView();
    }

    //停止倒计时并恢复获取验证码按钮
    private void bindTitleViews() {
        countDownTimer.cancel();
        mBtGetNum.setText("获取验证码");
        mBtGetNum.setEnabled(true);
    }

    @OnClick({R.id.bt_get_num, R.id.btn_back, R.id.btn_register})
    public void onClick(View view) {
        // One handler serves three buttons, told apart by view id; tv_read has its own no-argument
        // handler below.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.bt_get_num:
                phoneNumber = mEtInputNum.getText().toString().trim();
                // When checkPhoneNumber rejects the number, neither the timer nor the request
                // starts.
                if (checkPhoneNumber(phoneNumber)) {
                    // The countdown starts before the send request answers. The error callbacks
                    // stop it, so the button is unlocked again after a failed send.
                    countDownTimer.start();
                    requestVerifyCode(phoneNumber);
                }
                break;
            case R.id.btn_register:
                phoneNumber = mEtInputNum.getText().toString().trim();
                verifyCode = mEtVerifyNum.getText().toString().trim();

                newPassword = mEtNewPwd.getText().toString().trim();
                confirmPassword = mEtConfirmPwd.getText().toString().trim();
                // The agreement checkbox is checked only after validateRegisterInput passes, so
                // input errors are reported before missing consent.
                if (validateRegisterInput(phoneNumber, verifyCode, newPassword, confirmPassword)) {
                    if(mCheckbox.isChecked()){
                        // The password is passed as typed and trimmed, and requestCert encrypts
                        // it; confirmPassword is used only for validation.
                        requestCert(phoneNumber, verifyCode, newPassword);
                    }else {
                        ToastUtil.show(context,"请同意协议");
                    }

                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up every bound view in it;
        // resetDownloadButton runs after binding, so the view fields are already filled.
        setContentView(R.layout.activity_register);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        ButterKnife.bind(this);
        resetDownloadButton();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating mBtGetNum after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void requestCert(String phone, String code, String pwd) {
        // Only the password is encrypted with CryptoUtil; phone and code are sent as read.
        String newPwd = CryptoUtil.encrypt(pwd);
        LogUtil.i("RegisterActivity", "startRegister");
        ApiClient.getInstance().register(phone, code, newPwd, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(HttpResponse<BaseModel> response) {
                ToastUtil.show(context, "注册成功");
                // On success the screen moves to LoginActivity. onError shows the server's
                // description, and onFailure logs and shows the message; in both cases the user
                // stays here to retry.
                navigateTo(LoginActivity.class);

            }

            @Override
            public void onError(HttpResponse<BaseModel> response, String code, String des) {
                ToastUtil.show(context, des);
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtil.i("RegisterActivity", "doOnFailure: " + code + msg);
                ToastUtil.show(context, msg);
            }
        });
    }

    //发送验证码
    private void requestVerifyCode(String phone) {
        // Success only shows a toast and the countdown keeps running; both failure paths unlock
        // the button early via bindTitleViews.
        ApiClient.getInstance().sendVerifyCode(phone, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(HttpResponse<BaseModel> response) {
                ToastUtil.show(context, "验证码发送成功,请注意查收");
            }

            @Override
            public void onError(HttpResponse<BaseModel> response, String code, String des) {
                LogUtil.i("RegisterActivity", "doOnError: " + code + des);
                ToastUtil.show(context, des);
                bindTitleViews();
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtil.i("RegisterActivity", "doOnFailure: " + code + msg);
                ToastUtil.show(context, msg);
                bindTitleViews();
            }
        });
    }

    @OnClick(R.id.tv_read)
    public void onClick() {
        // The agreement page opens in WebViewActivity, which is handed a URL and a title under the
        // keys "url" and "title".
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://app.example:58032/website/user_agreement.html");
        bundle.putString("title", getString(R.string.title_user_protocol));
        navigateTo(WebViewActivity.class, bundle);
    }
}
