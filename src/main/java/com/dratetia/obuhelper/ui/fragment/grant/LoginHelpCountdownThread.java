/*
 * Holds back the login help screen's next step for a while: the thread sleeps 3000 ms, then sends
 * message 0 to the fragment's handler, unless cancel() ran first.
 */
package com.dratetia.obuhelper.ui.fragment.grant;

import com.dratetia.common.log.Logger;

final class LoginHelpCountdownThread extends Thread {
    final LoginHelpFragment fragment;
    private volatile boolean cancelled = false;

    private LoginHelpCountdownThread(LoginHelpFragment loginHelpFragment) {
        fragment = loginHelpFragment;
    }

    LoginHelpCountdownThread(LoginHelpFragment loginHelpFragment, byte unused) {
        this(loginHelpFragment);
    }

    /**
     * This is synchronized like the check in run(), so once cancel() has returned, no message can
     * be sent afterwards.
     */
    public final synchronized void cancel() {
        cancelled = true;
    }

    /**
     * Waits 3000 ms, then sends message 0 unless cancel() was called.
     */
    @Override
    public final void run() {
        // An interrupt only cuts the wait short; it is logged, and the message is still sent
        // unless the thread was cancelled.
        try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            Logger.info(e.getClass().getName(), e.toString());
        }
        synchronized (this) {
            if (!cancelled) {
                fragment.handler.sendEmptyMessage(0);
            }
        }
    }
}
