/*
 * Elapsed-time text view in which a Handler on the main looper posts a tick each second that adds
 * one to the count and shows it. stop() pauses without clearing, so a later start() continues from
 * the kept count; only reset() sets it back to 0 and shows 00:00.
 */
package com.dratetia.obuhelper.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows the time a recording has run, mm:ss, counting once a second from start().
 */
public class TimeTextForeView extends TextView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int seconds;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            show();
            handler.postDelayed(this, 1000L);
        }
    };

    public TimeTextForeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000L);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }

    public void reset() {
        stop();
        seconds = 0;
        show();
    }

    private void show() {
        // For example, 125 seconds shows "02:05"; past 99 minutes the minutes simply take more
        // digits.
        setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }
}
