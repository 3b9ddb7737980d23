/*
 * Tip dialog button on the payment screen that calls the customer service line. With a ready SIM
 * it starts the call from the CALL_PHONE permission callback. Without one it dismisses the tip,
 * shows a toast and sends WriteCardPayActivity to the home page.
 */
package com.privevia.gtkairrecharge.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;

import com.privevia.util.dialog.ToastUtil;
import com.privevia.permissionlibrary.PermissionRequester;

class PayCallServiceListener implements View.OnClickListener {
    final WriteCardPayActivity activity;

    PayCallServiceListener(WriteCardPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A missing TelephonyManager falls into the same branch as an absent SIM.
        TelephonyManager telMgr = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // Dials only with a ready SIM; ACTION_CALL needs the CALL_PHONE permission, which is asked
        // for first, and the payment screen finishes afterwards.
        if (telMgr != null && telMgr.getSimState() == TelephonyManager.SIM_STATE_READY) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:0000-00000000"));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PermissionRequester.getInstance().requestPermissions(activity, new PermissionRequester.PermissionCallback() {
                @Override
                public void permissionSuccess(int requestCode) {
                    activity.startActivity(intent);
                    activity.finish();
                }

                @Override
                public void permissionFailure(int requestCode, String[] permissions) {
                }
            }, Manifest.permission.CALL_PHONE);
        } else {
            activity.dismissTipDialog();
            ToastUtil.showToast(activity, "手机无SIM卡或者SIM卡未插好，请检查");
            activity.returnIndex(activity);
        }
    }
}
