/*
 * Supplies BaseProtocol with this type's GATT service, write and notify characteristic UUIDs.
 * ProtocolFactory creates this type when a device's service equals serviceUuid, and
 * getProtocolVersion reports 2 for it.
 */
package com.privevia.btlib.protocol;

import java.util.UUID;

/**
 * 蓝牙盒子协议E，连接后即可开始业务
 */
public class ProtocolTypeE extends BaseProtocol {
    /**
     * Public and static so ProtocolFactory can match a service UUID without creating an instance.
     */
    public static final UUID serviceUuid = UUID.fromString("0000FFE0-0000-1000-8000-00805f9b34fb");
    public static final UUID writeUuid = UUID.fromString("0000FFE1-0000-1000-8000-00805f9b34fb");
    public static final UUID notifyUuid = UUID.fromString("0000FFE2-0000-1000-8000-00805f9b34fb");

    @Override
    public UUID getServiceUuid() {
        return serviceUuid;
    }

    @Override
    public UUID getWriteCharacteristicUuid() {
        return writeUuid;
    }

    @Override
    public UUID getNotifyCharacteristicUuid() {
        return notifyUuid;
    }
}
