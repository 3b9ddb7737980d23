/*
 * Returns a fresh protocol object per call, chosen by the current Bluetooth protocol:
 * ProtocolTypeC gets BoxProtocol, any other gets the box variant ApduCommandBuilder.
 */
package com.privevia.rechargesdk.apdu;

import com.privevia.btlib.ProtocolFactory;
import com.privevia.btlib.protocol.ProtocolTypeC;

/**
 * 按当前蓝牙协议给出盒子指令协议：OBU（微信协议）用基本协议，蓝牙盒子用完整协议
 */
public class BoxProtocolFactory {
    public static BoxProtocol getProtocol() {
        if (ProtocolFactory.getCurrent() instanceof ProtocolTypeC) {
            return new BoxProtocol();
        }
        return new ApduCommandBuilder();
    }
}
