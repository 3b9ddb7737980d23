/*
 * Runs the launch screen: after a scale animation it asks for runtime permissions, asks the server
 * for a newer build, then either offers an APK update or picks between LoginActivity and a server
 * login check that can open MainActivity. Control moves through a chain of callbacks: animation
 * end, permission result, update response, then the update dialog and download, or enterApp.
 * downloadUrl, fileName and updateInformation are filled by the update response and the download
 * step, and they must be set before the file is written or installed. mProgressDialog is created
 * when a download starts, is updated by progressHandler, and is dismissed on every download
 * outcome.
 */
package com.privevia.gtkairrecharge.activity.login;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.privevia.pushcore.PriveviaPush;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.MainActivity;
import com.privevia.gtkairrecharge.base.BaseActivity;
import com.privevia.gtkairrecharge.net.api.ApiClient;
import com.privevia.gtkairrecharge.net.request.FileDownloader;
import com.privevia.gtkairrecharge.net.api.HttpCallback;
import com.privevia.gtkairrecharge.net.request.UpdateService;
import com.privevia.gtkairrecharge.constant.AppConstants;
import com.privevia.gtkairrecharge.util.CertUtil;
import com.privevia.gtkairrecharge.util.DialogUtil;
import com.privevia.gtkairrecharge.util.PreferenceUtil;
import com.privevia.gtkairrecharge.util.ToastUtil;
import com.privevia.gtkairrecharge.http.bean.UpdateBean;
import com.privevia.gtkairrecharge.http.model.BaseModel;
import com.privevia.log.LogUtil;
import com.privevia.permissionlibrary.PermissionRequester;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class SplashActivity extends BaseActivity {
    /**
     * Release notes from the update response, shown as the text of the update dialog.
     */
    private String updateInformation;

    /**
     * 版本更新弹窗
     */
    private Dialog mDialog;

    /**
     * 下载进度条
     */
    private ProgressDialog mProgressDialog;
    /**
     * Root of the splash layout; it carries the welcome animation and is filled by
     * ButterKnife.bind in onCreate.
     */
    @BindView(R.id.ll_splash)
    LinearLayout mLlSplash;

    /**
     * Holds the full URL from the update response until resetDownloadButton splits it; after that
     * it holds only the base part, without the file name.
     */
    private String downloadUrl = "";
    /**
     * Directory the APK is written to and later read from by installApk; both steps must use the
     * same path.
     */
    private String saveDir = AppConstants.DEFAULT_SAVE_DIR;
    /**
     * Last path segment of the download URL, set in resetDownloadButton; it is used as the request
     * path, as the saved file name and as the file handed to the installer.
     */
    private String fileName = "";
    /** Asked before the update check: device id (push alias), saving the update, Bluetooth scan. */
    private String[] permissions = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //应用已在运行并被带到前台时直接结束
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Returning right after finish skips the layout and animation, so no second permission
            // and update flow starts on top of the running task.
            finish();
            return;
        }

        // Hides the status bar for the splash screen; the flag is set before the content view is
        // inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // Must run after setContentView so ll_splash exists; otherwise the required-view lookup
        // throws.
        ButterKnife.bind(this);
        hideTitleBar();

        // 加载动画
        Animation mScaleAnimation = AnimationUtils.loadAnimation(this, R.anim.welcome_anim);
        // 设置动画
        mLlSplash.setAnimation(mScaleAnimation);
        // 给动画设置监听
        mScaleAnimation.setAnimationListener(new Animation.AnimationListener() {

            /**
             * 当动画执行完毕
             */
            @Override
            public void onAnimationEnd(Animation animation) {
                // The whole launch flow starts only here, so if the animation never ends, no
                // permission request or navigation happens.
                downloadCert();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        mScaleAnimation.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Receives download progress as a Map of byte counts under "total" and "done". It is built
     * with the no-argument Handler constructor while the activity is constructed, so it handles
     * messages on the main thread, where the dialog may be touched.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Map<String, Long> info = new HashMap<>();
            info = (Map<String, Long>) msg.obj;
            // Dividing by 1024 matches the KB format of the dialog: total 5,242,880 bytes gives
            // max 5120, and done 1,048,576 gives progress 1024.
            mProgressDialog.setMax((int) ((long) (info.get("total")) / 1024));
            mProgressDialog.setProgress((int) ((long) (info.get("done")) / 1024));
        }
    };

    /**
     * Requests the permissions array. A denial finishes the splash without opening any other
     * screen, and a grant moves on to the update check; nothing is downloaded here.
     */
    private void downloadCert() {
        PermissionRequester.getInstance().requestPermissions(context, new PermissionRequester.PermissionCallback() {
            @Override
            public void permissionFailure(int requestCode, String[] permissions) {
                LogUtil.androidLogI("SplashActivity", "授权失败");
                finish();
            }

            @Override
            public void permissionSuccess(int requestCode) {
                LogUtil.androidLogI("SplashActivity", "授权成功");

                // Stored in a static field of AppConstants, so the grant outlives this activity.
                AppConstants.PERMISSION_GRANTED = true;
                // The alias is bound only while PUSH_ALIAS_BOUND is false, and the flag is set
                // right after, so the same guard in the login check skips a second bind. The alias
                // is read only after the permissions are granted.
                if (PreferenceUtil.getBoolean("is_register_push",true) && AppConstants.PUSH_ENABLED && !(AppConstants.PUSH_ALIAS_BOUND)) {
                    PriveviaPush.bindAlias(CertUtil.getAlias(context));
                    AppConstants.PUSH_ALIAS_BOUND = true;
                }
                showCertDownloadSuccess();
            }
        }, permissions);
    }

    /**
     * Asks the server whether the stored alias still has a valid login. A success binds the push
     * alias if it is not yet bound and opens MainActivity, while an error response or a network
     * failure sends the user to LoginActivity; in every case the splash is finished.
     */
    private void showDefaultErrorTips() {
        String alias = CertUtil.getAlias(SplashActivity.this);

        ApiClient.getInstance().checkLogin(alias, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                if(PreferenceUtil.getBoolean("is_register_push",true) && AppConstants.PUSH_ENABLED && !AppConstants.PUSH_ALIAS_BOUND){
                    PriveviaPush.bindAlias(CertUtil.getAlias(context));
                    AppConstants.PUSH_ALIAS_BOUND = true;
                }

                Intent intent = new Intent(context, MainActivity.class);
                // CLEAR_TOP removes any activities above an existing MainActivity in the task.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(Response<BaseModel> response, String errorCode, String errorInfo) {
                startActivity(new Intent(com.privevia.gtkairrecharge.activity.login.SplashActivity.this, LoginActivity.class));
                com.privevia.gtkairrecharge.activity.login.SplashActivity.this.finish();
            }

            @Override
            public void onFailure(int i, String msg) {
                startActivity(new Intent(com.privevia.gtkairrecharge.activity.login.SplashActivity.this, LoginActivity.class));
                com.privevia.gtkairrecharge.activity.login.SplashActivity.this.finish();
            }
        });
    }

    /**
     * Asks the server for a new build. The version data is read in onError, where a non-empty
     * VERSION leads to comparing BUILD with the installed version code; a success response, an
     * empty VERSION or a network failure shows a toast and goes on to enterApp.
     */
    private void showCertDownloadSuccess() {
        UpdateService.getInstance().checkUpdate(new HttpCallback<UpdateBean>() {
            @Override
            public void onSuccess(Response<UpdateBean> response) {
                ToastUtil.showToast(context, "服务器异常");
                LogUtil.i("SplashActivity", "message:" + response.message());
                enterApp();
            }
            @Override
            public void onError(Response<UpdateBean> response, String errorCode, String errorInfo) {
                UpdateBean body = response.body();
                LogUtil.i("SplashActivity", "doOnError: " + body.toString());

                // Example: BUILD 12 against installed version code 11 opens the update dialog,
                // while BUILD 11 or lower enters the app directly.
                if (!TextUtils.isEmpty(body.getVERSION())) {
                    int build = body.getBUILD();
                    updateInformation = body.getINFORMATION();
                    // downloadUrl is set here, before the dialog, because the download step reads
                    // it and then rewrites it.
                    downloadUrl = body.getURL();

                    if (build > getVersionCode()) {
                        showUpdateDialog();
                    }else {
                        enterApp();
                    }
                }else {
                    ToastUtil.showToast(context, errorInfo);
                    enterApp();
                }
            }
            @Override
            public void onFailure(int code, String message) {
                ToastUtil.showToast(context, message);
                LogUtil.i("SplashActivity", "doOnFailure: " + message);
                enterApp();
            }
        });
    }

    /**
     * Returns the installed app's version code, or 0 if the package lookup throws; in that case
     * any positive BUILD from the server counts as newer.
     */
    private int getVersionCode() {
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = null;
        int versionCode = 0;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 1);
            versionCode = packInfo.versionCode;
        } catch (Exception e) {
            LogUtil.e("Exception", "异常信息打印：" +e.getMessage());
        }
        return versionCode;
    }

    /**
     * Starts the APK download from the update dialog. It shows the progress dialog, splits
     * downloadUrl into a base URL and a file name, and hands both to FileDownloader along with
     * progressHandler. A successful response is written to saveDir and installed; a failed
     * response, a write error or a network failure dismisses the progress dialog and finishes the
     * splash without entering the app.
     */
    public void resetDownloadButton() {
        bindTitleViews();
        // Takes the last segment after '/': for dl/app/v2.apk this gives fileName v2.apk, and
        // after the replace the base becomes dl/app/.
        fileName = downloadUrl.split("/")[downloadUrl.split("/").length - 1];
        downloadUrl = downloadUrl.replace(fileName, "").trim();
        LogUtil.i("SplashActivity", "downloadFile: " + fileName +"///" +downloadUrl );
        FileDownloader myFileLoader = new FileDownloader(progressHandler, downloadUrl);
        myFileLoader.download(fileName, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    boolean writtenToDisk = false;
                    try {
                        // An IOException while writing is logged and leaves writtenToDisk false,
                        // which takes the dismiss-and-finish branch.
                        writtenToDisk = writeResponseToFile(response);
                    } catch (IOException e) {
                        LogUtil.e("Exception", "异常信息打印：" +e.getMessage());
                    }
                    LogUtil.d("SplashActivity", "版本下载完成？" + writtenToDisk);
                    if (writtenToDisk) {
                        installApk();
                    } else {
                        mProgressDialog.dismiss();
                        finish();
                    }
                } else {
                    mProgressDialog.dismiss();
                    finish();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                mProgressDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * 显示下载进度弹窗
     */
    public void bindTitleViews() {
        // Each call makes a new dialog and stores it in mProgressDialog, which progressHandler and
        // the download callbacks use; it must exist before the first progress message arrives.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressNumberFormat("%1d KB/%2d KB");
        mProgressDialog.setTitle("下载");
        mProgressDialog.setMessage("正在下载，请稍后...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Not cancelable, so only the download callbacks close it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    /**
     * Copies the response body to saveDir/fileName in 2048-byte chunks, creating the directory if
     * it is missing and replacing any existing file. It returns true only after the whole stream
     * has been copied and flushed. Any IOException during the copy reaches the caller after both
     * streams are closed, and errors while closing are ignored.
     */
    public Boolean writeResponseToFile(Response<ResponseBody> response) throws IOException {
        File futureStudioIconFile;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;

        try {
            byte[] fileReader = new byte[2048];

            inputStream = response.body().byteStream();
            File dirFile = new File(saveDir);
            if(!dirFile.exists()) {
                // If mkdirs fails, opening the output file below throws, and the caller treats
                // that as a failed write.
                dirFile.mkdirs();
            }

            futureStudioIconFile = new File(saveDir, fileName);
            outputStream = new FileOutputStream(futureStudioIconFile);

            int read;
            // read returns -1 at the end of the stream; writing only the bytes read keeps a short
            // last chunk from adding leftover buffer data.
            while ((read = inputStream.read(fileReader)) != -1) {
                outputStream.write(fileReader, 0, read);
            }
            outputStream.flush();

            return true;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // 关闭失败时忽略
                }
            }

            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    // 关闭失败时忽略
                }
            }
        }
    }

    /**
     * Shows the release notes from updateInformation with one button that starts the download;
     * touches outside the dialog do not close it.
     */
    private void showUpdateDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_version_checked, null);
        mDialog = DialogUtil.createDialog(this, dialogView);
        mDialog.setCanceledOnTouchOutside(false);

        TextView tvVersionInformation = (TextView) dialogView.findViewById(R.id.tv_version_information);
        tvVersionInformation.setText(updateInformation);

        Button btnUpdateImmediately = dialogView.findViewById(R.id.btn_update_immediately);
        btnUpdateImmediately.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetDownloadButton();
            }
        });
        mDialog.show();
    }

    //安装下载的版本
    private void installApk() {
        // Dismisses the progress dialog, then asks the system installer to open the saved APK
        // through ACTION_VIEW with the APK MIME type.
        mProgressDialog.dismiss();
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判断版本大于等于7.0
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(context, "com.privevia.gtkairrecharge.fileProvider", new File(saveDir, fileName));
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(new File(saveDir, fileName)), "application/vnd.android.package-archive");
        }
        startActivity(intent);
        // The splash finishes once it hands off to the installer, so this path never goes on to
        // the login screens.
        finish();
    }

    //是否需要跳转登录页面
    private void enterApp() {
        // The clean_data_ flag for each user key defaults to true, so the first launch for a key
        // clears all stored preferences once and then stores false; later launches skip the clear.
        if (PreferenceUtil.getBoolean("clean_data_" + CertUtil.getUserKey(context), true)) {
            SharedPreferences.Editor preferences = PreferenceUtil.getPreferences().edit();
            preferences.clear();
            // commit writes the clear synchronously before the flag is stored, so the clear cannot
            // wipe the flag just written.
            preferences.commit();
            PreferenceUtil.putBoolean("clean_data_" + CertUtil.getUserKey(context), false);
        }

        // If "x3" is false or was never set, the user goes to LoginActivity; only when it is true
        // does the server login check run.
        if(!(PreferenceUtil.getBoolean("x3",false))){
            Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        }else {
            showDefaultErrorTips();
        }
    }
}
