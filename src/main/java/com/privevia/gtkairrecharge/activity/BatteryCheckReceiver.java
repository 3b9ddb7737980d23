/*
 * Checks one battery status broadcast to decide whether top-up writing on WriteCardActivity may go
 * on. Level and scale become a percentage. At 20 or above, or below 20 while charging, it calls
 * resumeWriting; otherwise a non-cancelable dialog offers only a way out to the recharge list.
 */
package com.privevia.gtkairrecharge.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.privevia.gtkairrecharge.util.DialogUtils;

/**
 * 电量检查：电量低于20%且未充电时拦截圈存写卡
 */
class BatteryCheckReceiver extends BroadcastReceiver {
    final WriteCardActivity activity;

    BatteryCheckReceiver(WriteCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Unregisters on the first broadcast, so the check runs once per registration.
        context.unregisterReceiver(this);
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
        int rawLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Stays -1 when level or scale is missing, which the next test treats as low. For example,
        // 15 of 100 gives 15, which blocks writing unless the phone is charging.
        int level = -1;
        if (rawLevel >= 0 && scale > 0) {
            level = (rawLevel * 100) / scale;
        }
        if (level < 20) {
            if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                System.out.println("手机电量=" + level + ",当前正在充电...");
                activity.resumeWriting();
            } else {
                Dialog dialog = DialogUtils.createConfirmDialog(activity, "手机电量提示", "手机电量过低,不支持圈存写卡!", new LowBatteryDialogListener(this));
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        } else {
            activity.resumeWriting();
        }
    }
}
