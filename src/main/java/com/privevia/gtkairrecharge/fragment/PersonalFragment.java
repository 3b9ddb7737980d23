/*
 * Runs the personal menu screen. It shows the installed version name, toggles a new-version badge
 * from a flag in AppPrefs, and opens the feedback, protocol and phone-model screens through the
 * host activity. The update check sends a request with this fragment as the callback. onSuccess
 * then parses a Version, compares its build with the installed version code, records the result in
 * AppPrefs and may offer a dialog that leads to downloadApk. hostActivity is set in onAttach, so
 * the host must be a BaseSubActivity, while the update paths also cast the activity to
 * MainActivity.
 */
package com.privevia.gtkairrecharge.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.FeedbackActivity;
import com.privevia.gtkairrecharge.activity.MainActivity;
import com.privevia.gtkairrecharge.activity.PhoneModelActivity;
import com.privevia.gtkairrecharge.activity.ProtocolActivity;
import com.privevia.gtkairrecharge.activity.base.BaseSubActivity;
import com.privevia.gtkairrecharge.bean.Version;
import com.privevia.gtkairrecharge.callback.HttpCallback;
import com.privevia.gtkairrecharge.http.OkHttpManager;
import com.privevia.gtkairrecharge.http.base.okhttp.OkHttpRequest;
import com.privevia.gtkairrecharge.util.AppPrefs;
import com.privevia.gtkairrecharge.util.DialogUtils;
import com.privevia.gtkairrecharge.util.ToastUtil;

import java.io.File;
import java.io.IOException;

public class PersonalFragment extends BaseFragment implements HttpCallback {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_personal, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection has to happen before refreshVersionName, which writes into mTvVersionName.
        ButterKnife.inject(this, view);

