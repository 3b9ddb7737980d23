package com.privevia.btlib;

/**
 * 协议选择状态：0 未选择，1 已开始选择
 */
public class ProtocolState {
    public static int state = 0;
}
