/*
 * Handles a tap on a bank list row by copying the chosen string into the given text view and
 * closing the fragment's open popup window.
 */
package com.privevia.gtkairrecharge.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.List;

class BankItemClickListener implements AdapterView.OnItemClickListener {
    final InputBankInfoFragment target;
    final List items;
    final TextView textView;

    BankItemClickListener(InputBankInfoFragment inputBankInfoFragment, TextView textView, List list) {
        this.target = inputBankInfoFragment;
        this.textView = textView;
        this.items = list;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        // The list must hold strings in the same order as the adapter's rows, because position
        // indexes it directly and each item is cast to String.
        this.textView.setText(((String) this.items.get(position)).toString());
        this.target.popupWindow.dismiss();
    }
}
