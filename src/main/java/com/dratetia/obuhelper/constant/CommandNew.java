/*
 * Holds fixed byte frames and hex strings for OBU board commands, plus three helpers that build
 * bytes at run time. getBCC XORs a byte array down to two uppercase hex digits. getBcc fills a
 * six-byte frame from a number and a mode, then sets its last byte from getBCC of the first five.
 * getFlashNum packs a mode and a count into two bytes. The arrays are shared static objects, so a
 * caller that writes into one changes it for every other user.
 */
package com.dratetia.obuhelper.constant;

import com.dratetia.common.util.Utils;

/**
 * OBU单板命令
 */
public class CommandNew {
    //蜂鸣指令通道及数据
    public static final String BEEP_APP = "000100";
    public static final String BEEP_APP_CHANNEL = "a1";
    public static final String BEEP_MCU = "000100";
    public static final String BEEP_MCU_CHANNEL = "b1";

    //蜂鸣器
    public static final byte[] BUZZER_APP = {0x54, (byte) 0x80, 0x01, (byte) 0xA1, 0x00, 0x01, 0x00, 0x75};
    public static final byte[] BUZZER_MCU = {0x54, (byte) 0x80, 0x01, (byte) 0xB1, 0x00, 0x01, 0x00, 0x65};

    //获取同意序列号
    public static final byte[] AGREEMENT_APP = {0x58, (byte) 0x80, 0x01, (byte) 0xA4, 0x01, 0x05, 0x00, (byte) 0xB0, (byte) 0x81, 0x0A, 0x08, 0x4A};
    public static final byte[] FLASH_FORE_APP = {0x53, (byte) 0x80, 0x01, (byte) 0xD4, 0x00, 0x04, 0x02}; //获取正面灯命令
    public static final byte[] FLASH_BACK_APP = {0x53, (byte) 0x80, 0x01, (byte) 0xD4, 0x01, 0x04, 0x03}; //获取反面灯命令
    public static final byte[] FLASH_FORE_MCU = {0x52, (byte) 0x80, 0x01, (byte) 0xC4, 0x00, 0x17}; //获取正面灯命令
    public static final byte[] FLASH_BACK_MCU = {0x52, (byte) 0x80, 0x01, (byte) 0xC4, 0x01, 0x16}; //获取反面灯命令
    public static final byte[] SERVICE_NUM_APP = {0x58, (byte) 0x80, 0x01, (byte) 0xA4, 0x01, 0x05, 0x00, (byte) 0xB0, (byte) 0x81, 0x00, 0x08, 0x40};   //请求发行方代码
    public static final byte[] UNSLEPP_30 = {0x52, (byte) 0x80, 0x01, (byte) 0xD1, 30, 28}; //单板唤醒加缓冲时间
    public static final byte[] UNSLEPP_0 = {0x52, (byte) 0x80, 0x01, (byte) 0xD1, 0, 2}; //单板唤醒不加缓冲时间
    public static final byte[] UNSLEEP_TEN_APP = {0x52, (byte) 0x80, 0x01, (byte) 0xD1, 10, 8};  //app进入休眠延时10秒，单位秒
    public static final byte[] UNSLEEP_MCU = {0x52, (byte) 0x80, 0x01, (byte) 0xC1, 0, 18}; //单板进入休眠
    public static final byte[] RANDOM_APP = {0x58, (byte) 0x80, 0x01, (byte) 0xA4, 0x01, 0x05, 0x00, (byte) 0x84, 0x00, 0x00, 0x04, (byte) 0xF9};  //外部认证请求随机数
    public static final byte[] RANDOM_MCU = {0x5A, (byte) 0x80, 0x01, (byte) 0xB4, 0x00, 0x01, 0x06, 0x2E, 0x64, 0x59, (byte) 0xD2, (byte) 0x90, 0x00, 0x39};  //外部认证请求随机数
    public static final byte[] CHECK_PRESSSTATE_APP = {0x53, (byte) 0x80, 0x01, (byte) 0xD2, 0x02, 0x00, 0x02};   //检测按压状态
    /**
     * The press and release replies differ only in their last two bytes, so a reply must be
     * compared in full to tell them apart.
     */
    public static final byte[] CHECK_PRESSSTATE_PRESS_MCU = {0x53, (byte) 0x80, 0x01, (byte) 0xC2, 0x02, 0x01, 0x13};   //答复检测当前按压状态
    public static final byte[] CHECK_PRESSSTATE_RELEASE_MCU = {0x53, (byte) 0x80, 0x01, (byte) 0xC2, 0x02, 0x00, 0x12};   //答复检测当前按压状态
    public static final byte[] CHECK_SAVE_APP = {0x53, (byte) 0x80, 0x01, (byte) 0xD2, 0x00, 0x00, 0x00};     //是否已观察插卡，报告插卡状态
    public static final byte[] CHECK_UNSAVE_MCU = {0x53, (byte) 0x80, 0x01, (byte) 0xC2, 0x00, 0x01, 0x11};    //答复已检查插卡
    public static final byte[] CHECK_SAVE_MCU = {0x53, (byte) 0x80, 0x01, (byte) 0xC2, 0x00, 0x00, 0x10};  //答复已检查插卡
    public static final byte[] POWER_APP = {0x53, (byte) 0x80, 0x01, (byte) 0xD2, 0x01, 0x00, 0x01};    //监测单板是否真实上电报告上电信息
    public static final byte[] CASH_APP = {
            0x58, (byte) 0x80, 0x01, (byte) 0xA3, 0x01, 0x05,
            (byte) 0x80, 0x5C, 0x00, 0x02, 0x04, (byte) 0xA4};  //查询云缓额度报告云缓额度
    public static final byte[] CARDID_APP = {
            0x58, (byte) 0x80, 0x01, (byte) 0xA3, 0x01, 0x05,
            0x00, (byte) 0xB0, (byte) 0x95, 0x0C, 0x08, 0x5F};  //查询卡号
    public static final byte[] SAVE_PRESS_MCU = {0x52, (byte) 0x80, 0x01, (byte) 0xC0, 0, 19};  //发送插卡指令且插卡
    public static final byte[] SAVE_PRESS_ACK = {0x52, (byte) 0x80, 0x01, (byte) 0xD0, 0, 3};  //发送插卡指令且插卡
    public static final byte[] SAVE_RELEASE_MCU = {0x52, (byte) 0x80, 0x01, (byte) 0xC0, 1, 18};  //发送拔卡指令且已拔卡
    public static final byte[] SAVE_RELEASE_ACK = {0x52, (byte) 0x80, 0x01, (byte) 0xD0, 1, 2};  //发送拔卡指令且已拔卡
    public static final byte[] PSAM_APP = {
            0x5D, (byte) 0x80, 0x01, (byte) 0xA4, 0x01, 0x0A, 0x04, (byte) 0xD6,
            (byte) 0x81, 0x1A, 0x05, 0x01, 0x12, 0x34, 0x56, 0x78, 0x36};  //选择PSAM代码
    /**
     * PSAM_MCU holds exactly the same bytes as ACTIVATION_FAIL, so a reply that equals one also
     * equals the other.
     */
    public static final byte[] PSAM_MCU = {0x56, (byte) 0x80, 0x01, (byte) 0xB4, 0x00, 0x01, 0x02, 0x69, (byte) 0x84, (byte) 0x8D};  //接收PSAM序列号并保存
    public static final byte[] ACTIVATE_SUCCESS = {0x56, (byte) 0x80, 0x01, (byte) 0xB4,
            0x00, 0x01, 0x02, (byte) 0x90, 0x00, (byte) 0xF0};  //激活默认成功，
    public static final byte[] ACTIVATION_FAIL = {0x56, (byte) 0x80, 0x01, (byte) 0xB4, 0x00, 0x01, 0x02, 0x69, (byte) 0x84, (byte) 0x8D};//激活默认失败
    public static final byte[] OBU_LOCK = {0x56, (byte) 0x80, 0x01, (byte) 0xB4, 0x00, 0x01, 0x02, (byte) 0x93, 0x03, (byte) 0xF0};    //OBU锁


