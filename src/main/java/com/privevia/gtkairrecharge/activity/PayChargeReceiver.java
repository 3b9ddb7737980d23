/*
 * One-shot battery check before consume-write payment. It unregisters itself, turns level and
 * scale into a percentage, and calls startPaymentThread when that is 20 or more or the phone is
 * charging. Otherwise a non-cancelable tip is shown whose back button closes the payment screen.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * 电量检查：电量低于20%且未充电时拦截消费写卡
 */
class PayChargeReceiver extends BroadcastReceiver {
    final WriteCardPayActivity activity;

    PayChargeReceiver(WriteCardPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        context.unregisterReceiver(this);
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
        int rawLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Kept at -1 when either extra is missing, which the below-20 test treats as low. For
        // example, 38 of 200 gives 19, so payment starts only while charging.
        int level = -1;
        if (rawLevel >= 0 && scale > 0) {
            level = (rawLevel * 100) / scale;
        }
        if (level < 20) {
            if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                System.out.println("手机电量=" + level + ",当前正在充电...");
                activity.startPaymentThread();
            } else {
                activity.showUncancleTipDialog("手机电量过低,不支持消费写卡!", "返回", new PayLowBatteryBackListener(this));
            }
        } else {
            System.out.println("手机电量=" + level);
            activity.startPaymentThread();
        }
    }
}
