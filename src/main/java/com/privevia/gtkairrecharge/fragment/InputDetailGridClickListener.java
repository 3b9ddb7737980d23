/*
 * Handles a tap on an option cell in a grid by copying the option text at the tapped position into
 * the given TextView. It then highlights the tapped cell and clears the others, giving
 * single-selection feedback.
 */
package com.privevia.gtkairrecharge.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.privevia.gtkairrecharge.R;

class InputDetailGridClickListener implements AdapterView.OnItemClickListener {
    final InputDetailInfoFragment fragment;
    final TextView             selectedText;
    final String[]             options;
    final GridView             gridView;

    InputDetailGridClickListener(InputDetailInfoFragment inputDetailInfoFragment, TextView textView, String[] optionArray, GridView grid) {
        this.fragment = inputDetailInfoFragment;
        this.selectedText = textView;
        this.options = optionArray;
        this.gridView = grid;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        // Position i indexes options directly, so the array must match the grid's items one-to-one
        // and in the same order.
        this.selectedText.setText(this.options[i]);
        view.setBackgroundResource(R.drawable.shape_white_teal_corners_8dp);
        int count = adapterView.getChildCount();
        // clear the highlight on every other cell
        for (int other = 0; other < count; other++) {
            View child = adapterView.getChildAt(other);
            // Skipping the tapped view keeps the highlight set above, and passing 0 to
            // setBackgroundResource removes the background.
            if (child != null && child != view) {
                child.setBackgroundResource(0);
            }
        }
    }
}
