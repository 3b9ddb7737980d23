/*
 * Finishes the write-card activity, so closing the screen can be posted or scheduled as a task.
 */
package com.privevia.gtkairrecharge.activity;

// Referenced classes of package com.privevia.gtkairrecharge.activity:
//            WriteCardActivity

class FinishActivityRunnable implements Runnable {

    final WriteCardActivity activity;

    FinishActivityRunnable(WriteCardActivity writeCardActivity) {
        activity = writeCardActivity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
