// Stand-in for the push service client (cn.com.privevia.pushcore, not in the tree): the app's push
// receiver base. It turns the broadcasts of PriveviaPush into the four callbacks.
package cn.com.privevia.pushcore.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.privevia.pushcore.PriveviaPush;
import cn.com.privevia.pushcore.entity.PriveviaPushCommand;
import cn.com.privevia.pushcore.entity.PriveviaPushMsg;

public abstract class BasePriveviaPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Object payload = intent.getSerializableExtra(PriveviaPush.EXTRA_PAYLOAD);
        if (PriveviaPush.ACTION_COMMAND_RESULT.equals(action) && payload instanceof PriveviaPushCommand) {
            onCommandResult(context, (PriveviaPushCommand) payload);
        } else if (payload instanceof PriveviaPushMsg) {
            PriveviaPushMsg msg = (PriveviaPushMsg) payload;
            if (PriveviaPush.ACTION_MESSAGE.equals(action)) {
                onReceiveMessage(context, msg);
            } else if (PriveviaPush.ACTION_NOTIFICATION.equals(action)) {
                onReceiveNotification(context, msg);
            } else if (PriveviaPush.ACTION_NOTIFICATION_CLICK.equals(action)) {
                onReceiveNotificationClick(context, msg);
            }
        }
    }

    public abstract void onCommandResult(Context context, PriveviaPushCommand command);

    public abstract void onReceiveMessage(Context context, PriveviaPushMsg message);

    public abstract void onReceiveNotification(Context context, PriveviaPushMsg notification);

    public abstract void onReceiveNotificationClick(Context context, PriveviaPushMsg notification);
}
