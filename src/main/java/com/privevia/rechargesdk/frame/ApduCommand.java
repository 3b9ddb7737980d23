/*
 * Holds one APDU for a card together with the card's reply, which a parser such as
 * BoxProtocol.parsePbocResponse stores through setResponse. The reply's last two bytes are the
 * status word: the accessors split the reply into data and status, and isSuccess compares the
 * status with 9000.
 */
package com.privevia.rechargesdk.frame;

import com.privevia.card.ConvertUtils;

import java.util.Arrays;

/**
 * 一条发给卡片的APDU指令及其应答
 * needResponse: 调用方要读取应答；ignoreError: 状态字不是9000时也可继续执行后面的指令
 */
public class ApduCommand {
    private final byte[] command;
    private final boolean needResponse;
    private final boolean ignoreError;
    /** 卡片应答，含最后两个字节的状态字 */
    private byte[] response;

    public ApduCommand(byte[] command, boolean needResponse, boolean ignoreError) {
        this.command = command;
        this.needResponse = needResponse;
        this.ignoreError = ignoreError;
    }

    public ApduCommand(String command, boolean needResponse, boolean ignoreError) {
        this(ConvertUtils.hexToBytes(command), needResponse, ignoreError);
    }

    public byte[] getCommand() {
        return command;
    }

    public boolean isNeedResponse() {
        return needResponse;
    }

    public boolean isIgnoreError() {
        return ignoreError;
    }

    public void setResponse(byte[] response) {
        this.response = response;
    }

    public byte[] getResponse() {
        return response;
    }

    /** 应答去掉状态字后的数据 */
    public byte[] getResponseData() {
        // Before a reply is set, or when it is shorter than a status word, there is no data; a
        // two-byte reply gives an empty array.
        if (response == null || response.length < 2) {
            return null;
        }
        return Arrays.copyOf(response, response.length - 2);
    }

    public String getResponseHex() {
        return ConvertUtils.toHex(response);
    }

    /** 状态字，例如 "9000" */
    public String getResponseStatus() {
        if (response == null || response.length < 2) {
            return null;
        }
        // Example: a reply ending in 90 00 gives "9000".
        return ConvertUtils.toHex(Arrays.copyOfRange(response, response.length - 2, response.length));
    }

    public boolean isSuccess() {
        // False before any reply is set, since getResponseStatus then returns null.
        return "9000".equals(getResponseStatus());
    }
}
