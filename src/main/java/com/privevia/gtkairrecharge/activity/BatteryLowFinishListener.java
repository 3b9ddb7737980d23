/*
 * Dialog button handler that closes the activity owned by the given battery receiver.
 */
package com.privevia.gtkairrecharge.activity;

import android.content.DialogInterface;

// Referenced classes of package com.privevia.gtkairrecharge.activity:
//            BatteryReceiver

class BatteryLowFinishListener
        implements android.content.DialogInterface.OnClickListener {

    final BatteryReceiver receiver;

    BatteryLowFinishListener(BatteryReceiver batteryReceiver) {
        receiver = batteryReceiver;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The which argument is ignored, so any button bound to this listener finishes the
        // activity.
        receiver.activity.finish();
    }
}
