/*
 * Reads the device identifier from the platform's TelephonyManager service, and getDeviceId needs
 * the phone-state permission on Android.
 */
package com.privevia.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceUtil {

	/**
	 * @param context
	 * @return <h1>设备IMEI</h1>（国际移动设备身份码，共有15位数字）
	 */
	public static String getDeviceId2(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}
}
