/*
 * Sleeps the calling thread for ms milliseconds.
 */
package com.privevia.btlib;

public class SleepUtil {
    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restoring the flag lets callers see the interrupt; the sleep just ends early.
            Thread.currentThread().interrupt();
        }
    }
}
