/*
 * Sends an error from MainActivity to Umeng analytics, then calls Umeng's kill-process hook.
 */
package com.privevia.gtkairrecharge.activity;

class MainCrashReportRunnable implements Runnable {
  private final MainActivity activity;
  private final Throwable error;

  MainCrashReportRunnable(MainActivity activity, Throwable error) {
    this.activity = activity;
    this.error = error;
  }

  @Override public void run() {
    com.umeng.analytics.MobclickAgent.reportError(activity, error);
    // This runs after reportError so the report is handed over before the process is marked as
    // ending.
    com.umeng.analytics.MobclickAgent.onKillProcess(activity);
  }
}
