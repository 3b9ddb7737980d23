/*
 * Crash listener that starts ActivityResetTask and asks CrashHandler to restart the app.
 */
package com.privevia.gtkairrecharge.app;

import com.privevia.gtkairrecharge.util.CrashHandler;

final class AppCrashListener implements CrashHandler.CrashListener {
	@Override
	public void onCrash(final String threadName, final Throwable e) {
		new Thread(new ActivityResetTask(this)).start();
		// The restart is asked for at once, without waiting for the reset thread, so the two run
		// side by side.
		CrashHandler.getInstance().restartApp(e);
	}
}