    /**
     * Starts from zero and XORs in every byte of data, then returns the result as two uppercase
     * hex digits. An empty array gives "00", and a null array throws NullPointerException. For
     * example, {0x01, 0x02} gives 0x03 and so "03".
     */
    public static String getBCC(byte[] data) {
        byte[] bccChecksum = new byte[1];
        for (int i = 0; i < data.length; i++) {//循环取到校验码的长度
            bccChecksum[0] = (byte) (bccChecksum[0] ^ data[i]);//异或的过程
        }
        // Masking with 0xFF keeps a negative byte such as (byte) 0xAA from sign-extending, so it
        // prints as "aa" rather than "ffffffaa".
        String hexString = Integer.toHexString((int) bccChecksum[0] & 0xFF);
        // toHexString drops leading zeros, so values below 0x10 get a '0' in front to keep the
        // result two characters long.
        if (hexString.length() == 1) {
            hexString = '0' + hexString;
        }
        String bcc = "";
        bcc += hexString.toUpperCase();
        return bcc;
    }

    /**
     * Parses bcc as a decimal integer and casts it to a byte, so "300" stores 300 & 0xFF = 0x2C,
     * and a null or non-numeric string throws NumberFormatException. The sixth byte becomes the
     * first byte that Utils.change gives for getBCC of result1.
     */
    public static final byte[] getBcc(String bcc, int mode) {
        byte[] result1 = {0x53, 0x11, (byte) 0xb0, 0x04, 0x01};
        byte[] result2 = {0x53, 0x11, (byte) 0xb0, 0x04, 0x01, (byte) 0xf7};
        // Indexes 3 and 4 are written into both arrays together, so the XOR over result1 covers
        // the same leading bytes that result2 returns.
        result1[3] = result2[3] = (byte) Integer.valueOf(bcc).intValue();
        // Only mode 1 gives 0x01, and any other value gives 0x02. With bcc "4" and mode 1, result1
        // stays {0x53, 0x11, 0xB0, 0x04, 0x01}, whose XOR is 0xF7, so getBCC returns "F7".
        if (mode == 1) {
            result1[4] = result2[4] = 01;
        } else {
            result1[4] = result2[4] = 02;
        }

        byte[] bccResult = Utils.change(getBCC(result1));
        result2[5] = bccResult[0];
        return result2;
    }

    /**
     * The first byte is 0x00 for mode 1 and 0x01 for any other mode. The second byte is flashNum
     * cast to a byte, so only its low eight bits survive: 260 becomes 0x04. getFlashNum(3, 2)
     * returns {0x01, 0x03}.
     */
    public static final byte[] getFlashNum(int flashNum, int mode) {
        byte[] num = {0x00};
        byte[] result = new byte[2];
        System.arraycopy(num, 0, result, 0, 1);
        if (mode == 1) {
            result[0] = 0x00;
        } else {
            result[0] = 0x01;
        }

        result[1] = (byte) flashNum;
        return result;
    }

}
