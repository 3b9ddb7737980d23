/*
 * Wraps one shared security-library object to build certificate requests, import certificates,
 * sign data and read certificate details, and it drives the certificate download or update flow on
 * top of those calls. verifyIdentity sends a user-info query whose CertQueryCallback posts
 * ShowDialogTask, which calls startCertUpdate and showUpdateDialog. The dialog's
 * UpdateClickListener schedules CertDownloadTask, which calls downloadCert, and DownloadCallback
 * then imports the returned certificate. init must run before any wrapper, because each wrapper
 * dereferences the security field. Each library call is checked through getLastError right after
 * it, so nothing may run between the two.
 */
package com.privevia.gtkairrecharge.cert;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.infosec.mobile.android.InfosecAndroidSecurity;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.base.BaseSubActivity;
import com.privevia.gtkairrecharge.bean.CardUserInfo;
import com.privevia.gtkairrecharge.http.OkHttpManager;
import com.privevia.gtkairrecharge.http.base.okhttp.OkHttpRequest;
import com.privevia.gtkairrecharge.util.AppPrefs;
import com.privevia.gtkairrecharge.util.DateUtil;
import com.privevia.gtkairrecharge.util.DeviceInfo;
import com.privevia.gtkairrecharge.util.DialogUtils;
import com.privevia.gtkairrecharge.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 证书管理类
 * 负责证书的创建、导入、校验等功能
 */
