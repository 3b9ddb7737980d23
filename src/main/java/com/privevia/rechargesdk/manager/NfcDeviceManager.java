/*
 * Drives card reading over NFC: init stores the context, builds the CardReader once and checks the
 * adapter, the activity lifecycle calls are passed to that reader, and card reads build lists of
 * APDU commands, run them through executePbocCmds and parse the replies into a CardInfo_GuoBiao.
 * Reader events come back through cardReaderListener and go to the registered
 * NfcDeviceCallbackListener, of which at most one is kept. Each operation resets and labels the
 * shared logInfo, which is reported when something fails. init must run before onResume,
 * executeCommand or any card read, and onDestroy drops the singleton so the next instance() starts
 * empty.
 */
package com.privevia.rechargesdk.manager;

import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.nfc.tech.IsoDep;

import com.privevia.cards.ApduCommands;
import com.privevia.cards.BaseUtil;
import com.privevia.card.CardInfo;
import com.privevia.cards.CardInfo_GuoBiao;
import com.privevia.cards.CardReaderListener;
import com.privevia.cards.TradeRecord;
import com.privevia.log.LogUtil;
import com.privevia.rechargesdk.error.SdkException;
import com.privevia.rechargesdk.frame.ApduCommand;
import com.privevia.rechargesdk.listener.CallBack;
import com.privevia.rechargesdk.listener.NfcDeviceCallbackListener;
import com.privevia.rechargesdk.listener.NfcDeviceListener;
import com.privevia.rechargesdk.log.NfcFileLog;
import com.privevia.rechargesdk.message.ErrorMessages;
import com.privevia.rechargesdk.message.ErrorMessages2;
import com.privevia.rechargesdk.reader.CardReader;
import com.privevia.rechargesdk.reader.CardReaderFactory;
import com.privevia.rechargesdk.utils.CardDataUtil;
import com.privevia.rechargesdk.utils.LogReporter;
import com.privevia.rechargesdk.utils.ThreadPoolUtil;
import com.privevia.rechargesdk.utils.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述: 设备服务逻辑的实现类，（NFC设备连接、接收处理、读取卡信息、转发CPU指令集、关闭）
 */
public class NfcDeviceManager extends BaseDeviceManager implements NfcDeviceListener {
    public static final String TAG = "NfcDeviceManager";

    /**
     * Cleared by onDestroy, after which instance() builds a new manager with no reader, context or
     * listeners.
     */
    private static NfcDeviceManager sInstance;

    private NfcDeviceManager() {
    }

    /**
     * Holds at most one listener, because addNfcCallBackListener replaces the existing entry
     * instead of appending.
     */
    public List<NfcDeviceCallbackListener> mNfcCallbackListeners = new ArrayList<>();
    /**
     * Created in init and dereferenced without a check by executeCommand and executePbocCmds, so
     * calling those before init throws NullPointerException.
     */
    public CardReader mCardReader;
    public Context mContext;

    //NFC读卡相关
    private CardReaderListener cardReaderListener = new CardReaderListener() {
        // Only a lost connection is forwarded; a successful connect waits for OnOpenCard to signal
        // readiness.
        @Override
        public void OnCardConnected(boolean isConnected) {
            if (!isConnected) {
                for (NfcDeviceCallbackListener listener : mNfcCallbackListeners) {
                    listener.onCardDisconnected();
                }
            }
        }

        // Opening the card is what tells listeners it can now take commands; the card object and
        // message are not passed on.
        @Override
        public void OnOpenCard(IsoDep card, String msg) {
            for (NfcDeviceCallbackListener listener : mNfcCallbackListeners) {
                listener.onReady();
            }
        }

        // Left empty; this manager parses card data from command replies in getCardInformation and
        // getCardRecords instead.
        @Override
        public void OnReadCard(IsoDep card, CardInfo cardInfo) {

        }

        @Override
        public void OnReadCardRecords(IsoDep card, List<TradeRecord> recordsList) {

        }

        // Passes the reason code and exception message to each listener and reports the shared
        // logInfo once per listener, so with no listener registered nothing is reported.
        @Override
        public void OnException(int reason, Exception e) {
            for (NfcDeviceCallbackListener listener : mNfcCallbackListeners) {
                listener.onError(reason, e.getMessage(), null);
                LogReporter.getInstance().report(logInfo);
            }
        }
    };

    /**
     * The whole check runs under the class lock, so concurrent first calls still share one
     * instance; the inner synchronized block re-enters the same lock.
     */
    public static NfcDeviceManager instance() {
        NfcDeviceManager instance;
        synchronized (NfcDeviceManager.class) {
            if (sInstance == null) {
                synchronized (NfcDeviceManager.class) {
                    if (sInstance == null) {
                        sInstance = new NfcDeviceManager();
                    }
                }
            }
            instance = sInstance;
        }
        return instance;
    }

