/*
 * Same touch behaviour as ButtonTouchListener: on press the first resource becomes the background,
 * and on release the second does and a click is performed.
 */
package com.privevia.gtkairrecharge.activity.base;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class ButtonTouchListenerAlt implements View.OnTouchListener {
    final BaseSubActivity activity;
    final TextView view;
    final int normalResId;
    final int pressedResId;



    ButtonTouchListenerAlt(BaseSubActivity activity, TextView view, int normalResId, int pressedResId) {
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
                // performClick dispatches to the view's OnClickListener, so the click action runs
                // on release.
                view.performClick();
                break;
            }
            default: {
                break;
            }
        }
        // Not consuming the event lets the view's standard touch processing continue after this
        // handler.
        return false;
    }
}
