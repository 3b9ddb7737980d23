/*
 * Work run on its own thread after a crash. If the activity last recorded by the app is an
 * ObuSeActivity and the card device setting is 1, it turns off that activity's reader while it is
 * active.
 */
package com.privevia.gtkairrecharge.app;

import android.app.Activity;

import com.privevia.gtkairrecharge.activity.base.ObuSeActivity;
import com.privevia.gtkairrecharge.util.AppPrefs;

class ActivityResetTask implements Runnable {
	final AppCrashListener handler;

	ActivityResetTask(AppCrashListener crashListener) {
		super();
		this.handler = crashListener;
	}

	@Override
	public void run() {
		try {
			// This is the static field set through GTKAirrechargeApp.setCurrentActivity, so it may
			// be null or stale.
			Activity activity = GTKAirrechargeApp.currentActivity;
			if (activity != null && activity instanceof ObuSeActivity) {
				ObuSeActivity currentActivity = (ObuSeActivity) activity;
				if (AppPrefs.getCardDevice() == 1) {
					if (currentActivity != null
							&& currentActivity.obuReader != null) {
						if (currentActivity.obuReader.isActive()) {
							// The mode is set before the reader is made inactive.
							currentActivity.obuReader.setMode(0);
							currentActivity.obuReader.setActive(false);
						}
					}
				}
			}
			// The pause only delays the end of this thread; any exception, including an interrupt,
			// is just printed.
			Thread.sleep(200);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
