/*
 * Runnable whose run does nothing, for places that need a callback but no action.
 */
package com.privevia.gtkairrecharge.activity;

class EmptyRunnable implements Runnable {

    private final AddCardActivity activity;

    EmptyRunnable(AddCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

    }
}
