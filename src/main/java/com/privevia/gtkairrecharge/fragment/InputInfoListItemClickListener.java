/*
 * Handles a pick in the card-type popup list by writing the chosen entry into the given TextView
 * and then dismissing the fragment's cardTypePopup.
 */
package com.privevia.gtkairrecharge.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.List;

class InputInfoListItemClickListener implements AdapterView.OnItemClickListener {
    final InputInfoFragment fragment;
    final TextView          selectedText;
    final List              items;

    InputInfoListItemClickListener(InputInfoFragment inputInfoFragment, TextView textView, List list) {
        this.fragment = inputInfoFragment;
        this.selectedText = textView;
        this.items = list;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        // Items are cast to String, so the list must hold only strings, and position i is used
        // unshifted, so the list must match the adapter's order.
        this.selectedText.setText(((String) this.items.get(i)).toString());
        this.fragment.cardTypePopup.dismiss();
    }
}
