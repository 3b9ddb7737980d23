/*
 * Positive button of the hotline dialog shown by HotlineDialogRunnable. It calls the service line
 * from the write-card screen, or without a usable SIM it shows a toast and returns to the home
 * page. The call intent is built before the permission request; the callback captures it, starts
 * it and finishes the activity.
 */
package com.privevia.gtkairrecharge.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.privevia.gtkairrecharge.util.ToastUtil;
import com.privevia.permissionlibrary.PermissionRequester;

class CallServiceListener implements DialogInterface.OnClickListener {
    final HotlineDialogRunnable task;

    CallServiceListener(HotlineDialogRunnable task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // A null TelephonyManager takes the same else branch as a missing SIM.
        TelephonyManager telMgr = (TelephonyManager) task.activity.getSystemService(Context.TELEPHONY_SERVICE);
        // Dials only when a SIM is ready; ACTION_CALL also needs the CALL_PHONE permission, which is
        // asked for first.
        if (telMgr != null && telMgr.getSimState() == TelephonyManager.SIM_STATE_READY) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:0000-00000000"));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PermissionRequester.getInstance().requestPermissions(task.activity, new PermissionRequester.PermissionCallback() {
                @Override
                public void permissionSuccess(int requestCode) {
                    task.activity.startActivity(intent);
                    task.activity.finish();
                }

                @Override
                public void permissionFailure(int requestCode, String[] permissions) {
                }
            }, Manifest.permission.CALL_PHONE);
        } else {
            ToastUtil.show(task.activity, "手机无SIM卡或者SIM卡未插好，请检查");
            dialogInterface.dismiss();
            task.activity.returnIndex(task.activity);
        }
    }
}
