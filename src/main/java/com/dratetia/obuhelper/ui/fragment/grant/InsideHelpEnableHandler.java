/*
 * Reacts only to message 0, which InsideHelpDelayThread posts, by enabling the inside-help next
 * button, making it clickable and giving it the btn_click_sdk background. Other message codes are
 * ignored. It runs on the looper of the thread that created it.
 */
package com.dratetia.obuhelper.ui.fragment.grant;

import android.os.Handler;
import android.os.Message;

final class InsideHelpEnableHandler extends Handler {
    final InsideHelpFragment fragment;

    InsideHelpEnableHandler(InsideHelpFragment insideHelpFragment) {
        fragment = insideHelpFragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            fragment.nextButton.setEnabled(true);
            fragment.nextButton.setClickable(true);
            fragment.nextButton.setBackgroundResource(fragment
                    .getDrawableRes("btn_click_sdk"));
        }
    }
}
