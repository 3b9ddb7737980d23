package com.privevia.rechargesdk.apdu;

import com.privevia.cards.BaseUtil;

/**
 * 蓝牙盒子指令：指令字(1字节) + 参数；应答为 应答字(指令字-0x10或a4对应b4) + 状态(00成功) + 数据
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

    /** 一条APDU装成指令帧：a4 01 长度 APDU */
    public static byte[] toFrame(String apdu) {
        byte[] cmd = BaseUtil.hexStringToBytes(apdu);
        return BaseUtil.hexStringToBytes(APDU + "01" + BaseUtil.intToHexString(cmd.length, 1) + apdu);
    }

    public static byte[] wrapApdu(String apdu) {
        return toFrame(apdu);
    }

    /** 透传数据：c4 长度 数据 */
    public static byte[] wrapData(byte[] data) {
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
        return OBU_SN + BaseUtil.intToHexString(sn.length, 1) + BaseUtil.bytesToHexString(sn);
    }
}
