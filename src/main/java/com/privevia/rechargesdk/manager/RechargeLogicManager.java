/*
 * Runs card operations through a shared BaseDeviceManager: it reads card files into a
 * CardInfo_GuoBiao, and it reads transaction records after sending a verify command built from an
 * id. Each public operation first claims a busy flag with tryAcquire, then calls transAuth, sends
 * a batch of APDU commands with executePbocCmds, parses the responses by their position in the
 * returned list, and calls release on each exit path after a successful claim. Failures reach the
 * caller's RechargeLogicCallbackListener as numeric codes through notifyError, and 3001 means the
 * flag was already held. A device callback registered in the constructor reports the pending
 * operation's code and clears the flag when the reader reports an error mid-operation.
 */
package com.privevia.rechargesdk.manager;

import android.content.Context;
import android.os.Bundle;

import com.privevia.btlib.HexUtil;
import com.privevia.cards.ApduCommands;
import com.privevia.cards.BaseUtil;
import com.privevia.cards.CardInfo_GuoBiao;
import com.privevia.cards.TradeRecord;
import com.privevia.log.LogUtil;
import com.privevia.rechargesdk.frame.ApduCommand;
import com.privevia.rechargesdk.listener.DeviceCallbackListener;
import com.privevia.rechargesdk.listener.RechargeLogicCallbackListener;
import com.privevia.rechargesdk.listener.RechargeLogicListener;
import com.privevia.rechargesdk.message.ErrorMessages;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值逻辑管理器, 调用接口可获取卡内信息、卡交易记录等功能
 */
public class RechargeLogicManager implements RechargeLogicListener {

    // 单例对象
    private static RechargeLogicManager sharedInstance;

    // 当前是否正在使用
    private boolean busy = false;
    // 正在使用的某个功能的标识
    private int pendingOperation;
    // 读卡器的管理器
    private BaseDeviceManager deviceManager;
    // 调用方实现的回调接口
    private RechargeLogicCallbackListener callbackListener;

    /**
     * 构造函数
     *
     * @param context 当前上下文
     * @param manager 设备管理器
     */
    public RechargeLogicManager(Context context, BaseDeviceManager manager) {
        // 保存设备管理器
        this.deviceManager = manager;
        // Field initialisers run before the constructor body, so deviceCallback already exists
        // when it is registered. From then on a reader error can report pendingOperation and clear
        // busy while an operation started here is still running.
        this.deviceManager.addDeviceCallBackListener(deviceCallback);
    }

    /**
     * 获取实例
     *
     * @param context 当前上下文
     * @param manager 设备管理器
     * @return 返回对象
     */
    public static RechargeLogicManager getInstance(Context context, BaseDeviceManager manager) {
        // Only the first call creates the instance. Later calls return that instance and ignore
        // their context and manager arguments, so the device manager bound at first use stays in
        // effect.
        if (sharedInstance == null)
            sharedInstance = new RechargeLogicManager(context, manager);
        return sharedInstance;
    }

