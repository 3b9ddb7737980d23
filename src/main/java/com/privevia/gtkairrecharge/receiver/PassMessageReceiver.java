/*
 * Receives push SDK callbacks and reacts to them. Command results drive registration retries and
 * alias binding through static flags in AppConstants. Incoming messages and notifications bump a
 * persisted counter and fire a broadcast, and a notification click may open a URI. Every callback
 * ends by building a readable summary with formatMessage or formatCommand and passing it to
 * showToast, which shows it only when the SDK's log printing is on. Because registered, aliasBound
 * and registerRetryCount are shared static state, the order in which command results arrive
 * decides what happens next.
 */
package com.privevia.gtkairrecharge.receiver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import cn.com.privevia.pushcore.PriveviaPush;
import cn.com.privevia.pushcore.entity.PriveviaPushCommand;
import cn.com.privevia.pushcore.entity.PriveviaPushMsg;
import cn.com.privevia.pushcore.log.PriveviaLog;
import cn.com.privevia.pushcore.receiver.BasePriveviaPushReceiver;

import com.privevia.gtkairrecharge.app.GTKAirrechargeApp;
import com.privevia.gtkairrecharge.constant.AppConstants;
import com.privevia.gtkairrecharge.util.CertUtil;
import com.privevia.gtkairrecharge.util.PreferenceUtil;
import com.privevia.log.LogUtil;

public class PassMessageReceiver extends BasePriveviaPushReceiver {

    //format 消息
    public String formatMessage(String title, PriveviaPushMsg message) {
        // Builds a titled block: the message text if there is one, otherwise the notification
        // title and content, then optional lines for extra text and the key-value map, each ending
        // in a newline.
        StringBuilder sbShowMsg = new StringBuilder();
        sbShowMsg.append(String.format("-------%s-------", title));
        sbShowMsg.append("\n");
        // A non-null getMsg selects the pass-through message layout; otherwise the title and
        // content pair is printed.
        if (null != message.getMsg()) {
            sbShowMsg.append("消息内容：" + message.getMsg());
            sbShowMsg.append("\n");
        } else {
            sbShowMsg.append("通知标题：" + message.getTitle());
            sbShowMsg.append("\n");
            sbShowMsg.append("通知内容：" + message.getContent());
            sbShowMsg.append("\n");
        }
        if (!TextUtils.isEmpty(message.getExtraMsg())) {
            sbShowMsg.append("额外信息：" + message.getExtraMsg());
            sbShowMsg.append("\n");
        }
        if (null != message.getKeyValue() &&
                !message.getKeyValue().isEmpty()) {
            sbShowMsg.append("键值对：");
            sbShowMsg.append(message.getKeyValue().toString());
            sbShowMsg.append("\n");
        }
        return sbShowMsg.toString();
    }

    @Override
    public void onCommandResult(Context context, PriveviaPushCommand message) {
        // Type 2021 is the command formatCommand labels as registration; a 400 result, which
        // formatCommand reports as failure, counts toward the retry limit.
        if (message.getType() == 2021
                && message.getResultCode() == 400) {
            AppConstants.registerRetryCount++;
            // With pushState 103, the first two failures (count 1 and 2) retry register; from the
            // third on (count 3 or more), it unregisters and asks the application to reinitialize
            // push instead.
            if (AppConstants.pushState == 103
                    && AppConstants.registerRetryCount < 3) {
                //注册推送
                PriveviaPush.register();
            }
            if (AppConstants.pushState == 103
                    && AppConstants.registerRetryCount >= 3) {
                //多次注册失败后，调用注销方法，重新初始化推送
                PriveviaPush.unRegister();
                ((GTKAirrechargeApp) context.getApplicationContext()).initPush();
            }
            // For any other pushState, the count is still incremented but not checked, so every
            // failure retries register.
            if (AppConstants.pushState != 103) {
                //如果注册失败，调用注册方法，直到注册成功
                PriveviaPush.register();
            }
        }
        if (message.getType() == 2021
                && message.getResultCode() == 200) {
            // Success records registration; an alias is then bound only if binding is enabled and
            // no alias is bound yet, so repeated success results do not rebind.
            AppConstants.registered = true;
            //若用户设置了绑定别名，则绑定别名
            if (!AppConstants.aliasBound && AppConstants.aliasEnabled) {
                PriveviaPush.bindAlias(CertUtil.getPushAlias(context));
            }
        }
        // Type 2025 is labeled alias binding; a failed bind is retried only while registered is
        // true and aliasEnabled is on.
        if (message.getType() == 2025
                && message.getResultCode() == 400) {
            //判断用户是否已经注册并且用户是否设置了绑定别名功能
            if (AppConstants.registered && AppConstants.aliasEnabled) {
                //如果别名绑定失败，则再次绑定别名
                PriveviaPush.bindAlias(CertUtil.getPushAlias(context));
            }
        }
        // A successful 2022, labeled unregister, clears both flags, so the next registration
        // success binds the alias again if binding is enabled.
        if (message.getType() == 2022
                && message.getResultCode() == 200) {
            AppConstants.registered = false;
            AppConstants.aliasBound = false;
        }
        //如果绑定别名成功，则修改AppConstants.aliasBound变量
        if (message.getType() == 2025
                && message.getResultCode() == 200) {
            AppConstants.aliasBound = true;
        }
        // The log line and the toast run for every command type, including types not handled
        // above.
        LogUtil.i("PassMessageReceiver", "onCommandResult: " + message.toString());
        showToast(context, formatCommand(message));
    }

