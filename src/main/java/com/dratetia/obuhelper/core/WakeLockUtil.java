/*
 * Keeps the screen on at full brightness while a screen is in use: the constructor acquires a wake
 * lock at once, onPause releases and drops it, and onResume builds and acquires a new one only
 * when none is held, so repeated calls do not stack acquisitions.
 */
package com.dratetia.obuhelper.core;

import android.content.Context;
import android.os.PowerManager;

public class WakeLockUtil {
	private Context mContext;
	private PowerManager.WakeLock mWakeLock;
	private String mTag;

	public WakeLockUtil(Context context, String wakelocktag) {
		mContext = context;
		mTag = wakelocktag;
		PowerManager manager = (PowerManager) mContext
				.getSystemService(Context.POWER_SERVICE);
		mWakeLock = manager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, mTag);
		// Acquired without a timeout, so it is held until onPause releases it.
		mWakeLock.acquire();
	}

	public void onPause() {
		if (mWakeLock != null) {
			mWakeLock.release();
			mWakeLock = null;
		}
	}

	public void onResume() {
		if (mWakeLock == null) {
			PowerManager manager = (PowerManager) mContext
					.getSystemService(Context.POWER_SERVICE);
			mWakeLock = manager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
					mTag);
			mWakeLock.acquire();
		}
	}
}
