/*
 * Runs on the UI thread and calls the activity's onDeviceReady hook.
 */
package com.privevia.gtkairrecharge.base;

 class DeviceReadyUiTask implements Runnable {
    final DeviceReadyPoster poster;

    DeviceReadyUiTask(DeviceReadyPoster poster) {
        this.poster = poster;
    }

    public void run() {
        poster.handler.activity.onDeviceReady(poster.device);
    }

}