    @Override
    public CardInfo_GuoBiao getCardInfomation() {
        CardInfo_GuoBiao mCardInfo = null;
        // 3002 is stored as pendingOperation, so a reader error during this call is reported as
        // 3002. The busy branch reports 3001 and does not call release, because the flag belongs
        // to the operation already running.
        if (!tryAcquire(3002)) {// 已有其他功能正在执行，终止当前执行流程
            notifyError(3001);
            return null;
        }
        // 验证启动密钥
        if(!deviceManager.transAuth()) {
            // A failed transAuth frees the flag and returns null, and this method calls no
            // notifyError on this path.
            release();
            return null;
        } else {
            List<ApduCommand> resList = null;
            List<ApduCommand> mApduCmds = new ArrayList<ApduCommand>();
            // The three commands go out as one batch, in the order they are added below.
            ApduCommand mApduCommand = new ApduCommand(BaseUtil.hexStringToBytes(ApduCommands.selectAppCommand()), false, false);
            ApduCommand mApduCommand_000A = new ApduCommand(BaseUtil.hexStringToBytes("00B095002b"), true, false);
            ApduCommand mApduCommand_0015 = new ApduCommand(BaseUtil.hexStringToBytes(ApduCommands.read0002Command()), true, false);

            mApduCmds.add(mApduCommand);
            mApduCmds.add(mApduCommand_000A);
            mApduCmds.add(mApduCommand_0015);

            try {
                // A null list leaves mCardInfo null, so the call ends with code 3002.
                resList = deviceManager.executePbocCmds(mApduCmds);
                if (resList != null) {
                    // 获取卡信息成功
                    LogUtil.i("RechargeLogicManager", "read card=" + resList.size() + "条");
                } else {
                    LogUtil.i("RechargeLogicManager", "read card=0条");
                }
                if (resList != null) {
                    // 获取 0x15 文件
                    mCardInfo = new CardInfo_GuoBiao();
                    // Responses are read by position: index 1 is the second command and index 2
                    // the third, and the selection response at index 0 is not inspected. Adding or
                    // reordering commands means changing these indexes too.
                    mCardInfo.read0015(resList.get(1).getResponse());
                    // 获取 0x02 文件
                    mCardInfo.read0002(resList.get(2).getResponse());

                    LogUtil.i("RechargeLogicManager", "mCardInfo.versionNo=" + mCardInfo.getVersionNo());
                }
            } catch (Exception e) {
                // An exception thrown before mCardInfo is created leaves it null, and 3002 is then
                // reported below. An exception thrown after that also sets it back to null.
                LogUtil.e("Exception", "异常信息打印：" + e.getMessage());
                mCardInfo = null;
            }

            // 如果卡信息不完整则认为本次通讯失败
            if (mCardInfo == null) {// 通讯失败，通知调用方
                notifyError(3002);
            }
            // 释放当前功能
            release();
            // 返回
            return mCardInfo;
        }
    }

    @Override
    public List<TradeRecord> getCardTransactionRecord(String id, int num) {
        List<TradeRecord> result = null;
        // 3003 is the code that both the device callback and every failure below report for this
        // operation.
        if (!tryAcquire(3003)) {// 已有其他功能正在执行，终止当前执行流程
            notifyError(3001);
            return null;
        }
        // 验证启动密钥
        if(!deviceManager.transAuth()) {
            release();
            return null;
        } else {
            List<ApduCommand> mApduCmds = new ArrayList<>();
            byte[] selMF3F00 = null;
            try {
                // The id is converted to hex text before the verify command is built. An exception
                // here reports 3003 and frees the flag at once, since nothing has been sent yet.
                selMF3F00 = BaseUtil.hexStringToBytes(ApduCommands.verifyPinCommand(HexUtil.stringToHex(id)));
            } catch (Exception e) {
                LogUtil.e("Exception", "异常信息打印：" + e.getMessage());
                notifyError(3003);
                release();
                return null;
            }
            ApduCommand mApduCommand = new ApduCommand(BaseUtil.hexStringToBytes(ApduCommands.selectAppCommand()), true, false);
            ApduCommand mApduCommand_01 = new ApduCommand(selMF3F00, true, false);

            mApduCmds.add(mApduCommand);
            mApduCmds.add(mApduCommand_01);

            try {
                // The verify response is at index 1 because the selection command goes first in
                // the same batch.
                List<ApduCommand> resList = deviceManager.executePbocCmds(mApduCmds);
                if (resList != null) {
                    // 判断卡片锁定情况
                    String resp = HexUtil.bytesToHex(resList.get(1).getResponse());
                    // A null conversion is turned into an exception so that it ends in the catch
                    // below with result still null, which gives 3003.
                    if (resp == null)
                        throw new Exception("resp(1) is null");

                    // 6983表示卡片状态已锁定
                    if (resp.startsWith("6983")) {
                        // 卡片状态已锁定
                        LogUtil.i("RechargeLogicManager", "card is locked");
                    } else if (resp.startsWith("63C1")) {
                        LogUtil.i("RechargeLogicManager", "card is locking");
                    } else if (resp.startsWith("63C2")) {
                        LogUtil.i("RechargeLogicManager", "card remain 1 choice, will be lock");
                    } else if (resp.startsWith("63C3")) {
                        LogUtil.i("RechargeLogicManager", "card remain 2 choice, will be lock");
                    }
                    // Only a response that starts with "9000" goes on to read records; any other
                    // status is reported as a failure.
                    if (resp.startsWith("9000")) {
                        // 指令执行成功
                    } else {
                        // None of the lock statuses logged above starts with 9000, so a locked or
                        // nearly locked card always ends here and is reported as 3003, with the
                        // status text in the log.
                        throw new Exception("pin verify status " + resp);
                    }

                    // readTradeRecords returns null only when reading the records throws, so
                    // otherwise 3003 is not reported for this call even if no record was read.
                    result = readTradeRecords(num);
                } else {
                    // A null batch result leaves result null, so 3003 is still reported below.
                    LogUtil.i("RechargeLogicManager", "pin card error");
                }
            } catch (Exception e) {
                LogUtil.e("Exception", "异常信息打印：" + e.getMessage());
            }

            if (result == null) {// 功能调用失败，通知调用方
                notifyError(3003);
            }
            // 释放当前功能
            release();
            // 返回读取到的记录
            return result;
        }
    }

