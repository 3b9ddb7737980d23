/*
 * Gates checkBalanceAndPay on the stored card device. Device 1 goes straight on, while device 2
 * needs a connected cardReader that passes verifyCard.
 */
package com.privevia.gtkairrecharge.activity;

import com.privevia.gtkairrecharge.util.AppPrefs;

/**
 * 根据卡设备类型检查卡片与设备的接触状态后继续
 */
class PayCardCheckRunnable implements Runnable {
    final WriteCardPayActivity activity;

    PayCardCheckRunnable(WriteCardPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Values other than 1 and 2 match no case, so nothing runs.
        switch (AppPrefs.getCardDevice()) {
            case 1:
                activity.checkBalanceAndPay();
                break;
            case 2:
                // A null reader, a lost connection and a failed verification all report error code
                // 0 with a contact message.
                if (activity.cardReader == null || !activity.cardReader.isCardConnected()) {
                    activity.handleErrorCode(0, new Exception("卡片与设备接触不良"));
                } else if (activity.cardReader.verifyCard()) {
                    activity.checkBalanceAndPay();
                } else {
                    activity.handleErrorCode(0, new Exception("卡片与设备接触不良 "));
                }
                break;
        }
    }
}
