package com.dratetia.obuhelper.ui.fragment.grant;

import com.dratetia.common.util.CommonUtils;
import com.dratetia.newbluetoothapi.Receiver;

/**
 * Channel c0 "01": the OBU was taken off after the inside video, which is then void.
 */
final class OutsideHelpReceiver implements Receiver {
    final OutsideHelpFragment fragment;

    OutsideHelpReceiver(OutsideHelpFragment outsideHelpFragment) {
        fragment = outsideHelpFragment;
    }

    @Override
    public final boolean onRecv(String channel, byte[] message) {
        if ("c0".equals(channel) && "01".equals(CommonUtils.toHexString(message))) {
            fragment.deleteInsideVideos();
            return true;
        }
        return false;
    }
}
