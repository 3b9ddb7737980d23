package com.dratetia.obuhelper.ui.fragment.grant;

import com.dratetia.common.util.CommonUtils;
import com.dratetia.newbluetoothapi.Receiver;

/**
 * Channel c0 "01": the OBU was taken off the windscreen during the outside video.
 */
final class OutsideRecordReceiver implements Receiver {
    final OutsideRecordFragment fragment;

    OutsideRecordReceiver(OutsideRecordFragment outsideRecordFragment) {
        fragment = outsideRecordFragment;
    }

    @Override
    public final boolean onRecv(String channel, byte[] message) {
        if ("c0".equals(channel) && "01".equals(CommonUtils.toHexString(message))) {
            fragment.onDeleteAll();
            return true;
        }
        return false;
    }
}
