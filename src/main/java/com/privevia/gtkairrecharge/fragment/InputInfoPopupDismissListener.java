/*
 * Runs whenever the card-type popup closes. It marks the popup as hidden, turns the arrow icon
 * back to pointing down, and drops the fragment's popup reference so it no longer holds a closed
 * popup.
 */
package com.privevia.gtkairrecharge.fragment;

import android.widget.ImageView;
import android.widget.PopupWindow;

import com.privevia.gtkairrecharge.R;

class InputInfoPopupDismissListener implements PopupWindow.OnDismissListener {
    final InputInfoFragment fragment;
    final ImageView arrowView;

    InputInfoPopupDismissListener(InputInfoFragment inputInfoFragment, ImageView imageView) {
        this.fragment = inputInfoFragment;
        this.arrowView = imageView;
    }

    @Override
    public void onDismiss() {
        this.fragment.cardTypeShown = false;
        this.arrowView.setImageResource(R.drawable.arrow_down);
        this.fragment.cardTypePopup = null;
    }
}
