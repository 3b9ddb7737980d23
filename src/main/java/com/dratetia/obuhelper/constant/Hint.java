/*
 * Holds fixed user-facing Chinese messages for scan, connect, data-read, command-timeout and
 * network failures. It also holds a connect timeout of 5000, whose unit is set by whatever code
 * consumes it.
 */
package com.dratetia.obuhelper.constant;

/**
 * 提示字符
 */
public class Hint {
    /**
     * This is the only progress message; each other string here reports a failure.
     */
    public static final String PROGRESS_CONNECT = "正在连接";
    public static final String ERROR_SCAN = "搜索OBU设备失败，请确认镭雕号输入是否正确或尝试重新插卡激活蓝牙";
    public static final String ERROR_CONNECT = "连接设备失败，请尝试重新插卡激活蓝牙";
    public static final String ERROR_AGREEMENT = "接收合同序列号失败";
    public static final String ERROR_FLASH = "获取闪灯失败";
    public static final String ERROR_COMMAND = "发送指令超时";
    public static final String ERROR_CHECK_OUBSTAE_NETWORK = "检测oub状态网络异常";
    public static final String ERROR_NETWORK_UNAVAILABLE = "当前没有网络，请重新设置";
    public static final String ERROR_DEACTIVE_NETWORKERROR = "反激活网络异常";
    public static final long TIMEOUT_CONNECT = 5000;

}
