/*
 * Runs the software-information screen: it shows the app's version name, copies fixed contact
 * strings to the clipboard, offers to call the support number, and opens the user agreement in
 * WebViewActivity. onCreate must bind views with ButterKnife before mTvCurrentVersion is used, and
 * it fetches the clipboard service that the click handler relies on. A tap on the phone text goes
 * through showCallDialog and then callPhone. callPhone checks the SIM state with isHaveSimCard,
 * resolves an ACTION_CALL intent, and asks for CALL_PHONE before starting the call.
 */
package com.privevia.gtkairrecharge.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.base.BaseActivity;
import com.privevia.gtkairrecharge.util.AppUtil;
import com.privevia.gtkairrecharge.util.ToastUtil;
import com.privevia.permissionlibrary.PermissionRequester;

/**
 * 软件信息页面
 */

public class SoftwareInfoActivity extends BaseActivity {
    @BindView(R.id.tv_current_version)
    TextView mTvCurrentVersion;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    /**
     * Holds the last clip copied. Each copy case in onViewClicked replaces it before setting it as
     * the primary clip.
     */
    private ClipData clipData;
    /**
     * Fetched once in onCreate and reused by every copy case in onViewClicked.
     */
    private ClipboardManager clipboardManager;

    /**
     * Dials right away with ACTION_CALL, once the CALL_PHONE permission is held or granted at the
     * prompt. With no SIM it only shows a toast.
     */
    private void callPhone(String phone) {
        if (isHaveSimCard()) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            // For example, a phone value of 400 gives the data tel:400. The text is used as given,
            // after the trim in onViewClicked.
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            // If no installed app can handle ACTION_CALL, the method does nothing: there is no
            // permission prompt and no message.
            if (intent.resolveActivity(getPackageManager()) != null) {
                // startActivity runs only from permissionSuccess. On refusal, permissionFailure
                // does nothing and no call is placed.
                PermissionRequester.getInstance().requestPermissions(context, new PermissionRequester.PermissionCallback() {
                    @Override
                    public void permissionSuccess(int requestCode) {
                        startActivity(intent);
                    }

                    @Override
                    public void permissionFailure(int requestCode, String[] permissions) {
                    }
                }, Manifest.permission.CALL_PHONE);
            }
        } else {
            ToastUtil.showToast(context, "没有SIM卡");
        }
    }

    /**
     * Asks the user to confirm before dialing. Only the positive button reaches callPhone, and
     * both buttons dismiss the dialog first.
     */
    private void showCallDialog(final String phone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("是否拨打客服电话？");
        builder.setTitle("拨打客服电话");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                callPhone(phone);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void bindTitleViews() {
        setTitleText(getString(R.string.title_soft_information));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_software_info);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        ButterKnife.bind(this);
        bindTitleViews();
        //剪贴板
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        mTvCurrentVersion.setText(AppUtil.getVersionName(this));
    }

    /**
     * One handler serves four views, told apart by id. Three of them copy a fixed string, labelled
     * text, to the clipboard and show a toast; tv_phone passes its trimmed displayed number to the
     * call dialog.
     */
    @OnClick({R.id.tv_qq_number, R.id.tv_phone, R.id.tv_wei_gongzhong, R.id.tv_wei_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_qq_number:
                clipData = ClipData.newPlainText("text", "123456789");
                clipboardManager.setPrimaryClip(clipData);
                ToastUtil.showToast(context, "已经复制到剪贴板");
                break;
            case R.id.tv_phone:
                // Trimming removes spaces around the displayed number so that they do not end up
                // in the tel: URI.
                showCallDialog(mTvPhone.getText().toString().trim());
                break;
            case R.id.tv_wei_gongzhong:
                clipData = ClipData.newPlainText("text", "示例服务号");
                clipboardManager.setPrimaryClip(clipData);
                ToastUtil.showToast(context, "已经复制到剪贴板");
                break;
            case R.id.tv_wei_phone:
                clipData = ClipData.newPlainText("text", "13000000000");
                clipboardManager.setPrimaryClip(clipData);
                ToastUtil.showToast(context, "已经复制到剪贴板");
                break;
        }
    }

    @OnClick(R.id.ll_check_version)
    public void checkVersion() {
        // 无操作
    }
    @OnClick(R.id.ll_user_protocol)
    public void openUserProtocol() {
        // Hands the page address under the key url and the header text under the key title to
        // WebViewActivity through navigateTo.
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://app.example/website/user_agreement.html");
        bundle.putString("title", getString(R.string.title_user_protocol));
        navigateTo(WebViewActivity.class, bundle);
    }

    /**
     * 用来判断当前手机是否有SIM卡
     *
     * @return true 代表有SIM卡，false代表无SIM卡
     * TelephonyManager.SIM_STATE_ABSENT 表示无卡  1
     * TelephonyManager.SIM_STATE_UNKNOWN 表示未知状态  0
     */
    public boolean isHaveSimCard() {
        boolean result = true;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        //SIM_STATE_ABSENT:无卡
        //SIM_STATE_UNKNOWN:未知
        final int simState = telephonyManager.getSimState();
        // Only ABSENT and UNKNOWN count as no card. Any other state, such as a PIN-locked or
        // not-ready SIM, returns true, so callPhone still goes ahead in those cases.
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
            case TelephonyManager.SIM_STATE_UNKNOWN:
                result = false;// 无卡
                break;
            default:
                result = true;
        }
        return result;
    }

}
