/*
 * Receives JPush broadcasts and acts on each action. Custom messages and notifications are stored
 * as push message rows, opened notifications launch the message center, and other actions are only
 * logged. Stored messages are also rebroadcast in-app under an app-specific action string, so the
 * message center or main activity can refresh. Top-of-stack checks use ActivityManager's
 * running-task list, and each saved row bumps a shared message counter through CommonUtils.
 */
package com.privevia.gtkairrecharge.push;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.privevia.gtkairrecharge.activity.MainActivity;
import com.privevia.gtkairrecharge.activity.MsgCenterActivity;
import com.privevia.gtkairrecharge.bean.PushMessageTable;
import com.privevia.gtkairrecharge.d.DbManager;
import com.privevia.gtkairrecharge.util.CommonUtils;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d("JPush", "[JPushReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            Log.d("JPush", "[JPushReceiver] 接收Registration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d("JPush", "[JPushReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            // When neither screen is on top, the message is broadcast here, before it is saved.
            // Otherwise saveMessage broadcasts it after the insert, so a custom message is
            // broadcast once either way unless the top activity changes in between.
            if (!(isTopActivity(context, MsgCenterActivity.class) || isTopActivity(context, MainActivity.class)))
                processCustomMessage(context, bundle);
            String messageId = bundle.getString(JPushInterface.EXTRA_MSG_ID);
            String content = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            String title = bundle.getString(JPushInterface.EXTRA_TITLE);
            // Custom messages may carry their title in the JSON extras instead: with extras
            // {"title":"Promo"} and an empty title, the title becomes "Promo". Keys other than
            // title are ignored.
            if (title.equals("")) {
                String message = bundle.getString(JPushInterface.EXTRA_EXTRA);
                // The extras are parsed through MessageMapTypeToken as a flat string-to-string
                // map, so they must be a JSON object of string values.
                Map<String, String > map = new Gson().fromJson(message, new MessageMapTypeToken().getType());
                if (map.containsKey("title"))
                    title = map.get("title");
            }
            saveMessage(0, messageId, title, content, context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d("JPush", "[JPushReceiver] 接收到推送下来的通知");
            // Notifications store the JPush notification id, while custom messages are saved with
            // id 0.
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d("JPush", "[JPushReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            String messageId = bundle.getString(JPushInterface.EXTRA_MSG_ID);
            String content = bundle.getString(JPushInterface.EXTRA_ALERT);
            String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            saveMessage(notifactionId, messageId, title, content, context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d("JPush", "[JPushReceiver] 用户点击打开了通知");
            bundleToString(bundle);
            Intent intent1 = new Intent(context, MsgCenterActivity.class);
            // The whole push bundle is forwarded so the message center can read the JPush extras.
            intent1.putExtras(bundle);
            // NEW_TASK is required to start an activity from a receiver's non-activity context.
            // CLEAR_TOP removes any activities above an existing message center instance.
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent1);
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d("JPush", "[JPushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w("JPush", "[JPushReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d("JPush", "[JPushReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    private void saveMessage(int id, String messageId, String title, String content, Context context, Bundle bundle) {
        // messageId must parse as a decimal long, otherwise Long.valueOf throws and nothing is
        // stored. The timestamp is the receive time in epoch milliseconds.
        PushMessageTable message = new PushMessageTable(Long.valueOf(id), Long.valueOf(messageId), title, content, new Date().getTime(), 0);
        DbManager.getInstance(context).insertPushMessage(message);
        // The counter is incremented once per stored message, after the insert.
        CommonUtils.incrementMsgCount();

        // 如果消息中心或主窗口正在显示，广播该消息
        if (isTopActivity(context, MsgCenterActivity.class) || isTopActivity(context, MainActivity.class))
            processCustomMessage(context, bundle);
    }

    // 拼接所有的 intent extra 数据
    private static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // The notification id and the connection flag are stored as int and boolean, so they
            // are read with typed getters, where getString would return null for them.
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    // Broadcasts the received custom message
    private void processCustomMessage(Context context, Bundle bundle) {
        System.out.println("processCustomMessage");
        bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        bundle.getString(JPushInterface.EXTRA_EXTRA);

        // Listeners for this action receive the text read from EXTRA_MESSAGE under the "message"
        // extra.
        Intent intent = new Intent("com.privevia.gtkairrecharge.push.MESSAGE_RECEIVED_ACTION");
        intent.putExtra("message", message);
        context.sendBroadcast(intent);

    }

    // 判断当前的Activity是否在堆栈顶层显示
    private boolean isTopActivity(Context context, Class<?> clazz) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the most recent task is requested. Its top activity's fully qualified class name is
        // compared with clazz.getName(), and no task info means false.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty())
            return false;
        ComponentName cn = tasks.get(0).topActivity;
        Log.d("JPush", "isTopActivity = " + cn.getClassName());
        return cn.getClassName().equals(clazz.getName());
    }
}
