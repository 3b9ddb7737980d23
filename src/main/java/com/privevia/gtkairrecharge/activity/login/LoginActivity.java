/*
 * Signs a user in with phone number and password, then loads user info, sets up push and logging,
 * and opens MainActivity. A login press runs resetDownloadButton to validate the form, then
 * downloadCert to send the encrypted password. When the response body carries an access token, the
 * tokens and credentials are stored in preferences before showCertDownloadSuccess fetches user
 * info by device id. The wait dialog opened by downloadCert stays up across both requests and is
 * dismissed in whichever callback ends the chain.
 */
package com.privevia.gtkairrecharge.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.privevia.pushcore.PriveviaPush;

import com.githang.statusbar.StatusBarCompat;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.MainActivity;
import com.privevia.gtkairrecharge.app.GTKAirrechargeApp;
import com.privevia.gtkairrecharge.base.BaseActivity;
import com.privevia.gtkairrecharge.net.api.ApiClient;
import com.privevia.gtkairrecharge.net.api.HttpCallback;
import com.privevia.gtkairrecharge.constant.AppConstants;
import com.privevia.gtkairrecharge.util.PhoneUtil;
import com.privevia.gtkairrecharge.util.CryptoUtil;
import com.privevia.gtkairrecharge.util.PreferenceUtil;
import com.privevia.gtkairrecharge.util.CertUtil;
import com.privevia.gtkairrecharge.util.ToastUtil;
import com.privevia.gtkairrecharge.http.bean.Login;
import com.privevia.gtkairrecharge.http.model.BaseModel;
import com.privevia.log.LogUtil;

