/*
 * Reads the device brand, model and OS version. Based on the stored card device type, it asks
 * RequestManager for a device-support query, but only when that support is not already recorded in
 * AppPrefs.
 */
package com.privevia.gtkairrecharge.activity;

import com.privevia.gtkairrecharge.network.RequestManager;
import com.privevia.gtkairrecharge.util.AppPrefs;
import com.privevia.gtkairrecharge.util.DeviceInfo;

class PayCheckRunnable implements Runnable {

    private final WriteCardPayResultActivity activity;

    PayCheckRunnable(WriteCardPayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String brand = DeviceInfo.getBrand();
        String model = DeviceInfo.getModel();
        String androidVersion = DeviceInfo.getAndroidVersion();
        int cardDevice = AppPrefs.getCardDevice();
        // Type 2 queries with the NFC flag pair (true, false) and type 1 with the OBU pair (false,
        // true). Any other stored value sends no request.
        if (cardDevice == 2) {
            if (!AppPrefs.isSupportNFC()) {
                RequestManager.newInstance(activity).querySupportDevice(10119, 0,
                        brand, model, androidVersion, true, false);
            }
        } else if (cardDevice == 1) {
            if (!AppPrefs.isSupportOBU()) {
                RequestManager.newInstance(activity).querySupportDevice(10119, 0,
                        brand, model, androidVersion, false, true);
            }
        }
    }
}
