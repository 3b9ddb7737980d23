/*
 * Command words and frame builders for the box and OBU protocols, where each command is a one-byte
 * command word in hex followed by its parameters. The toFrame helpers turn one hex APDU into the
 * byte frame with a count of 1 and the APDU's byte length; the build methods return hex strings,
 * while toFrame, wrapApdu and wrapData return bytes ready to send.
 */
package com.privevia.rechargesdk.apdu;

import com.privevia.cards.BaseUtil;

/**
 * 蓝牙盒子与OBU的指令：指令字(1字节) + 参数；应答为 应答字(指令字-0x10，a4对应b4) + 状态(00成功) + 数据。
 * APDU指令：盒子 a4 条数 {长度 APDU}...，应答 b4 状态 条数 {长度 应答}...；
 * OBU（微信硬件协议）a3 条数 {长度 APDU}...，应答 b3 状态 OBU状态(5字节：同c0的状态字2字节、电量1字节、
 * 保留2字节) 条数 {长度 应答}...，即单条应答前有9字节
 */
public class ApduHexCodec {
    public static final String INIT = "c0";
    public static final String UPDATE_BLOCK = "c1";
    public static final String LED = "c2";
    public static final String DATA = "c4";
    public static final String BEEP = "c5";
    public static final String LCD = "c6";
    public static final String KEEP_LINK = "c7";
    public static final String POWER = "c8";
    public static final String WRITE_CARD_STATUS = "c9";
    public static final String DEVICE_LOG = "ca";
    public static final String DEVICE_NO = "cb";
    public static final String OBU_SN = "cc";
    public static final String LEGACY_INIT = "cd";
    public static final String CLOSE = "ce";
    public static final String APDU = "a4";
    public static final String OBU_APDU = "a3";

    /** 一条APDU装成OBU的指令帧：a3 01 长度 APDU */
    public static byte[] toFrame(String apdu) {
        return toFrame(OBU_APDU, apdu);
    }

    /** 一条APDU装成指令帧：指令字 01 长度 APDU */
    public static byte[] toFrame(String type, String apdu) {
        // The APDU is decoded first only to learn its byte length; for example "0084000008" is 5
        // bytes, so with a3 the frame is a3 01 05 0084000008.
        byte[] cmd = BaseUtil.hexStringToBytes(apdu);
        return BaseUtil.hexStringToBytes(type + "01" + BaseUtil.intToHexString(cmd.length, 1) + apdu);
    }

    public static byte[] wrapApdu(String apdu) {
        return toFrame(apdu);
    }

    /** 透传数据：c4 长度 数据 */
    public static byte[] wrapData(byte[] data) {
        // Example: the two bytes 12 34 give c4 02 1234.
        return BaseUtil.hexStringToBytes(DATA + BaseUtil.intToHexString(data.length, 1) + BaseUtil.bytesToHexString(data));
    }

    public static String buildInitCommand() {
        return INIT;
    }

    public static String buildLegacyInitCommand() {
        return LEGACY_INIT;
    }

    public static String buildCloseCommand() {
        return CLOSE;
    }

    public static String buildDeviceLogCommand() {
        return DEVICE_LOG;
    }

    public static String buildDeviceNoCommand() {
        return DEVICE_NO;
    }

    public static String buildObuSnCommand(byte[] sn) {
        // The serial number is sent with a one-byte length prefix.
        return OBU_SN + BaseUtil.intToHexString(sn.length, 1) + BaseUtil.bytesToHexString(sn);
    }
}
