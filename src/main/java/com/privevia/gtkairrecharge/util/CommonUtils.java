package com.privevia.gtkairrecharge.util;

public class CommonUtils {

    /** One more unread push message (the count the "mine" tab and message list show). */
    public static void incrementMsgCount() {
        PreferenceUtil.putInt("push_message_count", PreferenceUtil.getInt("push_message_count", 0) + 1);
    }
}
