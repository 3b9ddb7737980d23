/*
 * Static accessors for the phone's model name, Android release string and SDK level, read straight
 * from android.os.Build.
 */
package com.privevia.rechargesdk.utils;

import android.os.Build;

/**
 * 手机型号与系统版本
 */
public class DeviceInfo2 {
    public static String getModel() {
        return Build.MODEL;
    }

    public static String getReleaseVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }
}
