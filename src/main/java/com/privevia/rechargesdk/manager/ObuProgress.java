/*
 * Drives fixed sequences of card commands to a Bluetooth OBU and turns the hex responses into
 * request or info models. Each command goes through sendObuInstructions, which resets the shared
 * log record on BtDeviceManager.instance(), sends through newOrOldDataSplit key 5 using the
 * manager given to setDeviceManager, and throws SdkException2 on any status other than success.
 * The read and write methods chain a keep-link call, file selections and reads, then cut fields at
 * offsets that depend on ProtocolFactory's protocol version. The run methods execute one chain on
 * a ThreadUtil worker and hand the outcome to the callback on the ThreadPoolUtil executor.
 */
package com.privevia.rechargesdk.manager;

import com.privevia.btlib.ProtocolFactory;
import com.privevia.cards.BaseUtil;
import com.privevia.log.LogUtil;
import com.privevia.rechargesdk.apdu.ApduCommandBuilder;
import com.privevia.rechargesdk.apdu.ApduHexCodec;
import com.privevia.rechargesdk.error.SdkException2;
import com.privevia.rechargesdk.frame.ApduCommand;
import com.privevia.rechargesdk.listener.LogicCallback;
import com.privevia.rechargesdk.log.BtFileLog;
import com.privevia.rechargesdk.message.ErrorMessages2;
import com.privevia.rechargesdk.model.ObuReqActivation;
import com.privevia.rechargesdk.model.ObuReqGetSystemInfo;
import com.privevia.rechargesdk.model.ObuReqGetVehicleInfo;
import com.privevia.rechargesdk.model.ObuSystemInfo;
import com.privevia.rechargesdk.model.ObuVehicleCipherInfo;
import com.privevia.rechargesdk.utils.LogReporter;
import com.privevia.rechargesdk.utils.ThreadPoolUtil;
import com.privevia.rechargesdk.utils.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title: ObuProgress</p>
 * <p>Description: obu逻辑辅助类</p>
 */
enum ObuProgress {
    /**
     * The single enum constant makes this a process-wide singleton, so mBtDeviceManager is shared
     * by every caller and every worker thread.
     */
    INSTANCE;
    /**
     * Must be set through setDeviceManager before any command or keep-link call; if it is still
     * null, sendToBox or enableBoxKeep throws NullPointerException, which the run wrappers report
     * as onFail(999, ...).
     */
    private BtDeviceManager mBtDeviceManager;

