/*
 * Picks the protocol for a device by comparing the discovered GATT service UUID with the
 * serviceUuid of the three protocol types. The result is kept in one static field. Every
 * getProtocol call replaces it with a fresh instance, or with null when nothing matches, so
 * getCurrent and getProtocolVersion reflect the last lookup. All methods are synchronized on the
 * class.
 */
package com.privevia.btlib;

import com.privevia.btlib.protocol.BaseProtocol;
import com.privevia.btlib.protocol.ProtocolTypeC;
import com.privevia.btlib.protocol.ProtocolTypeD;
import com.privevia.btlib.protocol.ProtocolTypeE;

import java.util.UUID;

/**
 * 按设备的GATT服务选择通讯协议，并记住当前协议
 */
public class ProtocolFactory {
    private static BaseProtocol current;

    public static synchronized BaseProtocol getProtocol(UUID serviceUuid) {
        if (ProtocolTypeC.serviceUuid.equals(serviceUuid)) {
            current = new ProtocolTypeC();
        } else if (ProtocolTypeD.serviceUuid.equals(serviceUuid)) {
            current = new ProtocolTypeD();
        } else if (ProtocolTypeE.serviceUuid.equals(serviceUuid)) {
            current = new ProtocolTypeE();
        } else {
            // An unknown service clears the previous protocol rather than keeping it.
            current = null;
        }
        return current;
    }

    public static synchronized BaseProtocol getCurrent() {
        return current;
    }

    /** 1: 微信硬件协议（OBU）；2: 蓝牙盒子协议 */
    public static synchronized int getProtocolVersion() {
        // Any other value, including null before a match, reports 2.
        return current instanceof ProtocolTypeC ? 1 : 2;
    }
}
