/*
 * Click listener whose only action is to open the fragment's colour popup through showColorPopup.
 */
package com.privevia.gtkairrecharge.fragment;

import android.view.View;

class NextStepClickListener implements View.OnClickListener {
    final InputDetailInfoFragment fragment;

    NextStepClickListener(InputDetailInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showColorPopup();
    }
}
