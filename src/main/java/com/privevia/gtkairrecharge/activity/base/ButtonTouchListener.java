/*
 * Touch handler that swaps a text view's background between two drawable resources as a press
 * starts and ends.
 */
package com.privevia.gtkairrecharge.activity.base;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class ButtonTouchListener implements View.OnTouchListener {
    final BaseSubActivity activity;
    final TextView view;
    final int normalResId;
    final int pressedResId;



    ButtonTouchListener(BaseSubActivity activity, TextView view, int normalResId, int pressedResId) {
        this.activity = activity;
        this.view = view;
        this.normalResId = normalResId;
        this.pressedResId = pressedResId;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                view.setBackgroundResource(normalResId);
                break;
            }
            case MotionEvent.ACTION_UP: {
                view.setBackgroundResource(pressedResId);
                // The up event also fires the view's click, so its OnClickListener runs from here.
                view.performClick();
                break;
            }
            default: {
                break;
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // after this one.
        return false;
    }
}
