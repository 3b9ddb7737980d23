/*
 * One-shot receiver for battery broadcasts. It unregisters itself on delivery and computes the
 * charge percentage. Then it either lets the write-card activity start its check thread or shows a
 * non-cancelable low-battery dialog whose button finishes the activity.
 */
package com.privevia.gtkairrecharge.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.privevia.gtkairrecharge.util.DialogUtils;

// Referenced classes of package com.privevia.gtkairrecharge.activity:
//            WriteCardActivity

class BatteryReceiver extends BroadcastReceiver {

    final WriteCardActivity activity;

    BatteryReceiver(WriteCardActivity writeCardActivity) {
        activity = writeCardActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Unregistering first means later battery broadcasts no longer reach this instance, so
        // each registration leads to one decision.
        context.unregisterReceiver(this);
        int status = intent.getIntExtra("status", 0);
        int level = intent.getIntExtra("level", -1);
        int scale = intent.getIntExtra("scale", -1);
        // Percent stays -1 when level or scale is missing, or when scale is zero, which avoids
        // dividing by zero; -1 then counts as low below.
        int percent = -1;
        if (level >= 0 && scale > 0)
            percent = (level * 100) / scale;
        // Integer division floors the value, so level 39 with scale 200 gives 3900/200 = 19, which
        // is low. Below 20, writing proceeds only while charging.
        if (percent < 20) {
            // status 2: charging
            if (status == 2) {
                System.out.println((new StringBuilder()).append("\u624B\u673A\u7535\u91CF=").append(percent).append(",\u5F53\u524D\u6B63\u5728\u5145\u7535...").toString());
                activity.startCheckThread();
            } else {
                Dialog dialog = DialogUtils.createConfirmDialog(activity, "\u624B\u673A\u7535\u91CF\u63D0\u793A", "\u624B\u673A\u7535\u91CF\u8FC7\u4F4E,\u4E0D\u652F\u6301\u5708\u5B58\u5199\u5361!", new BatteryLowFinishListener(this));
                // Back presses and outside touches cannot close this dialog, so its button, which
                // finishes the activity, is the way out.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        } else {
            System.out.println((new StringBuilder()).append("\u624B\u673A\u7535\u91CF=").append(percent).toString());
            activity.startCheckThread();
        }
    }
}
