/*
 * Broadcast receiver for MainActivity that handles two actions. A push-message broadcast rebuilds
 * the activity's dialogs, and a download-service broadcast carrying a file path opens that file as
 * an Android package. Any other action is ignored.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

class MainPushReceiver extends BroadcastReceiver {
  private final MainActivity activity;

  MainPushReceiver(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onReceive(Context context, Intent intent) {
    System.out.println("onReceive");
    if ("com.privevia.gtkairrecharge.push.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
      activity.initDialogs();
    } else if ("com.privevia.gtkairrecharge.service".equals(intent.getAction())) {
      String path = intent.getStringExtra("filePath");
      // A missing or empty path skips the launch, so nothing happens.
      if (!TextUtils.isEmpty(path)) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(Uri.parse("file://" + path), "application/vnd.android.package-archive");
        activity.startActivity(i);
      }
    }
  }
}
