/*
 * Drives Android NFC reader mode to exchange APDUs with an IsoDep card. onResume and onPause
 * switch reader mode on and off, onTagDiscovered (reached directly or via onNewIntent) connects
 * the card and stores it, and sendCommand and executeCommands talk to the stored card. The stored
 * IsoDep is the shared state: it is guarded by this object's lock, cleared whenever the card is
 * gone or an exchange fails, and a lost card surfaces as code 1002.
 */
package com.privevia.rechargesdk.reader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import com.privevia.card.ConvertUtils;
import com.privevia.cards.CardReaderListener;
import com.privevia.log.LogUtil;
import com.privevia.rechargesdk.error.SdkException;
import com.privevia.rechargesdk.frame.ApduCommand;
import com.privevia.rechargesdk.message.ErrorMessages;

import java.io.IOException;
import java.util.List;

/**
 * NFC读卡器：前台时以读卡模式等待IsoDep卡片，向卡片逐条发送APDU指令
 */
public class CardReader implements NfcAdapter.ReaderCallback {
    private static final String TAG = "CardReader";
    /**
     * Polls NFC-A and NFC-B only, skips the NDEF check and mutes the platform sounds.
     */
    private static final int READER_FLAGS = NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_NFC_B
            | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK | NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS;

    private final Context context;
    private final CardReaderListener listener;
    private final NfcAdapter adapter;
    private IsoDep isoDep;

    public CardReader(Context context, CardReaderListener listener) {
        this.context = context;
        this.listener = listener;
        this.adapter = NfcAdapter.getDefaultAdapter(context);
    }

    public void onResume() {
        // Reader mode needs an Activity, so a non-Activity context, or a missing or disabled
        // adapter, leaves it off without any error.
        if (adapter != null && adapter.isEnabled() && context instanceof Activity) {
            adapter.enableReaderMode((Activity) context, this, READER_FLAGS, null);
        }
    }

    public void onPause() {
        if (adapter != null && context instanceof Activity) {
            adapter.disableReaderMode((Activity) context);
        }
    }

    /** 前台调度送来的卡片 */
    public void onNewIntent(Intent intent) {
        Tag tag = intent == null ? null : (Tag) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag != null) {
            onTagDiscovered(tag);
        }
    }

    @Override
    public void onTagDiscovered(Tag tag) {
        // Tags without IsoDep support are dropped with no callback.
        IsoDep card = IsoDep.get(tag);
        if (card == null) {
            return;
        }
        try {
            card.connect();
            // Each later transceive may wait up to 5000 ms before failing.
            card.setTimeout(5000);
        } catch (IOException e) {
            listener.OnException(1002, new Exception(ErrorMessages.getMessage(1002)));
            return;
        }
        // A new card replaces the stored one only after connect has succeeded.
        synchronized (this) {
            isoDep = card;
        }
        listener.OnCardConnected(true);
        listener.OnOpenCard(card, ConvertUtils.toHex(tag.getId()));
    }

    private synchronized IsoDep connectedCard() throws SdkException {
        // OnCardConnected(false) fires only on the first call after the card is lost; later calls,
        // with isoDep already null, throw without notifying again.
        if (isoDep == null || !isoDep.isConnected()) {
            if (isoDep != null) {
                isoDep = null;
                listener.OnCardConnected(false);
            }
            throw new SdkException(1002, ErrorMessages.getMessage(1002));
        }
        return isoDep;
    }

    private byte[] transceive(byte[] apdu) throws SdkException {
        IsoDep card = connectedCard();
        try {
            return card.transceive(apdu);
        } catch (IOException e) {
            LogUtil.e(TAG, "transceive: " + e.getMessage());
            synchronized (this) {
                isoDep = null;
            }
            listener.OnCardConnected(false);
            throw new SdkException(1002, ErrorMessages.getMessage(1002));
        }
    }

    /**
     * 发送一条指令，返回应答的十六进制串（含状态字）；没有卡片时返回null
     */
    public String sendCommand(String apduCommand) {
        try {
            return ConvertUtils.toHex(transceive(ConvertUtils.hexToBytes(apduCommand)));
        } catch (SdkException e) {
            // Unlike executeCommands, this method reports the failure through the listener and
            // returns null instead of throwing.
            listener.OnException(e.getCode(), e);
            return null;
        }
    }

    /**
     * 逐条执行指令，应答存入各指令；没有卡片或某条不允许出错的指令失败时抛出异常
     */
    public void executeCommands(int state, List<ApduCommand> commands) throws SdkException {
        for (ApduCommand command : commands) {
            byte[] response = transceive(command.getCommand());
            command.setResponse(response);
            // A command flagged ignoreError keeps its response and the loop moves on. The first
            // other failure stops the run with 1004, leaving earlier responses filled and later
            // commands untouched. A lost card throws 1002 from transceive instead, and state is
            // used only in the log.
            if (!command.isSuccess() && !command.isIgnoreError()) {
                LogUtil.e(TAG, "state " + state + " 指令执行失败: " + ConvertUtils.toHex(command.getCommand())
                        + " -> " + command.getResponseHex());
                throw new SdkException(1004, ErrorMessages.getMessage(1004) + ":" + command.getResponseStatus());
            }
        }
    }
}
