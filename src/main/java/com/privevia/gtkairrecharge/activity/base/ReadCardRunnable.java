/*
 * Worker-thread card read. It builds three APDU requests, sends them through the NFC reader or the
 * connected OBU according to AppPrefs.getCardDevice, and parses the card record from the second
 * reply and the balance from the third. On success it fills activity.cardData, calls onCardRead
 * and plays a sound. Missing replies, a missing connection or exceptions post a tip runnable to
 * the UI thread.
 */
package com.privevia.gtkairrecharge.activity.base;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.privevia.logging.SeComValue;
import com.privevia.card.ApduCommands;
import com.privevia.card.CardInfo;
import com.privevia.card.ConvertUtils;
import com.privevia.gtkairrecharge.util.AppPrefs;
import com.privevia.gtkairrecharge.util.SoundUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 通过手机NFC或蓝牙OBU读取卡片信息
 */
class ReadCardRunnable implements Runnable {
    /**
     * Package-visible so that the posted tip runnables can reach the activity.
     */
    final ObuSeActivity activity;

    ReadCardRunnable(ObuSeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List<SeComValue> apduRequests = new ArrayList<SeComValue>();
        SeComValue apduSelectDir = new SeComValue(ConvertUtils.hexToBytes(ApduCommands.selectDirectory1001()), false, false);
        SeComValue apduReadRecord = new SeComValue(ConvertUtils.hexToBytes(ApduCommands.readRecordCommand()), true, false);
        SeComValue apduBalance = new SeComValue(ConvertUtils.hexToBytes(ApduCommands.getVersionCommand()), true, false);

        // Order matters: parsing reads index 1 as the record and index 2 as the balance, so the
        // select must stay first.
        apduRequests.add(apduSelectDir);
        apduRequests.add(apduReadRecord);
        apduRequests.add(apduBalance);


        // 1 selects the OBU and 2 the phone's NFC; any other value does nothing.
        int device = AppPrefs.getCardDevice();
        if (device == 2) { // NFC
            try {
                // A missing reader or no card in the field shows the NFC tip instead of attempting
                // the exchange.
                if (activity.cardReader == null || !activity.cardReader.isCardConnected()) {
                    activity.runOnUiThread(new ShowNfcNotReadyTipRunnable(this));
                    return;
                }
                List<SeComValue> apduResponses = activity.cardReader.transceiveCommands(1, apduRequests);
                if (apduResponses != null && apduResponses.size() == 3) {
                    activity.cardData = new CardInfo();
                    // cardData is replaced before parsing; if parsing throws, the catch shows the
                    // NFC error tip and the new, partly filled object stays.
                    activity.cardData.parseFromBytes(apduResponses.get(1).getResponse());
                    // 余额通过另外apdu请求获取
                    activity.cardData.setBalance(apduResponses.get(2).getResponse());
                    // Without a card number the NFC path ends with no tip.
                    if (activity.cardData != null && activity.cardData.getCardNo() != null) {
                        activity.onCardRead(activity.cardData);
                        SoundUtils.playSound(2); // 提示读卡成功
                        activity.dismissTipDialog();
                    }
                } else {
                    Log.d("readCard", "NFC");
                    activity.runOnUiThread(new ShowNfcReadTipRunnable(this));
                }
            } catch (Exception e) {
                activity.runOnUiThread(new ShowNfcErrorTipRunnable(this));
            }
        } else if (device == 1) { // OBU
            // The loading dialog is shown before the connection check; the not-connected and error
            // tips close it again.
            activity.showObuLoadingDialogProgress("正在读卡，请稍候...");
            // 使用蓝牙OBU设备
            if (activity.obuReader != null && activity.obuReader.isConnected()) {
                try {
                    List<SeComValue> apduResponses = activity.obuReader.runCommands(1, apduRequests);
                    if (apduResponses != null && apduResponses.size() == 3) {
                        activity.cardData = new CardInfo();
                        activity.cardData.parseFromBytes(apduResponses.get(1).getResponse());
                        // 余额通过另外apdu请求获取
                        activity.cardData.setBalance(apduResponses.get(2).getResponse());
                        if (activity.cardData != null && activity.cardData.getCardNo() != null) {
                            // 通知子类卡信息读取操作完成
                            activity.onCardRead(activity.cardData);
                            SoundUtils.playSound(2); // 提示读卡成功
                            // After a good OBU read the device's MAC is stored as the default, so
                            // later refreshSearch calls prefer that device.
                            BluetoothDevice connectedDevice = activity.obuReader.getConnectedDevice();
                            if (connectedDevice != null && connectedDevice.getAddress() != null) {
                                AppPrefs.setObuDefaultMac(connectedDevice.getAddress());
                            }
                            // Dialogs close only after onCardRead returns.
                            activity.runOnUiThread(new DismissReadDialogsRunnable(this));
                        } else {
                            // A reply without a card number is handled like bad contact.
                            activity.runOnUiThread(new ShowBadContactTipRunnable(this));
                        }
                    } else {
                        activity.runOnUiThread(new ShowBadContactTipRunnable(this));
                    }
                } catch (Exception e) {
                    // Exceptions show the same bad-contact message through a separate runnable.
                    activity.runOnUiThread(new ShowBadContactErrorTipRunnable(this));
                }
            } else {
                // With no reader or no connection, the user is asked to connect an OBU first.
                activity.runOnUiThread(new ShowCardReadObuNotConnectedRunnable(this));
            }
        }
    }


}
