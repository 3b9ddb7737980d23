/*
 * Fills a CardInfo from card replies. Each read method takes a reply still ending in its status
 * word and strips it through dataOf. Replies that are not 90 00, or are too short, are ignored
 * without notice. 0015 goes to the inherited parseFromBytes and is kept as hex. 0016 fills the
 * holder fields with GBK text, and 0002 passes the whole reply to setBalance. Each 0018 call
 * appends one TradeRecord.
 */
package com.privevia.cards;

import com.privevia.card.CardInfo;
import com.privevia.card.ConvertUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 国标ETC用户卡信息：由卡片各文件的应答（数据+状态字）解析
 */
public class CardInfo_GuoBiao extends CardInfo {
    private String file0015;
    /**
     * Appended to only by read0018; nothing in this class clears it, so reading the same record
     * twice adds it twice.
     */
    private List<TradeRecord> tradeRecords = new ArrayList<TradeRecord>();

    /** 0015 卡发行基本数据文件 */
    public void read0015(byte[] response) {
        byte[] data = dataOf(response);
        if (data == null) {
            return;
        }
        parseFromBytes(data);
        // Kept as the hex of the data without the status word.
        file0015 = ConvertUtils.toHex(data);
    }

    /** 0016 持卡人基本数据文件：身份标识(1) 职工标识(1) 姓名(20) 证件号码(32) 证件类型(1) */
    public void read0016(byte[] response) {
        byte[] data = dataOf(response);
        // 55 = 1 + 1 + 20 + 32 + 1, the sum of the fields read below.
        if (data == null || data.length < 55) {
            return;
        }
        owerId = data[0] & 0xFF;
        systemOwerId = data[1] & 0xFF;
        // The name is at offset 2, the ID number at 22 and the type at 54; gbk trims the padding.
        owerName = gbk(data, 2, 20);
        owerSfz = gbk(data, 22, 32);
        owerSfzType = data[54] & 0xFF;
    }

    /** 0002 电子钱包余额（4字节，单位分） */
    public void read0002(byte[] response) {
        if (dataOf(response) != null) {
            // setBalance gets the full reply including 90 00, not the stripped data.
            setBalance(response);
        }
    }

    /**
     * 0018 交易记录：序号(2) 透支限额(3) 金额(4) 类型(1) 终端机编号(6) 日期(4) 时间(3)
     * @param index 记录号
     * @param response 应答的十六进制串（含状态字）
     */
    public void read0018(int index, String response) {
        // The hex string is turned back into bytes so the same status-word check applies.
        byte[] data = response == null ? null : dataOf(ConvertUtils.hexToBytes(response));
        // 23 bytes = 2 + 3 + 4 + 1 + 6 + 4 + 3.
        if (data == null || data.length < 23) {
            return;
        }
        String rec = ConvertUtils.toHex(data);
        TradeRecord record = new TradeRecord();
        // Offsets count hex digits, two per byte: 0-4 sequence, 4-10 overdraft, 10-18 amount,
        // 18-20 type, 20-32 terminal, 32-46 date and time.
        record.tradeNo = (int) BaseUtil.hexToTen(rec.substring(0, 4));
        record.overAmount = BaseUtil.hexToTen(rec.substring(4, 10));
        record.tradeAmount = BaseUtil.hexToTen(rec.substring(10, 18));
        record.tradeType = BaseUtil.strToInt(rec.substring(18, 20), 0);
        record.terminalNo = rec.substring(20, 32);
        String date = rec.substring(32, 46);
        // A record whose 7 date and time bytes are all FF is kept, but with a null date.
        record.tradeDate = date.equalsIgnoreCase("ffffffffffffff") ? null : date;
        tradeRecords.add(record);
    }

    public void read0018(int index, byte[] response) {
        read0018(index, ConvertUtils.toHex(response));
    }

    /** 应答去掉状态字后的数据；状态字不是9000或没有数据时为null */
    private static byte[] dataOf(byte[] response) {
        // At least one data byte is needed, so a bare 90 00 gives null.
        if (response == null || response.length <= 2
                || response[response.length - 2] != (byte) 0x90 || response[response.length - 1] != 0x00) {
            return null;
        }
        return Arrays.copyOf(response, response.length - 2);
    }

    private static String gbk(byte[] data, int from, int len) {
        int end = from + len;
        // Trailing 0x00, 0xFF and space bytes count as padding and are cut; an all-padding field
        // gives an empty string.
        while (end > from && (data[end - 1] == 0 || data[end - 1] == (byte) 0xFF || data[end - 1] == ' ')) {
            end--;
        }
        try {
            return new String(data, from, end - from, "GBK");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    public String getFile0015() {
        return file0015;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getVehPlaneColor() {
        return vehPlaneColor;
    }

    public int getVehPlaneType() {
        return vehPlaneType;
    }

    public int getVersionNo() {
        return versionNo;
    }

    public List<TradeRecord> getTradeRecords() {
        return tradeRecords;
    }
}
