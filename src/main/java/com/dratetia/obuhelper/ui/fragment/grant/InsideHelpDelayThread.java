/*
 * Waits three seconds on its own thread and then posts message 0 to the inside-help fragment's
 * handler, unless cancel was called first.
 */
package com.dratetia.obuhelper.ui.fragment.grant;

import com.dratetia.common.log.Logger;

final class InsideHelpDelayThread extends Thread {
    final InsideHelpFragment fragment;

    private InsideHelpDelayThread(InsideHelpFragment insideHelpFragment) {
        fragment = insideHelpFragment;
    }

    /**
     * The byte argument is ignored; it only selects this package-visible constructor.
     */
    InsideHelpDelayThread(InsideHelpFragment insideHelpFragment, byte unused) {
        this(insideHelpFragment);
    }

    private volatile boolean cancelled = false;

    public final synchronized void cancel() {
        cancelled = true;
    }

    @Override
    public final void run() {
        super.run();
        try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            Logger.info(e.getClass().getName(), e.toString());
        }
        // cancel takes the same lock, so a cancel that returns before this block runs always
        // suppresses the message. An interrupt only cuts the wait short, and the check still runs
        // afterwards.
        synchronized (this) {
            if (!cancelled) {
                fragment.handler.sendEmptyMessage(0);
            }
        }
    }
}
