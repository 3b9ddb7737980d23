package com.privevia.gtkairrecharge.activity;

/**
 * Ends the pull-to-refresh of the phone model list once a page has loaded: waits a moment on its
 * own thread, then stops the indicator on the UI thread.
 */
class PhoneModelRefresher implements Runnable {
    final PhoneModelActivity activity;

    PhoneModelRefresher(PhoneModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(300L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        activity.runOnUiThread(new PhoneModelRefreshRunnable(this));
    }
}