    @Override
    public void onReceiveMessage(Context context, PriveviaPushMsg priveviaMessage) {
        LogUtil.i("PassMessageReceiver","onReceiveMessage: " + priveviaMessage.toString());
        //累计收到的推送数量
        incrementPushCount();
        // The broadcast carries no extras; only the action string signals that a push arrived.
        Intent intent = new Intent("hgsoftpush.broadcast.onreceivernotification");
        context.sendBroadcast(intent);
        showToast(context, formatMessage("透传消息", priveviaMessage));
    }

    @Override
    public void onReceiveNotification(Context context, PriveviaPushMsg priveviaNotification) {
        LogUtil.i("PassMessageReceiver", "onReceiveNotification: " + priveviaNotification.toString());
        //累计收到的推送数量
        incrementPushCount();
        // Uses the same action as pass-through messages, so a receiver of it cannot tell the two
        // kinds apart from the intent alone.
        Intent intent = new Intent("hgsoftpush.broadcast.onreceivernotification");
        context.sendBroadcast(intent);
        showToast(context, formatMessage("收到通知", priveviaNotification));
    }

    @Override
    public void onReceiveNotificationClick(Context context, PriveviaPushMsg priveviaNotification) {
        LogUtil.i("PassMessageReceiver", "onReceiveNotificationClick: " + priveviaNotification.toString());
        // Opens intent_uri from the key-value map as an ACTION_VIEW only when pushState is 104 and
        // the key is present; the new-task flag is required because a receiver's context is not an
        // activity.
        if (AppConstants.pushState == 104
                && null != priveviaNotification.getKeyValue()
                && null != priveviaNotification.getKeyValue().get("intent_uri")) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(priveviaNotification.getKeyValue().get("intent_uri")));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        showToast(context, formatMessage("通知栏点击", priveviaNotification));
    }

    //format 命令
    public String formatCommand(PriveviaPushCommand command) {
        StringBuilder sbCommandMsg = new StringBuilder();
        // Type codes the switch does not list keep this default label, which means undefined type,
        // so the switch needs no default branch.
        String type = "未定义类型";
        switch (command.getType()) {
            case 2021:type = "注册推送";break;
            case 2022:type = "取消注册推送" ;break;
            case 2023:type = "添加标签";break;
            case 2024:type = "删除标签";break;
            case 2025:type = "绑定别名" ;break;
            case 2026:type = "解绑别名" ;break;
            case 2027:type = "添加或删除标签" ;break;
        }
        sbCommandMsg.append(String.format("-------%s-------", type));
        sbCommandMsg.append("\n");
        // The token line and the extra-text line are each added only when non-empty, and each is
        // also written to the debug log.
        if (!TextUtils.isEmpty(command.getToken())) {
            LogUtil.d("PassMessageReceiver", "TOKEN:"+ command.getToken());
            sbCommandMsg.append("推送token：");
            sbCommandMsg.append(command.getToken());
            sbCommandMsg.append("\n");
        }
        if (!TextUtils.isEmpty(command.getExtraMsg())) {
            LogUtil.d("PassMessageReceiver", "额外信息(tag/alias):"+ command.getExtraMsg());
            sbCommandMsg.append("额外信息(tag/alias)：");
            sbCommandMsg.append(command.getExtraMsg());
            sbCommandMsg.append("\n");
        }
        // Only result 200 counts as success; any other code is printed with the failure word, for
        // example 400 gives code: 400 followed by the failure text.
        sbCommandMsg.append("操作结果：")
                .append(command.getResultCode() == 200 ? "成功"
                        : "code: " + command.getResultCode() + " msg:失败");
        return sbCommandMsg.toString();
    }


    //仅在开启日志打印时弹框
    protected void showToast(Context context, String msg) {
        if(!PriveviaLog.isPrintLog()){
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
    /**
     * 用来累计收到的推送消息数量，
     * 使用PreferenceUtil统一管理
     */
    private void incrementPushCount() {
        // Reads and then writes push_message_count with a default of 0, so the first push stores
        // 1.
        int count = PreferenceUtil.getInt("push_message_count", 0);
        PreferenceUtil.putInt("push_message_count", count + 1);
    }
}
