/*
 * Checks the configured card device type before card processing starts on the write-card activity,
 * and reports an error instead when contact is lacking.
 */
package com.privevia.gtkairrecharge.activity;

import com.privevia.gtkairrecharge.util.AppPrefs;

// Referenced classes of package com.privevia.gtkairrecharge.activity:
//            WriteCardActivity

class CardContactCheckRunnable implements Runnable {

    final WriteCardActivity activity;

    CardContactCheckRunnable(WriteCardActivity writeCardActivity) {
        activity = writeCardActivity;
    }

    @Override
    public void run() {
        // Type 2 requires a reader that reports a connected card, type 1 proceeds directly, and
        // any other value does nothing.
        switch (AppPrefs.getCardDevice()) {
            case 2:
                if (activity.cardReader != null && activity.cardReader.isCardConnected()) {
                    activity.checkCardAndStart();
                    return;
                }
                // Either a null reader or a card that is not connected is reported through
                // dispatchError with code 0, and processing is not started.
                activity.dispatchError(0, new Exception("\u5361\u7247\u4E0E\u8BBE\u5907\u63A5\u89E6\u4E0D\u826F"));
                break;
            case 1:
                activity.checkCardAndStart();
                break;
        }
    }
}
