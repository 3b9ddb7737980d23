package com.privevia.gtkairrecharge.util;

import android.content.Context;

/**
 * Names that tie this phone and its user to the server: the device id (also the push alias the
 * server finds a login by) and the subject of the user's certificate request.
 */
public class CertUtil {

    /** The logged-in phone number (saved at log in under "x9"). */
    private static final String KEY_USER = "x9";

    public static String getDeviceId(Context context) {
        return DeviceInfo.getImei(context);
    }

    public static String getAlias(Context context) {
        return getDeviceId(context);
    }

    public static String getPushAlias(Context context) {
        return getDeviceId(context);
    }

    /** Keys per-install settings (such as the one-time data clean) to this phone. */
    public static String getUserKey(Context context) {
        return getDeviceId(context);
    }

    /** Distinguished name of the certificate request: the user's phone number. */
    public static String getSubject() {
        return "CN=" + PreferenceUtil.getString(KEY_USER, "") + ",O=GTKAirrecharge,C=CN";
    }
}
