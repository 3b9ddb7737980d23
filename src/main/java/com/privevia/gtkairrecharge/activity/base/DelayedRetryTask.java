/*
 * Background task that sleeps 1500 ms after Bluetooth enabling is requested and then calls
 * refreshSearch; an interrupt skips the refresh.
 */
package com.privevia.gtkairrecharge.activity.base;

class DelayedRetryTask implements Runnable {
    final BluetoothEnableListener listener;

    DelayedRetryTask(BluetoothEnableListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1500);
            listener.activity.refreshSearch();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
