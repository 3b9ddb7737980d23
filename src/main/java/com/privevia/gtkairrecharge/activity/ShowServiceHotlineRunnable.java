/*
 * Calls showWriteError on the write-card activity with one fixed message, so showing that error
 * can be posted or scheduled as a task.
 */
package com.privevia.gtkairrecharge.activity;

// Referenced classes of package com.privevia.gtkairrecharge.activity:
//            WriteCardActivity

class ShowServiceHotlineRunnable implements Runnable {

    final WriteCardActivity activity;

    ShowServiceHotlineRunnable(WriteCardActivity writeCardActivity) {
        activity = writeCardActivity;
    }

    @Override
    public void run() {
        activity.showWriteError("\u5199\u5361\u5931\u8D25,\u8BF7\u8054\u7CFB\u5BA2\u670D(000-00000000)");
    }
}
