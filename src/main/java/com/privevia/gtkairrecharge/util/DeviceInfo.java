package com.privevia.gtkairrecharge.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

/**
 * The phone's identity as the server and push service see it.
 */
public class DeviceInfo {

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The IMEI where the system still gives it (older Android, phone permission); otherwise the
     * Android id, which is stable for this app on this phone; failing both, an id made for this
     * install. Never empty.
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getImei(Context context) {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                id = tm.getDeviceId();
            }
        } catch (SecurityException | UnsupportedOperationException e) {
            id = null;
        }
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (TextUtils.isEmpty(id)) {
            // No id from the system (an emulator without one): an id made once for this install,
            // so that the push alias is never empty (an empty alias is refused, and retried).
            android.content.SharedPreferences prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE);
            id = prefs.getString("install_id", null);
            if (id == null) {
                id = java.util.UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("install_id", id).apply();
            }
        }
        return id;
    }

    public static void logDeviceInfo(Context context) {
        Log.i("DeviceInfo", "brand=" + getBrand() + " model=" + getModel()
                + " android=" + getAndroidVersion() + " id=" + getImei(context));
    }
}