    @Override
    public void init(Context context) {
        mContext = context;
        logInfo.setContext(context);
        logInfo.cleanData();
        logInfo.setOperate("NFC设备初始化");

        // The reader is created only once, so a later init with another context keeps the reader
        // built with the first one.
        if (mCardReader == null) {
            mCardReader = CardReaderFactory.create(context, cardReaderListener);
        }

        // A missing or switched-off adapter is raised as code 1005 through the listener path
        // rather than thrown, so listeners get onError and init still completes.
        if (!isSupportNfc(context)) {
            LogUtil.i(TAG, "Nfc is not support.");
            cardReaderListener.OnException(1005,
                    new Exception(ErrorMessages.getMessage(1005)));
        }

        NfcFileLog.logInstance().addNormalLog("nfc init finish");
    }

    @Override
    public void onResume() {
        // Before init the context is null; the call then only logs an error and does not resume
        // reading.
        if (mContext != null) {
            if (mCardReader != null) {
                mCardReader.onResume();
            }
        } else {
            Exception exception = null;
            try {
                // Built only to carry the message logged below; nothing leaves onResume.
                throw new Exception("must call init() first.");
            } catch (Exception e) {
                exception = e;
            }
            LogUtil.e("Exception", "异常信息打印：" + exception.getMessage());
        }
    }

