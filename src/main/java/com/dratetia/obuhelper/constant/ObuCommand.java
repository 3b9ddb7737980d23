/*
 * Holds OBU board commands in two forms: whole byte frames, and lowercase hex strings split into a
 * channel and a payload. The strings line up with the frames. For example, channel a4 is the
 * fourth byte of SERVICE_NUM_APP, and SEND_SERVICE_NUM is its fifth to eleventh bytes. Nothing
 * here is computed; the class only supplies values for sending commands and matching replies.
 */
package com.dratetia.obuhelper.constant;

/**
 *
 * OBU单板命令
 */
public class ObuCommand {

    //闪灯
    public static final  byte[] FLASH_FORE_APP = {0x53, (byte)0x80, 0x01, (byte)0xD4, 0x00, 0x04, 0x02};
    public static final  byte[] FLASH_BACK_APP = {0x53, (byte)0x80, 0x01, (byte)0xD4, 0x01, 0x04, 0x03};

    public static final  byte[] FLASH_FORE_MCU = {0x52, (byte)0x80, 0x01, (byte)0xC4, 0x00, 0x17};
    public static final  byte[] FLASH_BACK_MCU = {0x52, (byte)0x80, 0x01, (byte)0xC4, 0x01, 0x16};

    public static final  byte[] SERVICE_NUM_APP = {0x58, (byte)0x80, 0x01, (byte)0xA4, 0x01, 0x05, 0x00 , (byte)0xB0, (byte)0x81, 0x00, 0x08, 0x40};   //请求发行方代码

    public static final  byte[] RANDOM_APP = {0x58, (byte)0x80, 0x01, (byte)0xA4, 0x01, 0x05, 0x00,  (byte)0x84, 0x00, 0x00, 0x04, (byte)0xF9};  //外部认证请求随机数
    public static final  byte[] RANDOM_MCU = {0x5A, (byte)0x80, 0x01, (byte)0xB4, 0x00, 0x01, 0x06, 0x2E, 0x64, 0x59, (byte)0xD2, (byte)0x90, 0x00, 0x39};  //外部认证请求随机数

    public static final  byte[] ACTIVATE_SUCCESS = {0x56, (byte)0x80, 0x01, (byte)0xB4,
            0x00, 0x01, 0x02, (byte)0x90, 0x00, (byte)0xF0};  //激活默认成功，

    public static final  byte[] ACTIVATION_FAIL = {0x56, (byte)0x80, 0x01, (byte)0xB4, 0x00, 0x01, 0x02, 0x69, (byte)0x84, (byte)0x8D};//激活默认失败

    //发送哔哔声
    public static final String SEND_BEEP_CHANNEL = "a1";
    public static final String SEND_BEEP = "000100";
    //返回哔哔声
    public static final String BACK_BEEP_CHANNEL = "b1";
    public static final String BACK_BEEP = "000100";
    //app查询唤醒
    public static final String SEND_UNSLEEP_CHANEEL = "d1";
    public static final String SEND_UNSLEEP_0 = "00";
    /**
     * 1e is hex for 30, the same value that CommandNew.UNSLEPP_30 carries as a decimal byte.
     */
    public static final String SEND_UNSLEPP_30 = "1e";
    //单板唤醒返回
    public static final String BACK_UNSLEEP_CHANNEL = "c1";
    public static final String BACK_UNSLEEP = "00";

    //发送获取发行方代码
    public static final String SEND_SERVICE_NUM_CHANNEL = "a4";
    public static final String SEND_SERVICE_NUM = "010500b0810008";
    //返回发行方代码
    public static final String BACK_SERVICE_NUM_CHANNEL = "b4";
    public static final String SEND_CS_NUMBER_CHANNEL = "a4";
    /**
     * This differs from SEND_SERVICE_NUM only in its sixth hex pair, 0a instead of 00, and equals
     * the same bytes of CommandNew.AGREEMENT_APP.
     */
    public static final String SEND_CS_NUMBER = "010500b0810a08";
    public static final String BACK_CS_NUMBER_CHANNEL = "b4";
    public static final String SEND_RANDOM_CHANNEL = "a4";
    public static final String SEND_RANDOM = "01050084000004";
    //返回外部认证请求随机数
    public static final String BACK_RANDOM_CHANNEL = "b4";

    /**
     * The temper and press-state checks share channels d2 and c2, and their first payload byte, 00
     * or 02, separates them. SEND_CHECK_TEMPER is also equal to BACK_TEMPER_SAFE.
     */
    public static final String SEND_CHECK_TEMPER_CHANNEL = "d2";
    public static final String SEND_CHECK_TEMPER = "0000";
    public static final String BACK_TEMPER_UNSAFE = "0001";
    public static final String BACK_TEMPER_SAFE = "0000";
    public static final String BACK_TEMPER_CHANNEL = "c2";
    //查询当前按压状态是否释放
    public static final String SEND_CHECK_PRESSSTATE_CHANNEL = "d2";
    public static final String BACK_PRESSSTATE_CHANNEL = "c2";
    public static final String SEND_CHECK_PRESSSTATE = "0200";
    public static final String BACK_PRESSSTATE_PRESS = "0201";
    public static final String BACK_PRESSSTATE_RELEASE = "0200";
    // 上报当前按压状态
    public static final String REPORT_PRESSSTATE_CHANNEL = "c0";
    public static final String REPORT_PRESSSTATE_PRESS = "00";
    public static final String REPORT_PRESSSTATE_RELEASE = "01";

    public static final String SEND_FLASH_CHANNEL = "d4";
    public static final String BACK_FLASH_CHANNEL = "c4";
    public static final String BACK_FLASH_FORE = "00";
    public static final String BACK_FLASH_BACK = "01";

    public static final String SEND_HIGHT_SPEED_CHANNEL = "80";
    public static final String SEND_HIGHT_SPEED = "6501";
    public static final String BACK_HIGHT_SPEED_CHANNEL = "81";

    //OBU激活返回
    public static final String BACK_ACTIVATE_SUCCESS = "0001029000";
    public static final String BACK_ACTIVATE_FAIL = "0001026984";
    public static final String BACK_ACTIVATE_CHANNEL = "b4";
    public static final String OBU_LOCK_CHANNEL = "b4";
    public static final String OBU_LOCK = "0001029303";


}
