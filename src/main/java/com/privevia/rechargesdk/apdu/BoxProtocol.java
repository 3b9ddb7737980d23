package com.privevia.rechargesdk.apdu;

import com.privevia.cards.BaseUtil;
import com.privevia.rechargesdk.frame.ApduCommand;

import java.util.List;

/**
 * 蓝牙盒子指令的构造与应答解析（指令格式见 ApduHexCodec）
 */
public class BoxProtocol {

    public String buildBeepCommand() {
        return ApduHexCodec.BEEP;
    }

    public boolean isBeepSuccess(String response) {
        return isStatusOk(response);
    }

    public String buildLcdCommand(int showType) {
        return ApduHexCodec.LCD + BaseUtil.intToHexString(showType, 1);
    }

    public String buildLedCommand(int led, int seconds) {
        return ApduHexCodec.LED + BaseUtil.intToHexString(led, 1) + BaseUtil.intToHexString(seconds, 1);
    }

    public String buildKeepLinkCommand(int keep) {
        return ApduHexCodec.KEEP_LINK + BaseUtil.intToHexString(keep, 1);
    }

    public String buildPowerCommand() {
        return ApduHexCodec.POWER;
    }

    /** 电量百分比，应答不对时为-1 */
    public long parsePower(String response) {
        if (isStatusOk(response) && response.length() >= 6) {
            return BaseUtil.hexToTen(response.substring(4, 6));
        }
        return -1;
    }

    public String buildVersionInfoCommand() {
        return ApduHexCodec.INIT;
    }

    public String buildLegacyVersionCommand() {
        return ApduHexCodec.LEGACY_INIT;
    }

    public String buildWriteCardStatusCommand(boolean allowWrite) {
        return ApduHexCodec.WRITE_CARD_STATUS + (allowWrite ? "01" : "00");
    }

    public String buildApduCommand(String apdu) {
        return BaseUtil.bytesToHexString(ApduHexCodec.toFrame(apdu));
    }

    /** 单条APDU的应答（含状态字），应答不对时为null */
    public String parseApduResponse(String response) {
        if (isStatusOk(response) && response.length() > 8) {
            return response.substring(8);
        }
        return null;
    }

    /** 多条APDU：a4 条数 {长度 APDU}... */
    public String buildPbocCommand(List<ApduCommand> cmds) {
        return ApduCommandBuilder.build(ApduHexCodec.APDU, cmds);
    }

    /**
     * 应答：b4 00 条数 {长度 应答}...；把应答存入各指令。
     * 应答不全，或不允许出错的指令没有返回9000时为null
     */
    public List<ApduCommand> parsePbocResponse(List<ApduCommand> cmds, String response) {
        if (!isStatusOk(response) || response.length() < 6) {
            return null;
        }
        byte[] data = BaseUtil.hexStringToBytes(response);
        int count = data[2] & 0xFF;
        if (count != cmds.size()) {
            return null;
        }
        int off = 3;
        for (ApduCommand cmd : cmds) {
            if (off >= data.length) {
                return null;
            }
            int len = data[off] & 0xFF;
            if (off + 1 + len > data.length) {
                return null;
            }
            byte[] resp = new byte[len];
            System.arraycopy(data, off + 1, resp, 0, len);
            cmd.setResponse(resp);
            off += 1 + len;
            if (!cmd.isSuccess() && !cmd.isIgnoreError()) {
                return null;
            }
        }
        return cmds;
    }

    protected static boolean isStatusOk(String response) {
        return response != null && response.length() >= 4 && response.substring(2, 4).equals("00");
    }
}
