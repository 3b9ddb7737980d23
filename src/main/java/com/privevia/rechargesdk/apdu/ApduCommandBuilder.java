/*
 * Box variant of the protocol: APDUs go under the a4 command word and the reply count is read at
 * byte 2. Its static build lays out a command word, a one-byte count and each APDU behind its
 * one-byte length, and BoxProtocol.buildPbocCommand uses it too.
 */
package com.privevia.rechargesdk.apdu;

import com.privevia.cards.BaseUtil;
import com.privevia.rechargesdk.frame.ApduCommand;

import java.util.List;

/**
 * 蓝牙盒子的指令协议（支持保持链路与写卡状态指令），并把多条APDU装成一帧
 */
public class ApduCommandBuilder extends BoxProtocol {

    @Override
    protected String apduType() {
        return ApduHexCodec.APDU;
    }

    /** 应答：b4 状态 条数 {长度 应答}... */
    @Override
    protected int countIndex() {
        return 2;
    }

    /** 指令字 + 条数 + {长度 APDU}... */
    public static String build(String type, List<ApduCommand> cmds) {
        StringBuilder sb = new StringBuilder(type);
        sb.append(BaseUtil.intToHexString(cmds.size(), 1));
        for (ApduCommand cmd : cmds) {
            sb.append(BaseUtil.intToHexString(cmd.getCommand().length, 1));
            sb.append(BaseUtil.bytesToHexString(cmd.getCommand()));
        }
        return sb.toString();
    }
}
