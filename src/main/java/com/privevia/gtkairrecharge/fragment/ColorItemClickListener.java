/*
 * Handles a pick in the plate-colour popup by storing the picked position on the fragment, showing
 * the matching label and closing the popup.
 */
package com.privevia.gtkairrecharge.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.privevia.gtkairrecharge.c.AppConstants;

class ColorItemClickListener implements AdapterView.OnItemClickListener {

    final InputDetailInfoFragment fragment;

    ColorItemClickListener(InputDetailInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.plateColorIndex = position;
        // position indexes AppConstants.labels directly, so the popup's list must have the same
        // order and length as that array.
        fragment.tvColor.setText(AppConstants.labels[position]);
        fragment.colorPopup.dismiss();
    }
}
