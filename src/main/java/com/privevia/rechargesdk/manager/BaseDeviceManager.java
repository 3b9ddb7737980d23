/*
 * Supplies do-nothing defaults for every DeviceListener operation, so a subclass overrides only
 * what its device supports: lookups and command calls return null, transAuth returns false, and
 * adding a callback listener is ignored. Subclasses fill and reset the LogInfo held in logInfo.
 */
package com.privevia.rechargesdk.manager;

import com.privevia.rechargesdk.frame.ApduCommand;
import com.privevia.rechargesdk.listener.DeviceCallbackListener;
import com.privevia.rechargesdk.listener.DeviceListener;
import com.privevia.rechargesdk.model.LogInfo;

import java.util.List;

/**
 * <p>描述: 设备管理的基类，提供各设备操作的默认空实现
 */
public class BaseDeviceManager implements DeviceListener {
    /**
     * Obtained from LogInfo.getInstance(); subclass operations clear and fill it before reporting.
     */
    public LogInfo logInfo = LogInfo.getInstance();


    public void addDeviceCallBackListener(DeviceCallbackListener listener) {

    }

    @Override
    public String send(String data) {
        return null;
    }

    @Override
    public String getDeviceNo() {
        return null;
    }

    @Override
    public String getDevicePower() {
        return null;
    }

    @Override
    public boolean transAuth() {
        return false;
    }

    @Override
    public List<ApduCommand> executePbocCmds(List<ApduCommand> cmdList) throws Exception {
        return null;
    }

    @Override
    public String executeCommand(String apduCommand) {
        return null;
    }
}
