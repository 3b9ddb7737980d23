/*
 * Reports the phone's brand, model and Android version through querySupportDevice, but only when
 * the stored card device is not yet marked as supported. Device 2 is checked against the NFC flag
 * and sends true then false as the last two arguments. Device 1 is checked against the OBU flag
 * and sends false then true.
 */
package com.privevia.gtkairrecharge.activity;

import com.privevia.gtkairrecharge.network.RequestManager;
import com.privevia.gtkairrecharge.util.AppPrefs;
import com.privevia.gtkairrecharge.util.DeviceInfo;

class UploadRecordRunnable implements Runnable {
    final WriteCardFinishActivity activity;

    UploadRecordRunnable(WriteCardFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String brand = DeviceInfo.getBrand();
        String model = DeviceInfo.getModel();
        String osVersion = DeviceInfo.getAndroidVersion();
        // Any other device value sends nothing; 10119 and 0 are passed as given in both calls.
        int cardType = AppPrefs.getCardDevice();
        if (cardType == 2) {
            if (!AppPrefs.isSupportNFC()) {
                RequestManager.newInstance(activity).querySupportDevice(
                        10119,
                        0,
                        brand,
                        model,
                        osVersion,
                        true,
                        false
                );
            }
        } else if (cardType == 1) {
            if (!AppPrefs.isSupportOBU()) {
                RequestManager.newInstance(activity).querySupportDevice(
                        10119,
                        0,
                        brand,
                        model,
                        osVersion,
                        false,
                        true
                );
            }
        }
    }
}