public class CertManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built object.
     */
    private static volatile CertManager instance;
    /**
     * Null until init runs; it is shared by every static helper through the singleton.
     */
    private InfosecAndroidSecurity security;

    private CertManager() {
    }

    /**
     * The outer check skips the lock once the instance exists, and the inner check stops two
     * threads that both saw null from each creating one.
     */
    public static CertManager getInstance() {
        if (instance == null) {
            synchronized (CertManager.class) {
                if (instance == null) {
                    instance = new CertManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化证书管理器
     */
    public void init(Context context) {
        // Replaces any earlier security object for every caller, since the instance is shared.
        security = new InfosecAndroidSecurity(context);
    }

    /**
     * 生成 p10 证书请求
     */
    public static String createCsr(String dn, String pwd) {
        // The return value alone does not say whether the call succeeded; callers read
        // getLastError straight after, as downloadCert does.
        return getInstance().createP10(dn, pwd);
    }

    /**
     * 获取最后的错误信息
     */
    public static String getLastError() {
        // Reports the error code of the most recent library call; this code treats "00000000" as
        // success.
        return getInstance().getLastErrorNum();
    }

    /**
     * 导入证书
     */
    public static String importCertificate(String cert, String pwd) {
        return getInstance().importCert(cert, pwd);
    }

    /**
     * The index goes straight to the library; isCertValid passes 4 and parses the result as the
     * certificate's end date.
     */
    public static String getSignerCert(int index) {
        return getInstance().getSignerCertInfo(index);
    }

    /**
     * 判断证书是否过期
     */
    public static boolean isCertValid() {
        // Stays false unless the user qualifies, the read succeeds and the date parses and lies in
        // the future.
        boolean flag = false;
        //只有老卡用户和新卡绑定的用户才检查证书
        String cardNo = AppPrefs.getPreferenceValue("");//卡号
        String userId = AppPrefs.getPreferenceValue("bind_card_dn");//绑定的卡号
        // Old user: no bound id, a stored card number, and hasCert set.
        boolean flagOldUser = TextUtils.isEmpty(userId)
                && !TextUtils.isEmpty(cardNo)
                && AppPrefs.hasCert();  //老用户，未绑定卡
        // Bound user: the bound id equals the stored card number and hasCert is set; the emptiness
        // check runs first so equals is never called on an empty id.
        boolean flagNew = !TextUtils.isEmpty(userId) && userId.equals(cardNo) && AppPrefs.hasCert();//新卡绑定用户
        if (flagOldUser || flagNew) {
            // The error code must be read immediately after this call, because getLastError
            // reflects only the latest library call.
            String endDate = getSignerCert(4);//获取证书有效期
            String errorNum = getLastError();
            if (errorNum.equals("00000000")) {
                // If the text does not match FORMAT_DATETIME and parsing yields null, the result
                // stays false.
                Date certEndDate = DateUtil.parseDate(endDate, DateUtil.FORMAT_DATETIME);
                if (certEndDate != null) {
                    Date now = new Date();
                    // Strictly before, so at the exact end instant the certificate already counts
                    // as invalid.
                    boolean before = now.before(certEndDate); //判断当前时间是否在证书有效期之内.
                    flag = before;
                }
            }
        }
        return flag;
    }

    /**
     * The cast requires a BaseSubActivity; the loading dialog shown here is dismissed on every
     * path of CertQueryCallback.
     */
    public static void verifyIdentity(Context context, String cardNo) {
        ((BaseSubActivity) context).showLoadingDialogProgress("正在校验身份,请稍后...");
        String userIdCard;
        // A 20-character number keeps only its last 16 characters, for example
        // "12345678901234567890" becomes "5678901234567890"; numbers of any other length are sent
        // unchanged.
        if (cardNo.length() == 20) {
            userIdCard = cardNo.substring(4, 20);//卡号截取校验身份证
        } else {
            userIdCard = cardNo;
        }
        String url = "https://203.0.113.10:8446/arsapp-jx/certificate/userInfo"; //https连接
        Map<String, String> params = new HashMap<>();
        params.put("cardNo", userIdCard);
        OkHttpRequest request = new OkHttpRequest(url, "GET", params);
        // The response is handled by CertQueryCallback, using request id 0.
        OkHttpManager.post(request, 0, new CertQueryCallback(context));
    }

    /**
     * 启动证书更新流程
     *
     * @param context     上下文
     * @param cardUseinfo 用户信息
     */
    public static void startCertUpdate(Context context, CardUserInfo cardUseinfo) {
        // Reached from ShowDialogTask on the UI thread, because the method builds and shows views.
        getInstance().showUpdateDialog(context, cardUseinfo);
    }

    public static String signData(String src, String pwd) {
        return getInstance().attachedSign(src, pwd);
    }

    public String createP10(String dn, String pwd) {
        return security.CreateP10(dn, "", "2048", pwd);
    }

    public String getLastErrorNum() {
        return security.getLastErrnum;
    }

    public String importCert(String cert, String pwd) {
        return security.ImportCert(cert, pwd);
    }

    public String attachedSign(String message, String pwd) {
        // getBytes uses the platform default charset, so the signed bytes depend on that encoding.
        return security.AttachedSign(message.getBytes(), pwd);
    }

    public String getSignerCertInfo(int key) {
        return security.GetSignerCertInfo(key);
    }

    public void showUpdateDialog(final Context context, final CardUserInfo carInfo) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_ca_download_, null);
        final Dialog dialog = DialogUtils.createViewDialog(context, inflate);
        // Touching outside does not close the dialog, so it stays up until the download path
        // dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        final Button btnDownTop = (Button) inflate.findViewById(R.id.btn_down_load);
        final TextView tvDialogMsg = (TextView) inflate.findViewById(R.id.tv_dialog_msg);
        final TextView tvDilogLabel = (TextView) inflate.findViewById(R.id.tv_dialog_title);
        final ProgressBar progressBar = (ProgressBar) inflate.findViewById(R.id.progressBar);
        LinearLayout llDownloadingCa = (LinearLayout) inflate.findViewById(R.id.ll_downloading_ca);
        // The progress section stays hidden until the button is clicked.
        llDownloadingCa.setVisibility(View.GONE);
        final String userId = AppPrefs.getPreferenceValue("bind_card_dn");
        String cardNo = AppPrefs.getPreferenceValue("");
        // Unlike isCertValid, these flags do not check hasCert, so a bound or old user sees the
        // update wording even when no certificate is stored.
        boolean flagNew = !userId.isEmpty() && userId.equals(cardNo);//已绑定的卡
        boolean flagOldUser = userId.isEmpty() && !cardNo.isEmpty();//老用户，未绑定的卡走证书校验和下载
        // When false, the dialog keeps the layout's own text.
        final boolean showUpdate = flagNew || flagOldUser;
        if (showUpdate) {
            tvDialogMsg.setText(R.string.update_ca_tip);
            btnDownTop.setText(R.string.update_ca);
            tvDilogLabel.setText(R.string.update_ca);
        }
        // The listener receives the views it must switch into the progress state, and the dialog
        // to hand on to the download.
        btnDownTop.setOnClickListener(new UpdateClickListener(this, llDownloadingCa, showUpdate, tvDialogMsg, progressBar, btnDownTop, context, carInfo, dialog));
        dialog.show();
    }

    /**
     * Runs on the main thread from CertDownloadTask; the dialog passed in stays open until
     * DownloadCallback or the failure branch below closes it.
     */
    public void downloadCert(final Context context, final CardUserInfo cardInfo, final Dialog dialog) {
        String imei = DeviceInfo.getImei(context);//手机IMEI号
        String idType = cardInfo.getCertificateType();//证件类别
        String idNum = cardInfo.getCertificateId();//证件号码
        String userName = cardInfo.getUserName();//用户名
        // Parts are joined with no separator, so IMEI "A", type "01" and number "X" give "A01X";
        // the user name is sent separately and is not part of the DN.
        StringBuilder DN = new StringBuilder("").append(imei).append(idType).append(idNum).append("");//设置主题项
        Log.d("", DN.toString());//证书DN项
        String csr = createCsr(DN.toString(), "");//传入证书DN项和密码，创建p10证书请求文件
        String error = getLastError();//获取p10异常编码
        if (error.equals("00000000")) {
            //P10证书请求创建成功，向服务器请求下载证书
            String url = "https://203.0.113.10:8446/arsapp-jx/certificate/down"; //https连接
            Log.d("", csr);
            Map<String, String> params = new HashMap<>();
            params.put("", csr);
            params.put("deviceId", imei);
            params.put("idType", idType);
            params.put("idNum", idNum);
            params.put("userName", userName);
            OkHttpRequest request = new OkHttpRequest(url, "POST", params);
            // The DN builder is passed on so that DownloadCallback can store its text after a
            // successful import.
            OkHttpManager.post(request, 0, new DownloadCallback(this, context, dialog, DN));
        } else {
            // No callback will run on this branch, so the dialog must be closed here.
            dialog.dismiss();
            ToastUtil.show(context, "证书请求创建失败");
        }
    }

    /**
     * Holds weak references so that the 2-second delayed post does not keep the activity, user
     * info or dialog alive.
     */
    static class CertDownloadTask implements Runnable {
        WeakReference<Context> contextRef;//上下文
        WeakReference<CardUserInfo> infoRef;//用户信息
        WeakReference<Dialog> dialogRef;//证书下载过程中的提示dialog 弹框，需要手动关闭

        public CertDownloadTask(Context context, CardUserInfo info, Dialog dialog) {
            contextRef = new WeakReference<Context>(context);
            infoRef = new WeakReference<CardUserInfo>(info);
            dialogRef = new WeakReference<Dialog>(dialog);
        }

        @Override
        public void run() {
            Context context = contextRef.get();
            CardUserInfo carInfo = infoRef.get();
            Dialog dialog = dialogRef.get();
            // If any reference has been cleared, nothing runs and no request is sent.
            if (context != null && carInfo != null && dialog != null) {
                getInstance().downloadCert(context, carInfo, dialog);
            }
        }
    }
}