    @Override
    public void recharge(int i, String number) {
        // 验证启动密钥
        if(!deviceManager.transAuth()) {
            return;
        } else {

        }
    }

    @Override
    public void handleExceptionOrder(String number, String cmd) {
        // 验证启动密钥
        if(!deviceManager.transAuth()) {
            return;
        } else {
            // transAuth runs here and again inside getCardInfomation. The returned card info is
            // dropped, so the caller learns the outcome only through listener errors.
            getCardInfomation();
        }
    }

    /**
     * RechargeLogicManager类的读取交易流水方法
     *
     * @param num 读取的记录条数
     * @return 解析出的交易记录
     */
    private List<TradeRecord> readTradeRecords(int num) {
        List<TradeRecord> tradeRecordList = new ArrayList<TradeRecord>();
        List<ApduCommand> mApduCmds = new ArrayList<ApduCommand>();
        byte[] readRecord = null;
        // One command is built for each record number from 1 to num. For num = 3 the third byte
        // takes 0x01, 0x02 and 0x03, and a num of zero or less leaves the batch empty. The cast
        // keeps only the low 8 bits, so record 256 would be sent as 0x00.
        for(int value = 1; value <= num; value++) {
            readRecord = new byte[] {0x00, (byte)0xB2, (byte)value, (byte)0xC4, 0x00};
            mApduCmds.add(new ApduCommand(readRecord, true, false));
        }
        try {
            List<ApduCommand> resList = deviceManager.executePbocCmds(mApduCmds);
            if (resList != null) {
                tradeRecordList = new ArrayList<TradeRecord>();
                // Records are parsed in response order and unparseable ones are skipped, so the
                // list can be shorter than num.
                for(int i = 0; i <resList.size(); i++) {
                    TradeRecord tradeRecord = parseTradeRecord(resList.get(i).getResponse());
                    // parseTradeRecord returns null when the response converts to null text or
                    // cannot be parsed.
                    if (tradeRecord != null) {
                        tradeRecordList.add(tradeRecord);
                    }
                }
            } else {
                // This path returns the empty list created above, not null.
                LogUtil.i("RechargeLogicManager", "readRecord card error");
            }
        } catch (Exception e) {
            LogUtil.e("Exception", "异常信息打印：" + e.getMessage());
            tradeRecordList = null;
        }
        return tradeRecordList;
    }