    /**
     * Posts the callback to ThreadPoolUtil's executor, so it does not run on the thread that did
     * the blocking Bluetooth work. With resultCode 1 it calls onSuccess(data) and does not read e;
     * with any other value it routes e to dealException and does not read data.
     */
    private static <T> void changeThread(final int resultCode, final T data, final Exception e, final LogicCallback<T> callback) {
        if (resultCode == 1) {
            ThreadPoolUtil.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(data);
                }
            });
        } else {
            ThreadPoolUtil.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    dealException(e, callback);
                }
            });
        }
    }

    /**
     * An SdkException2 keeps its own code and message. Any other exception, such as a
     * NullPointerException from an unset device manager, becomes onFail(999, message).
     */
    private static <T> void dealException(Exception e, LogicCallback<T> callback) {
        if (e instanceof SdkException2) {
            callback.onFail(((SdkException2) e).getCode(), e.getMessage());
        } else {
            LogUtil.e("Exception", "异常信息打印："+e.getMessage());
            callback.onFail(999, e.getMessage());
        }
    }

    /**
     *
     * @param key 协议版本为1时按2.0协议的偏移截取
     *              1表示取出8位随机数，并在后面拼接8个0
     *              2表示读取obu/应用信息文件等数据
     *              3表示从系统信息文件中截取系数
     *              4表示取出系统信息文件数据
     *              5执行指令并返回结果
     * @param data 待转换数据
     * @return 截取后的数据或指令执行结果
     */
    private String newOrOldDataSplit(int key, String data) {
        // Stays null for any key outside 1 to 5, and that null is returned to the caller.
        String s = null;
        // Version 1 responses carry 10 more leading hex characters than other versions, so each
        // version-1 offset is 10 larger: 18 against 8 for the payload start, and 38 against 28 for
        // the key 3 field.
        switch (key) {
            case 1:
                if (ProtocolFactory.getProtocolVersion() == 1) {
                    // Takes 8 hex characters (4 bytes) of random data and pads them to 16. For
                    // example, with a version-2 response of "xx00xxxx" + "11223344" + "9000", the
                    // result is "1122334400000000".
                    s = data.substring(18, 26) + "00000000";
                } else {
                    s = data.substring(8, 16) + "00000000";
                }
                break;
            case 2:
                if (ProtocolFactory.getProtocolVersion() == 1) {
                    // Drops the header and the last 4 hex characters, which hold the status word
                    // such as 9000 that sendObuInstructions requires. Key 4 below does exactly the
                    // same cut.
                    s = data.substring(18, data.length() - 4);
                } else {
                    s = data.substring(8, data.length() - 4);
                }
                break;
            case 3:
                if (ProtocolFactory.getProtocolVersion() == 1) {
                    // Returns 16 hex characters (8 bytes) that start 20 hex characters (10 bytes)
                    // past the header in both versions. For version 2 that is characters 28 to 43.
                    s = data.substring(38, 54);
                } else {
                    s = data.substring(28, 44);
                }
                break;
            case 4:
                if (ProtocolFactory.getProtocolVersion() == 1) {
                    s = data.substring(18, data.length() - 4);
                } else {
                    s = data.substring(8, data.length() - 4);
                }
                break;
            case 5:
                if (ProtocolFactory.getProtocolVersion() == 1) {

                    // For version 1, the raw instruction is wrapped by ApduHexCodec.toFrame, and
                    // the frame is sent as a hex string.
                    s = mBtDeviceManager.sendToBox(BaseUtil.bytesToHexString(ApduHexCodec.toFrame(data)));
                } else {

                    // For other versions, one ApduCommand is built from the instruction bytes with
                    // flags true and false, then packaged by ApduCommandBuilder under "a4".
                    List<ApduCommand> list = new ArrayList<>();
                    ApduCommand apduCommand = new ApduCommand(BaseUtil.hexStringToBytes(data), true, false);
                    list.add(apduCommand);

                    s = mBtDeviceManager.sendToBox(ApduCommandBuilder.build("a4", list));
                }
                break;
            default:
                break;
        }
        return s;
    }


    /***
     * 打印错误信息并上传错误信息
     * @param operate 执行的操作
     * @param data    执行指令得到的数据
     */
    private void uploadErrorLog(String operate, String data) {
        // Relies on the caller having already run cleanData, setOperate and setCause on logInfo,
        // so that the uploaded record describes the failing command.
        LogUtil.i("ObuProgress", operate + "错误");

        if (data != null) {
            BtDeviceManager.instance().logInfo.setErrorDes("执行：" + operate + "错误，结果：" + data);
        } else {
            // String concatenation turns null into the text "null", so the description still ends
            // with a result.
            BtDeviceManager.instance().logInfo.setErrorDes("执行：" + operate + "错误，结果：" + null);
        }


        //上传错误信息
        LogReporter.getInstance().upload(BtDeviceManager.instance().logInfo);
        BtFileLog.logInstance().addNormalLog(operate + "错误");
    }

    /**
     * 读取系统信息文件数据
     * @return SystemInfo对象
     */
    protected ObuSystemInfo readSystemInfo() throws Exception {
        //发送保持连接
        sendObuKeepLink(120);
        //选择3f00
        sendObuInstructions("00A40000023F00", "选择3F00");
        // 读取系统信息文件
        String systemFileResponseData = sendObuInstructions("00B0810063", "读取系统信息文件");
        // This is the same success test that sendObuInstructions applies: the second byte is 00
        // and the status is 9000.
        if (systemFileResponseData.substring(2, 4).equals("00") && systemFileResponseData.endsWith("9000")) {
            // Key 4 removes the header and status, so parseSystemInfo receives only the file
            // payload.
            String split = newOrOldDataSplit(4, systemFileResponseData);
            BtFileLog.logInstance().addNormalLog("读取系统信息文件成功");
            LogUtil.i("ObuProgress", "读取系统信息文件成功:" + split);

            ObuSystemInfo systemInfo = new ObuSystemInfo();
            try {
                // Any parse exception is only logged; it is rethrown as SdkException2 358, so
                // callers never see the original exception type.
                systemInfo.parseSystemInfo(split);
                //打印信息
                BtFileLog.logInstance().addNormalLog("解析系统信息文件成功\n" + systemInfo.getShowInfo());
                //设置设备号
                BtDeviceManager.instance().logInfo.setDeviceNo(systemInfo.getContractSerialNo());
                // The contract serial number has already been stored as the device number on the
                // shared log record before this return.
                return systemInfo;
            } catch (Exception e) {
                LogUtil.e("ObuProgress", "Exception:"+e.getMessage());
                BtFileLog.logInstance().addNormalLog("obu系统信息解析错误");

                throw new SdkException2(358, ErrorMessages2.getMessage(358));
            }
        } else {
            BtFileLog.logInstance().addNormalLog("读取系统信息文件错误");
            LogUtil.i("ObuProgress", "读取系统信息文件错误");

            throw new SdkException2(358, ErrorMessages2.getMessage(358));
        }
    }

    /**
     * 读车辆信息
     */
    protected ObuVehicleCipherInfo readVehicleInfo() throws Exception {
        //获取保持连接时间
        sendObuKeepLink(120);
        //选择3f00
        sendObuInstructions("00A40000023F00", "选择3F00");
        // 读取系统信息文件
        String systemFileResponseData = sendObuInstructions("00B0810063", "读取系统信息文件");
        //切割系数
        String coe = newOrOldDataSplit(3, systemFileResponseData);

        //选择DF01
        sendObuInstructions("00A4000002DF01", "选择DF01");
        // The padded 8-byte value from this response is placed inside the read command below.
        String random = sendObuInstructions("0084000004", "获取随机数"); //获取随机数
        StringBuilder builder = new StringBuilder();
        // The read command is the fixed header "00B400000A", then the 16 hex characters from key
        // 1, then "4500".
        builder.append("00B400000A").append(newOrOldDataSplit(1, random))  //拼接计算后的随机数
                .append("4500");   //长度45
        String vehicleInfo = sendObuInstructions(builder.toString(), "读车辆信息"); //读车辆信息
        // Key 2 strips the header and status word; the rest is stored unchanged as the content.
        String cipherdata = newOrOldDataSplit(2, vehicleInfo);
        ObuVehicleCipherInfo obuVehicleCipherInfo = new ObuVehicleCipherInfo();
        obuVehicleCipherInfo.setCoefficient(coe);
        // The full system-file response, including its header and status word, is kept here, while
        // only the key 3 slice goes into coefficient.
        obuVehicleCipherInfo.setSystemInfo(systemFileResponseData);
        obuVehicleCipherInfo.setContent(cipherdata);
        return obuVehicleCipherInfo;
    }

    /**
     * 重置obu防拨标识
     * @return 带随机数的激活请求数据
     * @throws Exception 指令执行失败
     */
    protected ObuReqActivation resetObuTamperFlag() throws Exception {
        //发送保持连接
        sendObuKeepLink(120);
        //选择3f00目录
        sendObuInstructions("00A40000023F00", "选择3F00");
        //读取系统文件  00b0 81 00 63(63)
        sendObuInstructions("00B0810063", "读取系统信息文件");
        //选择部分文件EF01
        sendObuInstructions("00A4000002EF01", "选择EF01");
        //获取8位随机数
        String random = sendObuInstructions("0084000004", "获取随机数");

        ObuReqActivation data = new ObuReqActivation();
        // The earlier system-file read is only checked for a success status; the returned model
        // holds just the padded random value.
        data.setRandom(newOrOldDataSplit(1, random));

        return data;
    }

    /**
     * 启用obu芯片
     * @param callback
     */
    protected void runActive(final LogicCallback<ObuReqActivation> callback) {
        // Runs the whole command chain on a ThreadUtil worker because each step blocks on
        // Bluetooth. A return value and any thrown exception both reach the callback through
        // changeThread on a second executor.
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    changeThread(1, resetObuTamperFlag(), null, callback);
                } catch (Exception e) {
                    LogUtil.e("ObuProgress", "Exception:"+e.getMessage());
                    changeThread(0, null, e, callback);
                }
            }
        });
    }

    /**
     * Same two-thread pattern as runActive, wrapping readSystemInfo. A bad status or a parse
     * failure arrives as onFail(358, ...).
     */
    protected void runSystemInfo(final LogicCallback<ObuSystemInfo> callback) {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    changeThread(1, readSystemInfo(), null, callback);
                } catch (Exception e) {
                    LogUtil.e("ObuProgress", "Exception:"+e.getMessage());
                    changeThread(0, null, e, callback);
                }
            }
        });
    }

    /**
     * Same pattern, wrapping readVehicleInfo. Status words 63C1 and 63C2 arrive as code 364, each
     * with a message counting the remaining tries.
     */
    protected void runVehInfo(final LogicCallback<ObuVehicleCipherInfo> callback) {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    changeThread(1, readVehicleInfo(), null, callback);
                } catch (Exception e) {
                    LogUtil.e("ObuProgress", "Exception:"+e.getMessage());
                    changeThread(0, null, e, callback);
                }
            }
        });
    }

    /**
     * Same pattern, wrapping writeSystemInfo.
     */
    protected void runWriteSystemInfo(final LogicCallback<ObuReqGetSystemInfo> callback) {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    changeThread(1, writeSystemInfo(), null, callback);
                } catch (Exception e) {
                    LogUtil.e("ObuProgress", "Exception:"+e.getMessage());
                    changeThread(0, null, e, callback);
                }
            }
        });
    }

    /**
     * Same pattern, wrapping writeVehicleInfo.
     */
    protected void runWriteVehicleInfo(final LogicCallback<ObuReqGetVehicleInfo> callback) {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    changeThread(1, writeVehicleInfo(), null, callback);
                } catch (Exception e) {
                    LogUtil.e("ObuProgress", "Exception:"+e.getMessage());
                    changeThread(0, null, e, callback);
                }
            }
        });
    }

    /**
     * 发送指令
     * @param instruction 指令数据
     * @param operate     执行的操作
     * @param callback    执行结果回调
     */
    protected void sendInstructions(final String instruction, final String operate, final LogicCallback<Boolean> callback) {
        // Unlike sendObuInstructions, this sends one instruction without a keep-link call and
        // reports the outcome as a Boolean instead of throwing.
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                // Resets the shared log record first, so an uploaded error describes only this
                // instruction.
                BtDeviceManager.instance().logInfo.cleanData();

                BtDeviceManager.instance().logInfo.setOperate(operate);
                BtDeviceManager.instance().logInfo.setCause("执行" + operate + ":" + instruction);

                String data = newOrOldDataSplit(5, instruction);

                LogUtil.i("ObuProgress", operate + "-->执行指令返回结果:" + data);
                // The length guard keeps substring(2, 4) and endsWith from running on null or very
                // short responses; those fall through to the last branch.
                if (data != null && data.length() > 4 && data.substring(2, 4).equals("00") && data.endsWith("9000")) {
                    LogUtil.i("ObuProgress", operate + "成功");
                    changeThread(1, true, null, callback);
                    // This log line is written after the callback is posted, so it may appear
                    // after the callback has run.
                    BtFileLog.logInstance().addNormalLog(operate + "成功");
                } else if (data != null && data.length() > 4 && (data.endsWith("6983") || data.endsWith("63C0") || data.endsWith("6300"))) {
                    //打印错误信息并上传
                    uploadErrorLog(operate, data);
                    // Every branch here passes resultCode 1, so the callback only ever receives
                    // onSuccess(true) or onSuccess(false); changeThread does not read the
                    // SdkException2 built on these failure paths.
                    changeThread(1, false, new SdkException2(364, ErrorMessages2.getMessage(364)), callback);
                } else if (data != null && data.length() > 4 && data.endsWith("63C2")) {
                    //打印错误信息并上传
                    uploadErrorLog(operate, data);
                    changeThread(1, false, new SdkException2(364, "验证失败，还剩两次尝试机会！"), callback);
                } else if (data != null && data.length() > 4 && data.endsWith("63C1")) {
                    //打印错误信息并上传
                    uploadErrorLog(operate, data);
                    changeThread(1, false, new SdkException2(364, "验证失败，还剩一次尝试机会，再次失败，OBU将永久被锁！"), callback);
                } else {
                    //打印错误信息并上传
                    uploadErrorLog(operate, data);
                    changeThread(1, false, new SdkException2(999, operate + "执行失败"), callback);
                }
            }
        });
    }

    protected String sendObuInstructions(String instruction, String operate) throws SdkException2 {
        // Clearing and refilling the shared log record on every call means uploadErrorLog always
        // reports the most recent command.
        BtDeviceManager.instance().logInfo.cleanData();
        BtDeviceManager.instance().logInfo.setOperate(operate);
        BtDeviceManager.instance().logInfo.setCause("执行" + operate + ":" + instruction);

        String data = newOrOldDataSplit(5, instruction);

        LogUtil.i("ObuProgress", operate + "-->执行指令返回结果:" + data);
        // On success, the raw response is returned unchanged, with its header and status word;
        // callers cut it with newOrOldDataSplit.
        if (data != null && data.length() > 4 && data.substring(2, 4).equals("00") && data.endsWith("9000")) {
            LogUtil.i("ObuProgress", operate + "成功");
            BtFileLog.logInstance().addNormalLog(operate + "成功");
            return data;
        } else if (data != null && data.length() > 4 && (data.endsWith("6983") || data.endsWith("63C0") || data.endsWith("6300"))) {
            //打印错误信息并上传
            uploadErrorLog(operate, data);
            // Status words 6983, 63C0 and 6300 share the generic 364 message, while 63C2 and 63C1
            // below get messages that count the remaining tries. All of these branches upload an
            // error log before throwing.
            throw new SdkException2(364, ErrorMessages2.getMessage(364));
        } else if (data != null && data.length() > 4 && data.endsWith("63C2")) {
            //打印错误信息并上传
            uploadErrorLog(operate, data);
            throw new SdkException2(364, "验证失败，还剩两次尝试机会！");
        } else if (data != null && data.length() > 4 && data.endsWith("63C1")) {
            //打印错误信息并上传
            uploadErrorLog(operate, data);
            throw new SdkException2(364, "验证失败，还剩一次尝试机会，再次失败，OBU将永久被锁！");
        } else {
            //打印错误信息并上传
            uploadErrorLog(operate, data);
            // A null response, a short response, or any other status ends up here as code 358.
            throw new SdkException2(358, ErrorMessages2.getMessage(358));
        }
    }

    protected void sendObuKeepLink(final int time) throws SdkException2 {
        try {
            // Waits 100 ms before the keep-link request. If the wait is interrupted, the
            // interruption is only logged and the method continues.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            LogUtil.e("ObuProgress", "Exception:"+e.getMessage());
            LogUtil.e("Exception", "异常信息打印："+e.getMessage());
        }

        // A false result from enableBoxKeep aborts the calling chain with code 358 before any card
        // command is sent. Every shown caller passes 120.
        if (!mBtDeviceManager.enableBoxKeep(time)) {
            LogUtil.i("ObuProgress", "保持链路指令执行出错");
            throw new SdkException2(358, ErrorMessages2.getMessage(358));
        } else {
            LogUtil.i("ObuProgress", "保持链路指令执行成功");
            BtFileLog.logInstance().addNormalLog("保持链路指令执行成功");
        }
    }

    /**
     * 设置蓝牙设备管理器
     * @param deviceManager
     */
    protected void setDeviceManager(BtDeviceManager deviceManager) {
        // Replaces the manager without any check; later commands on every thread use whichever
        // manager was set last.
        mBtDeviceManager = deviceManager;
    }

    protected ObuReqGetSystemInfo writeSystemInfo() throws Exception {
        //获取保持连接时间
        sendObuKeepLink(120);

        //选择3f00目录
        sendObuInstructions("00A40000023F00", "选择3F00");
        //读取系统文件  00b0 81 00 63(63)
        String read = sendObuInstructions("00B0810063", "读取系统信息文件");
        //切割系数
        String coefficient = newOrOldDataSplit(3, read);

        //选择EF01
        sendObuInstructions("00A4000002EF01", "选择EF01");
        //获取8位随机数
        String random = sendObuInstructions("0084000004", "获取随机数");

        // Same steps as resetObuTamperFlag, but this also returns the key 3 coefficient cut from
        // the system-file response.
        ObuReqGetSystemInfo data = new ObuReqGetSystemInfo();
        data.setCoefficient(coefficient);
        data.setRandom(newOrOldDataSplit(1, random));
        return data;
    }

    /**
     * 圈车辆信息
     */
    protected ObuReqGetVehicleInfo writeVehicleInfo() throws Exception {
        //获取保持连接时间
        sendObuKeepLink(120);
        //选择3f00目录
        sendObuInstructions("00A40000023F00", "选择3F00");
        //读取系统文件  00b0 81 00 63(63)
        String read = sendObuInstructions("00B0810063", "读取系统信息文件");
        //切割系数
        String coefficient = newOrOldDataSplit(3, read);

        //选择DF01
        sendObuInstructions("00A4000002DF01", "选择DF01");

        //选择EF01
        sendObuInstructions("00A4000002EF01", "选择EF01");
        //获取8位随机数
        String random = sendObuInstructions("0084000004", "获取随机数");

        // Unlike writeSystemInfo, this selects DF01 and then EF01 before requesting the random
        // value, so the random comes after both selections.
        ObuReqGetVehicleInfo data = new ObuReqGetVehicleInfo();
        data.setCoefficient(coefficient);
        data.setRandom(newOrOldDataSplit(1, random));

        return data;
    }
}
