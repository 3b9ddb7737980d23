/*
 * Builds ISO 7816 APDU strings for the card. It selects by file id, reads 0015, 0016 and the
 * records of 0018 by short file identifier, and reads the balance. It also verifies a PIN and
 * builds load-initialise, purchase-initialise and credit-for-load commands. Several methods are
 * aliases that return the same string. Parameters become fixed-width hex through
 * BaseUtil.intToHexString and bytesToHexString.
 */
package com.privevia.cards;

/**
 * 国标ETC用户卡的APDU指令（十六进制字符串）
 * 文件结构：MF(3F00)下有持卡人信息文件0016；应用目录DF01(1001)下有
 * 卡发行信息文件0015、电子钱包0002、交易记录0018
 */
public class ApduCommands {

    /** 选择主目录MF 3F00 */
    public static String selectMfCommand() {
        return "00A40000023F00";
    }

    /**
     * Same command as selectMfCommand.
     */
    public static String selectMf() {
        return selectMfCommand();
    }

    /** 选择应用目录1001 */
    public static String selectDf1001() {
        return "00A40000021001";
    }

    /**
     * This method and the next three are aliases of selectDf1001.
     */
    public static String selectCommand() {
        return selectDf1001();
    }

    public static String selectApplication() {
        return selectDf1001();
    }

    public static String selectAppCommand() {
        return selectDf1001();
    }

    public static String selectPbocCommand() {
        return selectDf1001();
    }

    /** 选择交易记录所在的1001目录 */
    public static String read0018Command() {
        // Returns the select-1001 command; records themselves are read with read0018Command(byte).
        return selectDf1001();
    }

    /** 读持卡人基本数据文件0016（55字节） */
    public static String read0016Command() {
        // P1 0x96 reads short file id 0x16 from offset 0; Le 0x37 asks for 55 bytes.
        return "00B0960037";
    }

    /** 读卡发行基本数据文件0015（43字节） */
    public static String read0015Command() {
        // P1 0x95 reads short file id 0x15; Le 0x2B asks for 43 bytes.
        return "00B095002B";
    }

    public static String readFile0015() {
        return read0015Command();
    }

    /** 读电子钱包余额 */
    public static String read0002Command() {
        return "805C000204";
    }

    /** 读第index条交易记录（0018，每条23字节） */
    public static String read0018Command(byte index) {
        // P2 0xC4 reads the record whose number is in P1 from short file id 0x18, and Le 0x17 asks
        // for 23 bytes. Example: index 3 gives 00B203C417. The mask maps negative bytes to
        // 0x80-0xFF.
        return "00B2" + BaseUtil.intToHexString(index & 0xFF, 1) + "C417";
    }

    public static String readRecordCommand(byte index) {
        return read0018Command(index);
    }

    /** 校验PIN，pin为数字串 */
    public static String verifyPinCommand(String pin) {
        // Lc is half the pin length, so pin must hold an even number of hex digits; e.g. "123456"
        // gives 0020000003123456.
        return "00200000" + BaseUtil.intToHexString(pin.length() / 2, 1) + pin;
    }

    /** 圈存初始化：密钥索引01，金额（分），终端机编号（6字节） */
    public static String initializeForLoadCommand(byte[] terminalNo, int amount) {
        // Lc 0x0B covers key index (1) + amount (4) + terminal number (6) = 11 bytes, so
        // terminalNo must be 6 bytes. Le 0x10 asks for 16 bytes. Example: amount 100 adds
        // 00000064.
        return "805000020B01" + BaseUtil.intToHexString(amount, 4) + BaseUtil.bytesToHexString(terminalNo) + "10";
    }

    public static String initForLoad(byte[] terminalNo, int amount) {
        return initializeForLoadCommand(terminalNo, amount);
    }

    /** 消费初始化：密钥索引01，金额（分），终端机编号（6字节） */
    public static String initForPurchase(byte[] terminalNo, int amount) {
        // Same layout with P1 01; Le 0x0F asks for 15 bytes.
        return "805001020B01" + BaseUtil.intToHexString(amount, 4) + BaseUtil.bytesToHexString(terminalNo) + "0F";
    }

    /**
     * 圈存：交易日期时间（7字节BCD）与MAC2（4字节）
     * @param dateTimeMac2 日期(4)+时间(3)+MAC2(4)
     */
    public static String creditForLoadCommand(byte[] dateTimeMac2, int le) {
        // Lc 0x0B is the 11 bytes of dateTimeMac2; le 0 is sent as 04.
        return "805200000B" + BaseUtil.bytesToHexString(dateTimeMac2) + BaseUtil.intToHexString(le == 0 ? 4 : le, 1);
    }
}
