/*
 * Binding link to ApkDownloadService. While the service is bound, MainActivity.apkService holds
 * the service; after a disconnect it is null.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.privevia.gtkairrecharge.service.ApkDownloadService;

class MainActivityServiceConnection implements ServiceConnection {
  private final MainActivity activity;

  MainActivityServiceConnection(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onServiceConnected(ComponentName name, IBinder service) {
    // The cast only works when the binder is the service's in-process LocalBinder, so this
    // connection fits a service in the same process.
    activity.apkService = ((ApkDownloadService.LocalBinder) service).getService();
  }

  @Override public void onServiceDisconnected(ComponentName name) {
    // Cleared on disconnect, so code using apkService must check for null.
    activity.apkService = null;
  }
}
