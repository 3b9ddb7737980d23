/*
 * Handles the certificate download response from downloadCert. Each path posts a runnable that
 * closes the progress dialog on the UI thread, since these callbacks require an Activity context.
 * On success it parses CertInfo, imports the certificate and checks the library error code. The DN
 * text is stored and hasCert is set to true only when the import reports "00000000". Every other
 * outcome sets hasCert to false, which later makes isCertValid return false.
 */
package com.privevia.gtkairrecharge.cert;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.privevia.gtkairrecharge.bean.CertInfo;
import com.privevia.gtkairrecharge.callback.HttpCallback;
import com.privevia.gtkairrecharge.util.AppPrefs;
import com.privevia.gtkairrecharge.util.AppUtil;
import com.privevia.gtkairrecharge.util.ToastUtil;

import java.io.IOException;

class DownloadCallback implements HttpCallback {

    final CertManager manager;

    final Context context;

    final Dialog dialog;

    /**
     * Holds the DN that downloadCert built for the request; it is saved only after a successful
     * import.
     */
    final StringBuilder builder;

    DownloadCallback(CertManager manager, Context context, Dialog dialog, StringBuilder builder) {
        this.manager = manager;
        this.context = context;
        this.dialog = dialog;
        this.builder = builder;
    }


    @Override
    public void onSuccess(int reqId, int respCode, String respBody, Response response) {
        ((Activity) context).runOnUiThread(new DismissOnResponse(this));//手动关闭弹框
        CertInfo certInfo = AppUtil.fromJson2(respBody, CertInfo.class);
        if (certInfo != null && certInfo.isSuccess()) {
            Log.d("", certInfo.getCert());
            // The return value is ignored; success is decided only by the error code read on the
            // next line.
            CertManager.importCertificate(certInfo.getCert(), "12345678");//导入证书
            String importError = CertManager.getLastError();
            if (importError.equals("00000000")) {
                ToastUtil.show(context, "");
                // Uses the same DN text that was sent in the request, so the stored value matches
                // the imported certificate.
                AppPrefs.putPreferenceValue("", builder.toString());
                AppPrefs.setHasCert(true);
            } else {
                AppPrefs.setHasCert(false);
                ToastUtil.show(context, "");
            }
        } else {
            AppPrefs.setHasCert(false);
            ToastUtil.show(context, "");
        }

    }

    @Override
    public void onHttpError(int reqId, int httpCode, String respBody, Response response) {
        AppPrefs.setHasCert(false);
        ((Activity) context).runOnUiThread(new DismissOnFailure(this));//手动关闭弹框
        ToastUtil.show(context, "");
    }

    @Override
    public void onFailure(int reqId, String errorMsg, Request request, IOException e) {
        AppPrefs.setHasCert(false);
        ((Activity) context).runOnUiThread(new DismissOnError(this));//手动关闭弹框
        ToastUtil.show(context, errorMsg);
    }
}
