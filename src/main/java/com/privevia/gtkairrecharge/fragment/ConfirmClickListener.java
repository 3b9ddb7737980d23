/*
 * Click listener that forwards any click to the fragment's saveOrderInfo, whichever view was
 * clicked.
 */
package com.privevia.gtkairrecharge.fragment;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final InputDetailInfoFragment fragment;

    ConfirmClickListener(InputDetailInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.saveOrderInfo();
    }
}
