/*
 * Watches where each touch gesture started and stops claiming it once the finger has moved further
 * sideways than up or down, so children dragged horizontally keep the gesture; in every other case
 * ScrollView's own interception decides.
 */
package com.privevia.gtkairrecharge.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A scroll view that leaves mostly sideways drags to its children (charts, pagers).
 */
public class VerticalScrollView extends ScrollView {

    /**
     * Start point of the current gesture, recorded on ACTION_DOWN and compared on each
     * ACTION_MOVE.
     */
    private float downX;
    private float downY;

    public VerticalScrollView(Context context) {
        super(context);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: down at (100,200) and move to (130,210) gives 30 > 10, so it returns
                // false and the child keeps the drag; a tie falls through to the scroll view.
                if (Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
