/*
 * Click handler for the dialog's download or update button. It switches the dialog into a progress
 * state, with wording that depends on whether showUpdateDialog chose the update case. It then
 * schedules CertDownloadTask so that downloadCert runs two seconds later on the same thread. It
 * keeps every view and value it needs as fields, because the click arrives after showUpdateDialog
 * has returned.
 */
package com.privevia.gtkairrecharge.cert;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privevia.gtkairrecharge.bean.CardUserInfo;

class UpdateClickListener implements View.OnClickListener {
    final LinearLayout llDownloadingCa;

    final boolean showUpdate;

    final TextView tvDialogMsg;

    final ProgressBar progressBar;

    final Button btnDownTop;

    final Context context;

    final CardUserInfo carInfo;

    final Dialog dialog;

    final CertManager manager;

    UpdateClickListener(CertManager manager, LinearLayout llDownloadingCa,
                        boolean showUpdate, TextView tvDialogMsg,
                        ProgressBar progressBar, Button btnDownTop,
                        Context context, CardUserInfo carInfo, Dialog dialog) {
        this.manager = manager;
        this.llDownloadingCa = llDownloadingCa;
        this.showUpdate = showUpdate;
        this.tvDialogMsg = tvDialogMsg;
        this.progressBar = progressBar;
        this.btnDownTop = btnDownTop;
        this.context = context;
        this.carInfo = carInfo;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Shows the section that was hidden when the dialog was built.
        llDownloadingCa.setVisibility(View.VISIBLE);
        // showUpdate was computed once in showUpdateDialog from the stored bound id and card
        // number.
        if (showUpdate) {
            tvDialogMsg.setText("正在更新证书，请勿操作");
        } else {
            tvDialogMsg.setText("正在下载证书，请勿操作");
        }
        progressBar.setIndeterminate(true);
        // Hiding the button stops a second click from scheduling another download.
        btnDownTop.setVisibility(View.GONE);
        // The Handler is created during the click on the main thread, so the task and the network
        // setup in downloadCert run there after 2000 ms.
        new Handler().postDelayed(new CertManager.CertDownloadTask(context, carInfo, dialog), 2000);
    }
}
