/*
 * Callbacks from the NFC card reader: connection changes, card opening, parsed card info, trade
 * records, and errors with a reason code.
 */
package com.privevia.cards;

import android.nfc.tech.IsoDep;

import com.privevia.card.CardInfo;

import java.util.List;

/**
 * NFC读卡回调：卡片连接状态、卡片打开、卡信息、交易记录、异常
 */
public interface CardReaderListener {
    void OnCardConnected(boolean isConnected);

    void OnOpenCard(IsoDep card, String msg);

    void OnReadCard(IsoDep card, CardInfo cardInfo);

    void OnReadCardRecords(IsoDep card, List<TradeRecord> recordsList);

    void OnException(int reason, Exception e);
}
