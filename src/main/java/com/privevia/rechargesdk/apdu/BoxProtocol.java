/*
 * Builds hex command strings for the OBU under the WeChat hardware protocol and parses its
 * replies. ApduCommandBuilder overrides apduType and countIndex for the box, and those two hooks
 * are where the two formats differ. Every parser first requires status byte 00 through isStatusOk,
 * then reads fields at fixed hex offsets.
 */
package com.privevia.rechargesdk.apdu;

import com.privevia.cards.BaseUtil;
import com.privevia.rechargesdk.frame.ApduCommand;

import java.util.List;

/**
 * OBU（微信硬件协议）指令的构造与应答解析（指令格式见 ApduHexCodec）；蓝牙盒子见 ApduCommandBuilder
 */
public class BoxProtocol {

    /** APDU指令的指令字 */
    protected String apduType() {
        return ApduHexCodec.OBU_APDU;
    }

    /** APDU应答中条数所在的字节：应答字、状态与OBU状态(5字节)之后 */
    protected int countIndex() {
        return 7;
    }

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
            // Hex characters 4-5 are the byte after the reply word and status; a reply whose third
            // byte is 5a gives 90.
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
        return BaseUtil.bytesToHexString(ApduHexCodec.toFrame(apduType(), apdu));
    }

    /** 单条APDU的应答（含状态字），应答不对时为null */
    public String parseApduResponse(String response) {
        // Skips the reply word, status, any OBU status, the count and the one length byte: for the
        // OBU countIndex 7 gives (7+2)*2 = 18 hex characters, the nine bytes the codec describes;
        // for the box, 2 gives 8.
        int head = (countIndex() + 2) * 2;
        if (isStatusOk(response) && response.length() > head) {
            return response.substring(head);
        }
        return null;
    }

    /** 多条APDU：指令字 条数 {长度 APDU}... */
    public String buildPbocCommand(List<ApduCommand> cmds) {
        return ApduCommandBuilder.build(apduType(), cmds);
    }

    /**
     * 应答：应答字 00 [OBU状态] 条数 {长度 应答}...；把应答存入各指令。
     * 应答不全，或不允许出错的指令没有返回9000时为null
     */
    public List<ApduCommand> parsePbocResponse(List<ApduCommand> cmds, String response) {
        // The reply must at least reach the count byte.
        if (!isStatusOk(response) || response.length() < (countIndex() + 1) * 2) {
            return null;
        }
        byte[] data = BaseUtil.hexStringToBytes(response);
        int count = data[countIndex()] & 0xFF;
        // A count different from the number of commands sent means the replies cannot be matched
        // one to one.
        if (count != cmds.size()) {
            return null;
        }
        int off = countIndex() + 1;
        for (ApduCommand cmd : cmds) {
            if (off >= data.length) {
                return null;
            }
            int len = data[off] & 0xFF;
            // A length running past the end of the data means a truncated reply.
            if (off + 1 + len > data.length) {
                return null;
            }
            byte[] resp = new byte[len];
            System.arraycopy(data, off + 1, resp, 0, len);
            cmd.setResponse(resp);
            off += 1 + len;
            // Replies are stored in order, so commands before a failing one keep their responses
            // even though null is returned.
            if (!cmd.isSuccess() && !cmd.isIgnoreError()) {
                return null;
            }
        }
        return cmds;
    }

    protected static boolean isStatusOk(String response) {
        // Hex characters 2-3 are the status byte after the reply word; "00" means success.
        return response != null && response.length() >= 4 && response.substring(2, 4).equals("00");
    }
}
