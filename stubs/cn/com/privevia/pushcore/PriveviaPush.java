// Stand-in for the push service client (cn.com.privevia.pushcore, not in the tree and not served). There is
// no push server: register/unRegister/bindAlias settle at once on the device and report their outcome, like
// the service, as a command result broadcast to the app's BasePriveviaPushReceiver (the receiver must be
// declared with these actions). deliver() broadcasts a message or notification the same way, so that a test
// (or a back-end stand-in) can send one.
package cn.com.privevia.pushcore;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.com.privevia.pushcore.entity.PriveviaPushCommand;
import cn.com.privevia.pushcore.entity.PriveviaPushMsg;

import java.io.Serializable;
import java.util.UUID;

public class PriveviaPush {
    public static final String ACTION_COMMAND_RESULT = "cn.com.privevia.pushcore.action.COMMAND_RESULT";
    public static final String ACTION_MESSAGE = "cn.com.privevia.pushcore.action.MESSAGE";
    public static final String ACTION_NOTIFICATION = "cn.com.privevia.pushcore.action.NOTIFICATION";
    public static final String ACTION_NOTIFICATION_CLICK = "cn.com.privevia.pushcore.action.NOTIFICATION_CLICK";
    public static final String EXTRA_PAYLOAD = "cn.com.privevia.pushcore.extra.PAYLOAD";

    public static final int COMMAND_REGISTER = 2021;
    public static final int COMMAND_UNREGISTER = 2022;
    public static final int COMMAND_BIND_ALIAS = 2025;
    public static final int RESULT_OK = 200;
    public static final int RESULT_FAILED = 400;

    private static Context appContext;
    private static String token;
    private static String alias;

    /** Keeps the application context that results and messages are broadcast through. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void register() {
        if (appContext == null) {
            return;
        }
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        sendCommand(COMMAND_REGISTER, RESULT_OK, null);
    }

    public static void unRegister() {
        token = null;
        alias = null;
        sendCommand(COMMAND_UNREGISTER, RESULT_OK, null);
    }

    /** Fails (400) before a successful register() or for an empty alias. */
    public static void bindAlias(String newAlias) {
        if (token == null || TextUtils.isEmpty(newAlias)) {
            sendCommand(COMMAND_BIND_ALIAS, RESULT_FAILED, newAlias);
            return;
        }
        alias = newAlias;
        sendCommand(COMMAND_BIND_ALIAS, RESULT_OK, newAlias);
    }

    public static String getToken() {
        return token;
    }

    public static String getAlias() {
        return alias;
    }

    /** Broadcasts a pushed message (ACTION_MESSAGE), notification or notification click to the app. */
    public static void deliver(String action, PriveviaPushMsg message) {
        broadcast(action, message);
    }

    private static void sendCommand(int type, int resultCode, String extraMsg) {
        broadcast(ACTION_COMMAND_RESULT, new PriveviaPushCommand(type, resultCode, token, extraMsg));
    }

    private static void broadcast(String action, Serializable payload) {
        if (appContext == null) {
            return;
        }
        Intent intent = new Intent(action);
        intent.setPackage(appContext.getPackageName());
        intent.putExtra(EXTRA_PAYLOAD, payload);
        appContext.sendBroadcast(intent);
    }
}
