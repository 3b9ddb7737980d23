/*
 * reReadCard posts this with a 300 ms delay to start a new card read, passing null as the view.
 */
package com.privevia.gtkairrecharge.activity.base;

class ReReadCardRunnable implements Runnable {
    private final ObuSeActivity activity;

    ReReadCardRunnable(ObuSeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.readCard(null);
    }

}
