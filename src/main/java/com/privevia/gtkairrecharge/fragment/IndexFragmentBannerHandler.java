/*
 * Handler that moves the banner pager to the page index carried in message.what, without a scroll
 * animation. The timer task sends these indexes through fragment.handler so that the pager is
 * changed on the handler's thread.
 */
package com.privevia.gtkairrecharge.fragment;

import android.os.Handler;
import android.os.Message;

class IndexFragmentBannerHandler extends Handler {

    final IndexFragment fragment;

    IndexFragmentBannerHandler(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        fragment.mAdvPager.setCurrentItem(message.what, false);
    }

}
