/*
 * Countdown text view driven by a main-looper Handler. start() resets the count to LIMIT and posts
 * a tick; each second the tick decrements the count, shows the seconds left and reposts itself
 * until the count reaches zero, when the listener is told. stop() only removes the pending tick,
 * so the count is kept, while reset() also restores LIMIT and empties the text.
 */
package com.dratetia.obuhelper.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dratetia.obuhelper.ui.view.viewinterface.TimeTextInterface;

import java.util.Locale;

/**
 * The recording's status line: a hint (mode 1) or the time left of the recording, counted down
 * from start(); when it runs out the listener's onFinish is called.
 */
public class TimeTextBackView extends TextView {

    /** Longest recording, in seconds. */
    private static final int LIMIT = 120;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TimeTextInterface listener;
    private int mode;
    private int status;
    private int left = LIMIT;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            left--;
            setText(String.format(Locale.US, "剩余 %d 秒", left));
            // Starting from 120, the last tick comes after 120 seconds, shows 0 seconds left and
            // calls onFinish once without reposting. With a null listener the count just stops.
            if (left <= 0) {
                if (listener != null) {
                    listener.onFinish();
                }
            } else {
                handler.postDelayed(this, 1000L);
            }
        }
    };

    public TimeTextBackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(TimeTextInterface listener) {
        this.listener = listener;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setText(String text) {
        super.setText(text);
    }

    /**
     * Any pending tick is removed first so that a second start() cannot leave two ticks running at
     * once.
     */
    public void start() {
        handler.removeCallbacks(tick);
        left = LIMIT;
        handler.postDelayed(tick, 1000L);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }

    public void reset() {
        stop();
        left = LIMIT;
        setText("");
    }
}