    /**
     * RechargeLogicManager类的解析交易流水方法
     *
     * @param bRecord 卡返回的交易记录
     * @return 解析出的交易记录
     * @throws Exception
     */
    private TradeRecord parseTradeRecord(byte[] bRecord) throws Exception {
        TradeRecord tr = null;
        try {
            String sRecord =  BaseUtil.bytesToHexString(bRecord);
            if (sRecord == null)
                return null;
            tr = new TradeRecord();

            // Fields are read at fixed hex offsets, two characters per byte: 0-4 (2 bytes)
            // tradeNo, 4-10 (3) overAmount, 10-18 (4) tradeAmount, 18-20 (1) tradeType with 0 as
            // the strToInt fallback, 20-32 (6) terminalNo, and 32-46 (7) the date. For example, a
            // 20-byte response gives 40 characters, so every field through terminalNo parses and
            // only the date read fails.
            tr.tradeNo = (int) BaseUtil.hexToTen(sRecord.substring(0, 4));

            tr.overAmount = BaseUtil.hexToTen(sRecord.substring(4, 10));

            tr.tradeAmount = BaseUtil.hexToTen(sRecord.substring(10, 18));

            tr.tradeType = BaseUtil.strToInt(sRecord.substring(18, 20),
                    0);

            tr.terminalNo = sRecord.substring(20, 32);

            // The date has its own try block, so a response of 16 to 22 bytes keeps the record
            // with a null date. A response shorter than 16 bytes fails an earlier substring, and
            // then the whole record becomes null. A date made only of F characters, in either
            // case, is also stored as null.
            try {
                String date = sRecord.substring(32, 46);
                tr.tradeDate = date.equalsIgnoreCase("ffffffffffffff") ? null : date;
            } catch (Exception e) {
                tr.tradeDate = null;
            }
        } catch (Exception e) {
            // Every Exception raised inside is caught here, so despite the throws clause a failure
            // comes back as null.
            tr = null;
        }
        return tr;
    }

    /**
     * 读卡器异常回调监听器
     */
    private DeviceCallbackListener deviceCallback = new DeviceCallbackListener() {
        @Override
        public void onError(int action, String msg, Bundle data) {
            // 如果正在执行上述某个功能, 再上报给调用方
            if (isBusy()) {
                // Reader errors outside an operation are not reported. pendingOperation still
                // holds the code given to tryAcquire, for example 3003 during a record read.
                notifyError(pendingOperation);
                release();
            }
        }
    };

    public RechargeLogicCallbackListener getRechargeLogicCallbackListener() {
        return callbackListener;
    }

    public void setRechargeLogicCallbackListener(RechargeLogicCallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    /**
     * 功能调用失败或者读卡器上报异常时，调用此方法上报给调用方
     * @param error 对应的错误码
     */
    private void notifyError(int error) {
        // With no listener set, the error is dropped. The message text comes from ErrorMessages
        // for the same code.
        if (callbackListener != null) {
            callbackListener.onError(error, ErrorMessages.getMessage(error), null);
        }
    }

    /**
     * 尝试使用本功能
     *
     * @param operation 功能标识
     * @return 如果已有其他功能使用返回false
     */
    private synchronized boolean tryAcquire(int operation) {
        // synchronized on this instance, so the caller's thread and the device callback see busy
        // and pendingOperation change together. A second operation gets false and leaves both
        // values unchanged.
        if (busy) return false;

        pendingOperation = operation;
        busy = true;
        return true;
    }

    /**
     * 是否已被使用
     * @return 是否已被使用
     */
    private synchronized boolean isBusy() {
        return busy;
    }

    /**
     * 释放使用
     */
    private synchronized void release() {
        // -1 marks that no operation is pending. deviceCallback only reads this value after isBusy
        // returns true.
        pendingOperation = -1;
        busy = false;
    }
}
