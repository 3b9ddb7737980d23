/*
 * Splits a hex-text frame into fixed character fields: type at positions 6-7, function code at
 * 8-9, and, only for code "04", two hex-byte parameters after that. Any field the frame is too
 * short to fill stays null or zero.
 */
package com.dratetia.bluetoothstatusapi.model;

/**
 * 负责将每个硬件帧拆解为数据结构
 */
public final class FrameParser
{
    private String type;       // 装载数据的方式
    private String code;       // 功能码
    private int    param1;     // 附加参数1
    private int    param2;     // 附加参数2
    private String payload;    // 负载数据

    public FrameParser(String frame)
    {
        // A null frame or one under 10 characters leaves every field at its default.
        if (frame != null && frame.length() >= 10) {
            if (frame.length() > 10) {
                type = frame.substring(6, 8);
            }
            code = frame.substring(8, 10);
            // Example: a 16-character frame with code "04" and "1F" at positions 10-11 gives
            // param1 = 31; Integer.valueOf throws NumberFormatException on non-hex text.
            if (code.equals("04")) {
                // The parameter checks need one character more than the substring uses, so a
                // 12-character frame yields no param1.
                if (frame.length() > 12) {
                    param1 = Integer.valueOf(frame.substring(10, 12), 16);
                }
                if (frame.length() > 14) {
                    param2 = Integer.valueOf(frame.substring(12, 14), 16);
                }
            }
            if (frame.length() > 14) {
                payload = frame.substring(10, frame.length() - 3);
            }
        }
    }

    public String getType()
    {
        return type;
    }

    public String getCode()
    {
        return code;
    }

    public int getParam1()
    {
        return param1;
    }

    public int getParam2()
    {
        return param2;
    }
}
