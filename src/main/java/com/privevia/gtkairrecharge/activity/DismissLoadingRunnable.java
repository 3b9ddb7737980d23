/*
 * Plays sound id 8 through SoundUtils and then turns reading off on the write-card activity, in
 * that order.
 */
package com.privevia.gtkairrecharge.activity;

import com.privevia.gtkairrecharge.util.SoundUtils;

// Referenced classes of package com.privevia.gtkairrecharge.activity:
//            WriteCardActivity

class DismissLoadingRunnable implements Runnable {

    final WriteCardActivity activity;

    DismissLoadingRunnable(WriteCardActivity writeCardActivity) {
        activity = writeCardActivity;
    }

    @Override
    public void run() {
        SoundUtils.playSound(8);
        activity.setReadEnabled(false);
    }
}