        refreshVersionName();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The badge is refreshed whenever the tab becomes visible, so a result stored by an
        // earlier update check shows up here.
        if (isVisibleToUser){
            if(AppPrefs.isLastVersion()){
                mIvNewVersion.setVisibility(View.GONE);
            } else {
                mIvNewVersion.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = (BaseSubActivity) activity;
    }

    private void refreshVersionName() {
        mTvVersionName.setText(getVersionName());
    }

    @InjectView(R.id.tv_version_name)
    TextView mTvVersionName;
    @InjectView(R.id.iv_new_version)
    ImageView mIvNewVersion;

    /**宿主Activity*/
    BaseSubActivity hostActivity;

    @OnClick(R.id.ll_response)
    public void openFeedbackActivity(){
        hostActivity.openActivity(FeedbackActivity.class);
    }
    /**跳转到用户协议*/
    @OnClick(R.id.ll_protocol)
    public void openProtocol(){
        Bundle bundle = new Bundle();
        bundle.putString("title","用户协议");
        // This is the path of the agreement page, handed to ProtocolActivity along with its title.
        bundle.putString("file_path", "web/protocol.html");
        hostActivity.openActivity(ProtocolActivity.class,bundle);
    }

    @OnClick(R.id.ll_update)
    public void checkForUpdates(){
        // When MainActivity.initTitleBar() returns true, the user is told an update task is
        // running and no request is sent.
        if(((MainActivity)getActivity()).initTitleBar()){
            ToastUtil.show(getActivity(),"更新任务正在执行");
        }else {
            showMessage(getString(R.string.tv_loading_message));
            OkHttpRequest request = new OkHttpRequest("http://203.0.113.10:8020/arsapp-jx/update/client/android-client/latest");
            OkHttpManager.postOnActivity(hostActivity, request, this);
        }
    }

    @OnClick(R.id.ll_connect_us)
    public void connectUs(){
        AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
        builder.setTitle(R.string.connect_us).setMessage(R.string.connect_phone);
        // The negative button has no listener and only closes the dialog.
        builder.setPositiveButton(R.string.call_phone, new CallPhoneListener(this)).setNegativeButton(R.string.btn_cancel, null)
                .setNeutralButton(R.string.copy, new PersonalCopyPhoneDialogListener(this));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @OnClick(R.id.ll_phone_model)
    public void showPhoneModel(){
        hostActivity.openActivity(PhoneModelActivity.class);
    }

    /**
     * 获取版本号
     * @return 当前应用的版本号
     */
    public int getVersionCode() {
        // Returns 0 when the package lookup fails, so any positive build on the server then counts
        // as newer.
        int versionCode = 0 ;
        try {
            PackageInfo packageInfo=hostActivity.getPackageManager().getPackageInfo(hostActivity.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionCode;
    }

    /**
     * 获取版本名称
     */
    public String getVersionName() {
        // Falls back to an empty string on failure, which leaves the label blank.
        String versionName = "" ;
        try {
            PackageInfo packageInfo=getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    /**
     * 显示有新版本的更新对话框
     * @param newVersion 最新版本
     */
    private void showNewVersionDialog(Version newVersion){
        // Uses the server's release notes when present, otherwise the default new-version text.
        String updateMsg = !TextUtils.isEmpty(newVersion.getInformation()) ? newVersion
                .getInformation() : getString(R.string.new_version_msg);
        Dialog noticeDialog = DialogUtils.createConfirmCancelDialog(getActivity(), getString(R.string.find_new_version),
                updateMsg, new PersonalVersionDialogListener(this,newVersion));
        // Touching outside the dialog does not dismiss it.
        noticeDialog.setCanceledOnTouchOutside(false);
        noticeDialog.show();
    }

    /**
     * 下载Apk安装文件
     */
    final void downloadApk(Version version) {
        String sdCardRoot;
        String sdCardState = Environment.getExternalStorageState();
        // Without mounted external storage, the download is refused with a toast.
        boolean sdCardExist = sdCardState.equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdCardRoot = Environment.getExternalStorageDirectory().getPath();
        } else {
            ToastUtil.show(getActivity(),getString(R.string.sdk_card_error));
            return;
        }

        StringBuilder dirBuilder = new StringBuilder(sdCardRoot);
        dirBuilder.append("/privevia/Download/APK/");
        StringBuilder fileName = new StringBuilder(dirBuilder);
        fileName.append(version.getVersion()).append(".apk");
        // The version string becomes part of the file name, so canonical paths are compared to
        // keep the result inside the APK folder. A version such as "../../x" would resolve outside
        // it and is rejected.
        if (!isInsideFolder(new File(dirBuilder.toString()), new File(fileName.toString()))) {
            ToastUtil.show(getActivity(),getString(R.string.error_format));
            return;
        }
        String url = version.getUrl();
        // Applies the same running-task guard as checkForUpdates; otherwise MainActivity receives
        // the target file path and the server's download URL.
        if(((MainActivity)getActivity()).initTitleBar()){
            ToastUtil.show(getActivity(),"更新任务正在执行");
        }else {
            ((MainActivity)getActivity()).downloadApk(fileName.toString(),url);
        }
    }

    private static boolean isInsideFolder(File folder, File file) {
        try {
            // The trailing separator stops a sibling such as ".../APK2/a.apk" from matching the
            // prefix ".../APK". An IOException while resolving the paths counts as outside.
            String folderPath = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(folderPath);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onSuccess(int requestCode, int statusCode, String response, com.f.a.ao okHttpResponse) {
        dismissLoading();
        Version version;
        Gson gson = new Gson();
        try{
            // Malformed JSON shows a format error and leaves the stored flag untouched.
            version =gson.fromJson(response,Version.class);
        } catch (JsonParseException e){
            e.printStackTrace();
            ToastUtil.show(getActivity(),getString(R.string.error_format));
            return;
        }
        // For example, server build 12 against installed code 11 shows the dialog and stores
        // false. A build of 11, or a null result, stores true and reports the latest version.
        if (version != null && version.getBuild() > getVersionCode()) {
            showNewVersionDialog(version);
            AppPrefs.setLastVersion(false);
        } else {
            ToastUtil.show(hostActivity,getString(R.string.latest_version));
            AppPrefs.setLastVersion(true);
        }
    }

    @Override
    public void onHttpError(int requestCode, int statusCode, String response, com.f.a.ao okHttpResponse) {
        dismissLoading();
        // HTTP errors show the response body itself as the toast text.
        ToastUtil.show(hostActivity, response);
    }

    @Override
    public void onFailure(int requestCode, String errMsg, com.f.a.ai okHttpRequest, IOException e) {
        // Transport failures show the error message supplied by the HTTP layer.
        dismissLoading();
        ToastUtil.show(hostActivity, errMsg);
    }
}
