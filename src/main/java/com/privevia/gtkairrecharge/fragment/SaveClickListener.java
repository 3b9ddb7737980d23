/*
 * Click listener whose only action is to open the fragment's plate-number dialog through
 * showPlateNumberDialog.
 */
package com.privevia.gtkairrecharge.fragment;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final InputDetailInfoFragment fragment;

    SaveClickListener(InputDetailInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showPlateNumberDialog();
    }
}
