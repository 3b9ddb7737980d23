/*
 * Acts as the Bluetooth receiver for the inside recording screen. It turns each raw OBU message
 * into a hex string and hands it, together with the sender's MAC address, to
 * InsideRecordFragment.handleChannelMessage.
 */
package com.dratetia.obuhelper.ui.fragment.grant;

import com.dratetia.common.log.Logger;
import com.dratetia.common.util.CommonUtils;
import com.dratetia.newbluetoothapi.Receiver;

final class InsideRecordReceiver implements Receiver {

    final InsideRecordFragment fragment;

    InsideRecordReceiver(InsideRecordFragment insideRecordFragment) {
        fragment = insideRecordFragment;
    }

    @Override
    public final boolean onRecv(String macAddress, byte[] message) {
        // Obu响应
        String hexString = CommonUtils.toHexString(message);
        boolean success = InsideRecordFragment.handleChannelMessage(fragment, macAddress, hexString);
        Logger.info("InsideRecordFragment", "处理返回：" + success);
        // The handler's boolean is logged and then returned unchanged as this receiver's own
        // result.
        return success;
    }
}
