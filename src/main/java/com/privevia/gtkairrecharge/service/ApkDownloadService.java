/*
 * A bound service that starts a file download and reports its progress in a status-bar
 * notification. Clients bind, reach this instance through LocalBinder, and call startDownload.
 * DownloadNotifier is handed this service; it drives the notification and sets and clears the
 * downloading flag.
 */
package com.privevia.gtkairrecharge.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.util.FileDownloadTask;

public class ApkDownloadService extends Service {
    //是否正在下载
    boolean downloading = false;
    public ApkDownloadService() {
    }
    public class LocalBinder extends Binder {
        public ApkDownloadService getService(){
            return ApkDownloadService.this;
        }
    }
    /**
     * 从指定的url下载文件
     * @param path 文件下载到本地的路径
     * @param url 文件的下载地址
     */
    public void startDownload(String path, String url){
        NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(this);
        builder.setSmallIcon(R.drawable.logo).setTicker("版本更新").setContentText("已下载0%").setContentTitle("版本更新");

        FileDownloadTask task = new FileDownloadTask();
        task.setFilePath(path);
        task.setListener(new DownloadNotifier(this,builder,notificationManager));
        task.execute(url);
    }
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a fresh binder, but every binder's getService returns this same service
        // instance.
        return new LocalBinder();
    }
    /**
     * 获得下载状态
     */
    public boolean isDownloading() {
        return downloading;
    }
}
