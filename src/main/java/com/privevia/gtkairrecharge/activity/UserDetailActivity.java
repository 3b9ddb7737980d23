/*
 * Shows the signed-in user's mobile number and round avatar, and lets the user change the avatar,
 * open password reset, log out, or share a zip of the app's logs. onCreate sets the title, then
 * fills the header from the launching intent's userName and userPhoto extras, falling back to a
 * getUserInfo request when either is empty. An avatar change runs gallery pick, onActivityResult,
 * getPathFromUri, resizeAvatar, saveAvatar and uploadAvatar in that order, each step handing its
 * result to the next. Logout clears two stored preference values and restarts LoginActivity in a
 * fresh task.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.githang.statusbar.StatusBarCompat;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.login.LoginActivity;
import com.privevia.gtkairrecharge.activity.login.ResetPasswordActivity;
import com.privevia.gtkairrecharge.base.BaseActivity;
import com.privevia.gtkairrecharge.constant.AppConstant;
import com.privevia.gtkairrecharge.net.api.HttpCallback;
import com.privevia.gtkairrecharge.net.api.ApiClient;
import com.privevia.gtkairrecharge.util.FileUtil;
import com.privevia.gtkairrecharge.util.PreferenceUtil;
import com.privevia.gtkairrecharge.util.ToastUtil;
import com.privevia.gtkairrecharge.http.bean.UpdatePortrait;
import com.privevia.gtkairrecharge.http.bean.User;
import com.privevia.gtkairrecharge.http.model.BaseModel;
import com.privevia.gtkairrecharge.view.LoadingDialog;
import com.privevia.log.LogUtil;
import com.privevia.rechargesdk.utils.ThreadPoolUtil;
import com.privevia.rechargesdk.utils.ThreadUtil;
import com.kongzue.dialog.v3.TipDialog;

import network.HttpResponse;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 用户详情
 */
public class UserDetailActivity extends BaseActivity {

    @BindView(R.id.tv_user_name) TextView mTvUserName;
    @BindView(R.id.iv_next) ImageView mIvNext;
    @BindView(R.id.iv_user) ImageView mIvUser;
    @BindView(R.id.rl_change_password) RelativeLayout mRlChangePassword;
    @BindView(R.id.rl_exit) RelativeLayout mRlExit;
    @BindView(R.id.btn_share_log) Button btnShareLog;

    /**
     * Mobile number shown in the header, taken from the intent extra or from the user-info
     * response.
     */
    private String userName;
    /**
     * Avatar URL from the intent extra; it is only used when the name extra is also non-empty.
     */
    private String userPhoto;
    /**
     * Dialog shown while a picked image is scaled; created by showLoadingDialog and dismissed in
     * onPostExecute and in onPause.
     */
    private LoadingDialog loadingDialog;

    /**
     * Requests the user info and shows its mobile phone as the name; the avatar is loaded only
     * when the photo URL is non-empty, so mIvUser keeps its current image otherwise. Response
     * errors and failures are ignored, leaving the header as it was.
     */
    private void showDefaultErrorTips() {
        ApiClient.getInstance().getUserInfo(new HttpCallback<User>() {
            @Override
            public void onSuccess(HttpResponse<User> response) {

                String photo = response.getBody().getObject().getPhoto();
                userName = response.getBody().getObject().getMobilephone();
                mTvUserName.setText(userName);
                if (!TextUtils.isEmpty(photo)) {
                    // Shows the default avatar while loading and on error, caches on disk, and
                    // crops the image to a circle.
                    Glide.with(context)
                            .load(photo)
                            .placeholder(R.drawable.me_pic_avatar)
                            .error(R.drawable.me_pic_avatar)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(mIvUser);
                }
            }

            @Override
            public void onResponseError(HttpResponse<User> response, String errcode, String message) {
            }

            @Override
            public void onFailure(int errcode, String message) {

            }
        });
    }

    /**
     * Uses the name and photo from the launching intent only when both are non-empty; if either is
     * missing, it falls back to a network lookup, so the header is filled by exactly one of the
     * two paths.
     */
    private void showCertDownloadSuccess() {

        userName = getIntent().getStringExtra("userName");
        userPhoto = getIntent().getStringExtra("userPhoto");
        if(!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userPhoto)) {
            mTvUserName.setText(userName);
            Glide.with(context)
                    .load(userPhoto)
                    .placeholder(R.drawable.me_pic_avatar)
                    .error(R.drawable.me_pic_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(mIvUser);
        } else {
            showDefaultErrorTips();
        }
    }

