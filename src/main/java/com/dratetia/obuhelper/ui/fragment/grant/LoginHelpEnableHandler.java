/*
 * Runs the countdown's message 0 on the handler's thread: it turns on the login help screen's next
 * button and gives it the clickable background.
 */
package com.dratetia.obuhelper.ui.fragment.grant;

import android.os.Handler;
import android.os.Message;

final class LoginHelpEnableHandler extends Handler {
    final LoginHelpFragment fragment;

    LoginHelpEnableHandler(LoginHelpFragment loginHelpFragment) {
        fragment = loginHelpFragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Any other message code is passed over and changes nothing.
        if (msg.what == 0) {
            fragment.nextButton.setEnabled(true);
            fragment.nextButton.setBackgroundResource(fragment.getDrawableRes("btn_click_sdk"));
        }
    }
}
