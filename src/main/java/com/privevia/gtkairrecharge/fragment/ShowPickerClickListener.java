/*
 * Click listener whose only action is to open the fragment's district dialog through
 * showDistrictDialog.
 */
package com.privevia.gtkairrecharge.fragment;

import android.view.View;

class ShowPickerClickListener implements View.OnClickListener {
    final InputDetailInfoFragment fragment;

    ShowPickerClickListener(InputDetailInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showDistrictDialog();
    }
}
