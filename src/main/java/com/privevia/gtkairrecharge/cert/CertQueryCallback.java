/*
 * Handles the user-info query sent by verifyIdentity. It dismisses the loading dialog on every
 * path and parses the body into CardUserInfo. On a successful result it posts ShowDialogTask to
 * the UI thread to open the certificate dialog. Otherwise it shows a toast.
 */
package com.privevia.gtkairrecharge.cert;

import android.content.Context;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.privevia.gtkairrecharge.activity.base.BaseSubActivity;
import com.privevia.gtkairrecharge.bean.CardUserInfo;
import com.privevia.gtkairrecharge.callback.HttpCallback;
import com.privevia.gtkairrecharge.util.AppUtil;
import com.privevia.gtkairrecharge.util.ToastUtil;

import java.io.IOException;

final class CertQueryCallback implements HttpCallback {

    /**
     * Must be a BaseSubActivity, because every callback casts it; ShowDialogTask reads it to build
     * the dialog.
     */
    final Context context;

    CertQueryCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(int reqId, int respCode, String respBody, Response response) {
        ((BaseSubActivity) context).dismissLoadingDialog();
        CardUserInfo userInfo = AppUtil.fromJson2(respBody, CardUserInfo.class);
        // A body that fails to parse gives null and is handled like an unsuccessful result.
        if (userInfo != null && userInfo.isSuccess()) {
            ((BaseSubActivity) context).runOnUiThread(new ShowDialogTask(this, userInfo));
        } else {
            ToastUtil.show(context, "");
        }
    }


    @Override
    public void onHttpError(int reqId, int httpCode, String respBody, Response response) {
        ((BaseSubActivity) context).dismissLoadingDialog();
        ToastUtil.show(context, "");
    }

    @Override
    public void onFailure(int reqId, String errorMsg, Request request, IOException e) {
        ((BaseSubActivity) context).dismissLoadingDialog();
        ToastUtil.show(context, errorMsg);
    }
}
