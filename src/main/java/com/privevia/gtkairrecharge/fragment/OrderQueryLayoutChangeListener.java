/*
 * Captures the watched view's left edge, its y position in the window and its height into fragment
 * fields on a layout change.
 */
package com.privevia.gtkairrecharge.fragment;

import android.util.Log;
import android.view.View;

class OrderQueryLayoutChangeListener implements View.OnLayoutChangeListener {
    final OrderQueryFragment fragment;

    OrderQueryLayoutChangeListener(OrderQueryFragment orderQueryFragment) {
        this.fragment = orderQueryFragment;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // record the anchor position and height only once
        if (this.fragment.xOffset == 0 && this.fragment.yOffset == 0 && this.fragment.yOffsetExtra == 0) {
            this.fragment.xOffset = left;
            int[] location = new int[2];
            view.getLocationInWindow(location);
            this.fragment.yOffset = location[1];
            this.fragment.yOffsetExtra = bottom - top;
            Log.i("", "y is " + location[1]);
        }
    }
}