    @Override
    public void onPause() {
        // Any exception from the reader is printed and swallowed, so pausing does not fail the
        // caller.
        try {
            if (mCardReader != null) {
                mCardReader.onPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        Exception exception = null;
        try {
            // Clearing sInstance means later instance() calls, including those from NfcHelper, get
            // a fresh manager that needs init again.
            if (mCardReader != null) {
                mCardReader = null;
            }
            if (sInstance != null) {
                sInstance = null;
            }
        } catch (Exception e) {
            exception = e;
        }
        if (exception != null) {
            LogUtil.e("Exception", "异常信息打印：" + exception.getMessage());
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (mCardReader != null) {
            mCardReader.onNewIntent(intent);
        }
    }

    @Override
    public void addNfcCallBackListener(NfcDeviceCallbackListener listener) {
        // A listener already present is left alone; otherwise a new one is added only when the
        // list is empty and replaces the one at index 0 when it is not. Example: adding A then B
        // leaves only B.
        if (!mNfcCallbackListeners.contains(listener)) {
            if (mNfcCallbackListeners.size() == 0) {
                mNfcCallbackListeners.add(listener);
            } else {
                mNfcCallbackListeners.set(0, listener);
            }
        }
    }

    @Override
    public void removeNfcCallBackListener(NfcDeviceCallbackListener listener) {
        if (mNfcCallbackListeners.contains(listener)) {
            mNfcCallbackListeners.remove(listener);
        }
    }

    /**
     * Sends one hex APDU string through the reader and returns its reply; logInfo is reset and
     * labelled as a write first, so a failure reported later carries that cause.
     */
    @Override
    public String executeCommand(String apduCommand) {
        logInfo.cleanData();
        logInfo.setCause("写卡");
        logInfo.setErrorDes("写卡错误");
        return mCardReader.sendCommand(apduCommand);
    }

    @Override
    public boolean isSupportNfc(Context context) {
        NfcManager nfcManger = (NfcManager) context.getSystemService(Context.NFC_SERVICE);
        NfcAdapter nfcAdapter = nfcManger.getDefaultAdapter();
        return nfcAdapter != null && nfcAdapter.isEnabled();
    }

    /**
     * Rejects a null list with SdkException 1003 after reporting it, then runs the commands on the
     * reader and returns the same list object it was given, so callers read each reply from the
     * ApduCommand at the index where they placed it.
     */
    @Override
    public List<ApduCommand> executePbocCmds(List<ApduCommand> cmdList) throws Exception {
        logInfo.cleanData();
        logInfo.setCause("NFC读写卡");
        logInfo.setErrorDes("NFC读写卡错误");
        if (cmdList == null) {
            logInfo.setCause(ErrorMessages.getMessage(1003));
            LogReporter.getInstance().report(logInfo);
            throw new SdkException(1003, ErrorMessages.getMessage(1003));
        }
        mCardReader.executeCommands(0, cmdList);
        if (cmdList == null) {
            logInfo.setCause(logInfo.getCause() + ", 指令返回空:" + ",卡片移动了");
            LogReporter.getInstance().report(logInfo);
            throw new SdkException(1, "结果集为空");
        } else {
            return cmdList;
        }
    }

    /**
     * Reads the basic card files in one batch, in this order: select MF, then files 0016, 0018,
     * 0015 and 0002. Only the replies at indices 1, 3 and 4 are parsed, into the 0016, 0015 and
     * 0002 fields, so reordering the list or inserting a command ahead of them shifts those
     * indices.
     */
    @Override
    public CardInfo_GuoBiao getCardInformation() throws Exception {
        logInfo.cleanData();
        logInfo.setOperate("NFC读卡");
        logInfo.setCause("获取卡信息");
        logInfo.setErrorDes("读卡错误");
        List<ApduCommand> camdList = new ArrayList<>();
        ApduCommand seleMF = new ApduCommand(BaseUtil.hexStringToBytes(ApduCommands.selectMfCommand()), false, true);
        ApduCommand readF0016 = new ApduCommand(BaseUtil.hexStringToBytes(ApduCommands.read0016Command()), true, true);
        ApduCommand readF0018 = new ApduCommand(BaseUtil.hexStringToBytes(ApduCommands.read0018Command()), false, false);
        ApduCommand readF0015 = new ApduCommand(BaseUtil.hexStringToBytes(ApduCommands.read0015Command()), true, false);
        ApduCommand readF0002 = new ApduCommand(BaseUtil.hexStringToBytes(ApduCommands.read0002Command()), true, false);
        camdList.add(seleMF);
        camdList.add(readF0016);
        camdList.add(readF0018);
        camdList.add(readF0015);
        camdList.add(readF0002);
        camdList = executePbocCmds(camdList);
        CardInfo_GuoBiao mCardInfo = new CardInfo_GuoBiao();
        mCardInfo.read0016(camdList.get(1).getResponse());
        mCardInfo.read0015(camdList.get(3).getResponse());
        mCardInfo.read0002(camdList.get(4).getResponse());

        LogUtil.i(TAG, "mCardInfo=" + mCardInfo.toString());
        return mCardInfo;
    }

    /**
     * Reads the card information first and rejects the card with a plain Exception when its
     * network number is not 3601 or its type is 23, reporting logInfo before each throw.
     */
    @Override
    public CardInfo_GuoBiao getCardRecords() throws Exception {
        logInfo.cleanData();
        logInfo.setCause("获取卡信息");
        CardInfo_GuoBiao tCard = getCardInformation();
        if (tCard.getNetworkNo() != 3601) {
            logInfo.setErrorDes(ErrorMessages.getMessage(4001));
            LogReporter.getInstance().report(logInfo);
            throw new Exception("非江西卡");
        } else if (tCard.getType() == 23) {
            logInfo.setErrorDes(ErrorMessages.getMessage(4000));
            LogReporter.getInstance().report(logInfo);
            throw new Exception("记账卡");
        }
        // Index 0 sends the bytes of the card's 0015 file as a command; indices 1 to 50 read
        // records 1 to 50, so the list holds 51 commands.
        List<ApduCommand> camdList = new ArrayList<>();
        ApduCommand readF0015 = new ApduCommand(CardDataUtil.toBytes(tCard.getFile0015()), true, false);
        camdList.add(readF0015);
        // 逐条构造读取交易记录的指令
        for (int i = 1; i <= 50; i++) {
            ApduCommand readF0018 = new ApduCommand(BaseUtil.hexStringToBytes(ApduCommands.readRecordCommand((byte) i)), true, true);
            camdList.add(readF0018);
        }
        camdList = executePbocCmds(camdList);
        if (camdList != null) {
            CardInfo_GuoBiao cb = tCard;
            // Starting at 1 skips the first command, so list index rc matches record number rc;
            // for example the reply at index 7 is stored as record 7 through read0018.
            for (int rc = 1; rc < camdList.size(); rc++) {
                String date = camdList.get(rc).getResponseHex();
                cb.read0018(rc, date);
            }
            return cb;
        } else {
            return null;
        }
    }

    /**
     * Runs the synchronous read on ThreadUtil and hands the result to the callback in a separate
     * ThreadPoolUtil task. A null result and any exception both produce onFailure with code 358
     * and false; the exception message is only logged.
     */
    public void getCardInformation(CallBack<CardInfo_GuoBiao> callBack) {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final CardInfo_GuoBiao cardInfo = getCardInformation();
                    if (cardInfo == null) {
                        ThreadPoolUtil.getExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onFailure(358, ErrorMessages2.getMessage(358), false);
                            }
                        });
                    } else {
                        ThreadPoolUtil.getExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onSuccess(cardInfo);
                            }
                        });
                    }
                } catch (Exception e) {
                    LogUtil.e("Exception", "异常信息打印：" + e.getMessage());
                    ThreadPoolUtil.getExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(358, ErrorMessages2.getMessage(358), false);
                        }
                    });
                }
            }
        });

    }
}
