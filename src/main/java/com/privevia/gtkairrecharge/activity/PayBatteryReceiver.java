/*
 * Handles one battery broadcast for the consume-write screen and unregisters itself as soon as it
 * arrives. Below 20 percent, whether charging or not, a non-cancelable tip offers only a way back.
 * At 20 or more, initDisplay runs before checkAdapterEnabled.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * 电量低于20%时拦截消费写卡
 */
class PayBatteryReceiver extends BroadcastReceiver {
    final WriteCardPayActivity activity;

    PayBatteryReceiver(WriteCardPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        context.unregisterReceiver(this);
        int rawLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // A missing level or scale leaves -1, which counts as low battery.
        int level = -1;
        if (rawLevel >= 0 && scale > 0) {
            level = (rawLevel * 100) / scale;
        }
        if (level < 20) {
            activity.showUncancleTipDialog("手机电量过低,不支持消费写卡!", "返回", new LowBatteryBackListener(this));
        } else {
            activity.initDisplay();
            activity.checkAdapterEnabled();
        }
    }
}