    /**
     * Only sets the screen title.
     */
    private void downloadCert() {
        setTitleText(getString(R.string.title_user_detail));
    }

    /**
     * 注销登录
     */
    private void logout() {
        // The wait dialog is dismissed on every callback branch; only success moves to the login
        // screen, while errors keep the user here and show the returned message.
        showWaitDialog("正在退出...");
        ApiClient.getInstance().logout(new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(HttpResponse<BaseModel> response) {
                dismissTipDialog();
                jumpToLogin();
            }

            @Override
            public void onResponseError(HttpResponse<BaseModel> response, String errcode, String message) {
                dismissTipDialog();
                ToastUtil.showMessage(context, message);
            }

            @Override
            public void onFailure(int errcode, String message) {
                dismissTipDialog();
                ToastUtil.showMessage(context, message);
            }
        });
    }

    /**
     * 清除用户登录信息
     */
    private void jumpToLogin() {
        // Overwrites both stored values with empty strings before the login screen starts.
        PreferenceUtil.putString("x5", "");
        PreferenceUtil.putString("x6", "");

        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity of the current task, including
        // this one, so Back from login cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void pickImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Request code 1 is what onActivityResult matches to send the chosen image on to resizing.
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.rl_exit) public void exitApp() {
        // Asks for confirmation first; both buttons dismiss the dialog, and only the confirm
        // button calls logout.
        showTipDialog("确定退出？", "取消", "确定", v -> dismissProgressDialog(), v -> {
            dismissProgressDialog();
            logout();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes on requestCode alone; resultCode is not checked, and each branch does nothing
        // when data is null.
        switch (requestCode) {
            case 1: // 相册
                if (data != null) {
                    // The returned content URI is turned into a file path, which resizeAvatar
                    // decodes from disk.
                    Uri uri = data.getData();
                    String path = getPathFromUri(uri);
                    resizeAvatar(path);
                }
                break;
            // Codes 3 and 2 carry a Bitmap in the "data" extra and go straight to saveAvatar
            // without resizing.
            case 3:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        Object image = bundle.get("data");
                        Bitmap bitmap = (Bitmap) image;
                        saveAvatar(bitmap); // 保存头像到本地
                    }
                }
                break;
            case 2:
                if (data != null) {
                    Bitmap bitmap = data.getParcelableExtra("data");
                    saveAvatar(bitmap); // 保存头像到本地
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // Views must be bound before downloadCert and showCertDownloadSuccess write to them.
        ButterKnife.bind(this);

        downloadCert();
        showCertDownloadSuccess();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check covers pausing before any avatar was picked, when no loading dialog
        // exists yet.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.rl_change_password) public void openChangePassword() {
        navigateTo(ResetPasswordActivity.class);
    }

    @OnClick(R.id.iv_user) public void setUserImage() {
        pickImageFromGallery();
    }
    @OnClick(R.id.btn_share_log) public void shareLog(){
        // Zips all app log files on a worker, then offers the zip through the system share
        // chooser; a null zip shows a failure toast instead.
        showWaitDialog("压缩文件中...");
        ThreadUtil.execute(()->{
            File zip = LogUtil.getAppAllLogFileZip(this);
            if (zip != null) {
                ThreadPoolUtil.getExecutor().execute(() -> {
                    try {
                        dismissTipDialog();
                        TipDialog.dismiss();
                        Uri uri;
                        // On API 23 and later the file is exposed as a content URI through the
                        // app's FileProvider authority; earlier versions pass a plain file URI.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            uri = FileProvider.getUriForFile(context, "com.privevia.gtkairrecharge.fileProvider", zip);
                        }else {
                            uri = Uri.fromFile(zip);
                        }
                        if (uri != null) {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Lets the receiving app read the content URI without holding storage
                            // permission itself.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.putExtra(Intent.EXTRA_STREAM, uri);
                            // Wildcard MIME type so any app that accepts a stream can appear in
                            // the chooser.
                            intent.setType("*/*");
                            startActivity(Intent.createChooser(intent, "分享"));
                        } else {
                            ToastUtil.showToast(context, "获取文件失败!");
                        }
                    } catch (Exception e) {
                        // Any exception while building or launching the share is only logged.
                        LogUtil.i("分享日志：错误信息:" + e.getMessage());
                    }
                });
            } else {
                ThreadPoolUtil.getExecutor().execute(() -> {
                    dismissTipDialog();
                    ToastUtil.showToast(context, "获取文件失败!");
                });
            }
        });
    }

    /**
     * 将所选图片缩成 250x250 后保存并上传
     */
    private void resizeAvatar(String imagePath) {
        // Back is consumed by this dialog, so the user waits for decoding to finish.
        showLoadingDialog("设置头像中");
        new AsyncTask<String, Void, Bitmap>() {

            @Override protected Bitmap doInBackground(String... params) {
                // decodeFile returns null for an unreadable or null path, and extractThumbnail
                // then returns null, which onPostExecute reports as failure. The thumbnail is
                // scaled and center-cropped to exactly 250x250: a 1000x500 source becomes the
                // middle 500x500 region scaled down.
                Bitmap bitmap = BitmapFactory.decodeFile(params[0]);
                return ThumbnailUtils.extractThumbnail(bitmap, 250, 250);
            }

            @Override protected void onPostExecute(Bitmap bitmap) {
                // Dismissed before saveAvatar, which shows its own wait dialog for the upload.
                loadingDialog.dismiss();
                if (bitmap != null) {
                    saveAvatar(bitmap);
                } else {
                    ToastUtil.showMessage(UserDetailActivity.this.context, "设置头像失败, 请重新设置");
                }
            }
        }.execute(imagePath);
    }

    /**
     * Replaces loadingDialog with a new instance; outside touches do not close it, and onKey
     * returns true for Back, consuming it, so only code dismisses the dialog.
     */
    private void showLoadingDialog(String msg) {
        loadingDialog = new LoadingDialog(context, msg);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        loadingDialog.show();
    }

    /**
     * Resolves a picked image URI to a filesystem path; returns null when the scheme is neither
     * file nor content, when the query gives no cursor or no row, or when the DATA column is
     * absent.
     */
    public String getPathFromUri(Uri uri) {
        String path = null;
        String scheme = uri.getScheme();
        // A URI with no scheme is treated as a bare path.
        if (scheme == null) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[] { MediaStore.Images.ImageColumns.DATA }, null,
                    null, null);

            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                // Closed for every non-null cursor, whether or not a row was found.
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Writes the bitmap to a fixed file name, so each new avatar overwrites the previous one, then
     * uploads that file. The upload path is built by plain concatenation, so it names the saved
     * file only if FILE_PATH ends with a separator.
     */
    private void saveAvatar(Bitmap bitmap) {
        try {
            FileUtil.saveBitmap(AppConstant.FILE_PATH, "ivicon.jpg", bitmap);
            uploadAvatar(AppConstant.FILE_PATH + "ivicon.jpg", bitmap);
        } catch (IOException e) {
            // A failed save stops the flow before any upload is attempted.
            LogUtil.e("Exception", "异常信息打印：" + e.getMessage());
            ToastUtil.showMessage(UserDetailActivity.this.context, "设置头像失败, 请重新设置");
        }
    }

    /**
     * 上传图片
     */
    private void uploadAvatar(String path, Bitmap bitmap) {

        File file = new File(path);
        // The whole saved file is sent as the part body under form field "photo" with its file
        // name.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        MultipartBody.Part formPart = MultipartBody.Part.createFormData("photo", file.getName(), fileBody);

        showWaitDialog("正在上传头像...");
        ApiClient.getInstance().uploadPortrait(formPart, new HttpCallback<UpdatePortrait>() {
            @Override
            public void onSuccess(HttpResponse<UpdatePortrait> response) {
                // On success the avatar is reloaded from the returned URL; an empty URL leaves the
                // current image in place but still dismisses the dialog.
                String picUrl = response.getBody().getPicUrl();

                if (!TextUtils.isEmpty(picUrl)) {
                    Glide.with(context)
                            .load(picUrl)
                            .placeholder(R.drawable.me_pic_avatar)
                            .error(R.drawable.me_pic_avatar)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(mIvUser);
                }
                dismissTipDialog();
            }

            @Override
            public void onResponseError(HttpResponse<UpdatePortrait> response, String errcode, String message) {
                // Both error paths dismiss the wait dialog and show the server or network message.
                dismissTipDialog();
                ToastUtil.showMessage(UserDetailActivity.this, message);
            }

            @Override
            public void onFailure(int errcode, String message) {
                dismissTipDialog();
                ToastUtil.showMessage(UserDetailActivity.this, message);
            }
        });
    }
}
