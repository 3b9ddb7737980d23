/*
 * Handles a pick in the ID-type popup by showing the chosen name, storing the selection in
 * selectedIndex and closing the popup.
 */
package com.privevia.gtkairrecharge.fragment;

import android.view.View;
import android.widget.AdapterView;

class OrderQueryIdTypeItemClickListener implements AdapterView.OnItemClickListener {
    final OrderQueryFragment fragment;
    final String[]           idTypeNames;
    final int[]              idTypeValues;

    OrderQueryIdTypeItemClickListener(OrderQueryFragment orderQueryFragment, String[] names, int[] values) {
        this.fragment = orderQueryFragment;
        this.idTypeNames = names;
        this.idTypeValues = values;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        this.fragment.tvIdType.setText(this.idTypeNames[i]);
        // On tab 0 the stored value is the code at the same position in idTypeValues, so picking
        // row 2 stores idTypeValues[2]; on other tabs the row position itself is stored.
        if (this.fragment.tabIndex == 0) {
            this.fragment.selectedIndex = this.idTypeValues[i];
        } else {
            this.fragment.selectedIndex = i;
        }
        this.fragment.idTypePopup.dismiss();
    }
}
