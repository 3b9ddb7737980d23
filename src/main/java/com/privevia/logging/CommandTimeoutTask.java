/*
 * Timer task that marks ObuManager's pending command as timed out (waitState 0) and releases the
 * latch sendCommands awaits.
 */
package com.privevia.logging;

import java.util.TimerTask;

class CommandTimeoutTask extends TimerTask {
    final ObuManager manager;

    CommandTimeoutTask(ObuManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.waitState = 0;
        if (manager.latch != null && manager.latch.getCount() == 1) {
            manager.latch.countDown();
            manager.waitState = 0;
        }
    }
}
