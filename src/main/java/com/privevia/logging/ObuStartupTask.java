/*
 * Background follow-up after operation types 3 and 4: sends the value frame with 0, then a
 * non-reset card check, pausing 200 ms after each.
 */
package com.privevia.logging;

class ObuStartupTask implements Runnable {
    final ObuManager manager;

    ObuStartupTask(ObuManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            manager.sendInitCommand(0);
            Thread.sleep(200);
            manager.checkCard(false);
            Thread.sleep(200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
