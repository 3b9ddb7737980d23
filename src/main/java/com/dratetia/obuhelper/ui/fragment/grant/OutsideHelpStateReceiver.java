/*
 * Bluetooth receiver for OutsideHelpFragment that acts only on the payload hex "01" on channel
 * "c0". It runs the fragment's state-event step, then deletes the inside videos.
 */
package com.dratetia.obuhelper.ui.fragment.grant;

import com.dratetia.common.util.CommonUtils;
import com.dratetia.newbluetoothapi.Receiver;

final class OutsideHelpStateReceiver implements Receiver {
    final OutsideHelpFragment fragment;

    OutsideHelpStateReceiver(OutsideHelpFragment outsideHelpFragment) {
        fragment = outsideHelpFragment;
    }

    @Override
    public final boolean onRecv(String channel, byte[] message) {
        if ("c0".equals(channel) && "01".equals(CommonUtils.toHexString(message))) {
            OutsideHelpFragment.handleStateEvent(fragment);
            fragment.deleteInsideVideos();
            return true;
        }
        // Any other channel or payload is reported as not handled.
        return false;
    }
}
