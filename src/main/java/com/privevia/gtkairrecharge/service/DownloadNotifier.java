package com.privevia.gtkairrecharge.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.privevia.gtkairrecharge.util.FileDownloadTask;

/**
 * Turns the download task's callbacks into updates of one notification and into changes of the
 * service's downloading flag. All four callbacks reuse the same builder and notify id 0, so each
 * update replaces the previous notification rather than adding another.
 */
class DownloadNotifier implements FileDownloadTask.DownloadListener {
    final ApkDownloadService service;
    final Notification.Builder builder;
    final NotificationManager manager;
    DownloadNotifier(ApkDownloadService service, Notification.Builder builder, NotificationManager manager){
        this.service = service;
        this.builder = builder;
        this.manager = manager;
    }
    @Override
    public void onStart() {
        service.downloading = true;
        builder.setProgress(100,0,false);
        builder.setContentText("已下载：0%");
        manager.notify(0,builder.build());
    }

    @Override
    public void onSuccess(String filePath) {
        if(filePath!=null){
            //发送广播，告知下载完成
            Intent intent = new Intent("com.privevia.gtkairrecharge.service");
            intent.setPackage(service.getPackageName());
            intent.putExtra("filePath",filePath);
            service.sendBroadcast(intent);
            builder.setProgress(100,100,false);
            builder.setContentText("下载完成");
        }else{
            builder.setProgress(100,0,false);
            builder.setContentText("下载失败");
        }
        manager.notify(0,builder.build());
        service.downloading = false;
    }

    @Override
    public void onProgress(Integer value) {
        // value is read as a percentage against a max of 100, so 42 gives a bar that is 42% full
        // and the text 已下载：42%.
        builder.setProgress(100,value,false);
        builder.setContentText("已下载："+value+"%");
        manager.notify(0,builder.build());
    }

    @Override
    public void onFailure() {
        service.downloading = false;
        builder.setProgress(100,0,false);
        builder.setContentText("下载失败");
        manager.notify(0,builder.build());
    }
}