import network.HttpResponse;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_username)
    EditText mEtUsername;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.tv_forgetpwd)
    TextView mTvForgetpwd;
    private String username;
    private String password;
    /**
     * Sent unchanged with every login request, together with clientSecret, grantType and scope.
     */
    private String clientId = "YOUR_CLIENT_ID";

    /**
     * Used only between creating and starting the intent in the user-info callback.
     */
    private Intent mainIntent;
    private String clientSecret = "YOUR_CLIENT_SECRET";
    private String grantType = "password";
    private String scope = "read";
    /**
     * Set in downloadCert and read later by its callback, which stores this value rather than the
     * plain password.
     */
    private String encryptedPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.color_60CEBF));
        ButterKnife.bind(this);
        // Fills the phone field from the key "x9", which a token-bearing login response writes, so
        // the last signed-in number reappears.
        showDefaultErrorTips();
        // Writes false under "x3" each time this screen is created; a token-bearing login response
        // sets it back to true.
        bindTitleViews();
    }

    private void showDefaultErrorTips() {
        hideTitleBar();
        String savedUserName = PreferenceUtil.get("x9", "");
        mEtUsername.setText(savedUserName);
    }
    private void showCertDownloadSuccess() {
        // The same device id is reused below as the push alias.
        String unionId = CertUtil.getDeviceId(this);
        ApiClient.getInstance().fetchUserInfo(unionId, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(HttpResponse<BaseModel> response) {
                dismissTipDialog();
                // Binds the alias only when push registration is enabled (default true), the push
                // service reports ready and no alias is bound yet; any other case clears
                // aliasBound and registers again.
                if (PreferenceUtil.get("is_register_push", true) && AppConstants.pushReady && !AppConstants.aliasBound) {
                    PriveviaPush.bindAlias(CertUtil.getDeviceId(context));
                    AppConstants.aliasBound = true;
                } else {
                    AppConstants.aliasBound = false;
                    registerPush();
                }

                ((GTKAirrechargeApp) getApplication()).initXlog();
                // The push branch and initXlog run first; then MainActivity opens with
                // FLAG_ACTIVITY_CLEAR_TOP and this screen finishes.
                mainIntent = new Intent(context, MainActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainIntent);
                finish();
            }

            @Override
            public void onError(HttpResponse<BaseModel> response, String code, String msg) {
                dismissTipDialog();

                // A failure here leaves the tokens already saved under the preference keys, and
                // the user stays on this screen.
                ToastUtil.show(context, msg);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissTipDialog();
                ToastUtil.show(context, error_msg);
            }
        });
    }
    /** Registers with the push service again; the alias is bound once it answers. */
    private void registerPush() {
        ((GTKAirrechargeApp) getApplication()).initPush();
    }

    private void bindTitleViews() {
        PreferenceUtil.put("x3", false);
    }

    private void downloadCert() {
        showWaitDialog("正在登录...");
        // Uses the username checked in resetDownloadButton, which must run first to fill username
        // and password.
        String username = this.username;
        encryptedPassword = CryptoUtil.encrypt(password);
        // The last argument is always an empty string.
        ApiClient.getInstance().login(clientId, clientSecret, grantType, scope, username, encryptedPassword, "", new HttpCallback<Login>() {
            @Override
            public void onSuccess(HttpResponse<Login> response) {
                // Only the dialog is dismissed here; tokens are saved and navigation happens in
                // onError below.
                dismissTipDialog();
            }

            @Override
            public void onError(HttpResponse<Login> response, String code, String msg) {
                LogUtil.i("LoginActivity", "doOnError: " + code);
                Login loginBean = response.getBody();
                // A token in the body means the login went through
                if (!TextUtils.isEmpty(loginBean.getAccess_token())) {
                    PreferenceUtil.put("x5", loginBean.getAccess_token());
                    PreferenceUtil.put("x6", loginBean.getRefresh_token());
                    PreferenceUtil.put("x8", loginBean.getExpires_in());
                    PreferenceUtil.put("x7", loginBean.getToken_type());
                    PreferenceUtil.put("x3", true);
                    // The phone saved under "x9" is read from the field again rather than taken
                    // from username, and "x11" gets the encrypted password set in downloadCert.
                    PreferenceUtil.put("x9", mEtUsername.getText().toString().trim());
                    PreferenceUtil.put("x11", encryptedPassword);
                    // 保存用户登录状态
                    PreferenceUtil.put("x3", true);
                    // The wait dialog stays open; showCertDownloadSuccess dismisses it when user
                    // info answers.
                    showCertDownloadSuccess();
                } else {
                    dismissTipDialog();
                    ToastUtil.show(context, msg);
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.i("LoginActivity", "doOnFailure: " + statusCode + error_msg);
                dismissTipDialog();

                ToastUtil.show(context, error_msg);
            }
        });
    }


    @OnClick({R.id.btn_login, R.id.tv_register, R.id.tv_forgetpwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                navigateTo(RegisterActivity.class);
                break;
            case R.id.btn_login:
                // Sends the login only when the form passes; a failed check has already shown a
                // toast.
                if (resetDownloadButton()) {
                    downloadCert();
                }
                break;
            case R.id.tv_forgetpwd:
                navigateTo(ForgetPwdActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Fills username and password as a side effect, and downloadCert then reads them. Checks run
     * in order and stop at the first failure: empty fields, then a phone shorter than 11
     * characters or rejected by PhoneUtil.isValidPhone, then a password shorter than 8 characters.
     * For example, a 12-character phone accepted by PhoneUtil with a 7-character password fails
     * only the last check.
     */
    private boolean resetDownloadButton() {
        username = mEtUsername.getText().toString().trim();
        password = mEtPassword.getText().toString().trim();
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            ToastUtil.show(context, "手机号或密码不能为空");
            return false;
        }
        if (username.length() < 11 || !PhoneUtil.isValidPhone(username)) {
            ToastUtil.show(context, "请输入正确的手机号");
            return false;
        }
        if (password.length() < 8) {
            ToastUtil.show(context, "密码的长度必须为8到16位");
            return false;
        }
        return true;
    }
}
