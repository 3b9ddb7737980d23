/*
 * Grid adapter that shows each string of items in a grid_item_text_view cell. The cell at
 * selectedIndex gets a teal rounded background, and every other cell gets back the background its
 * layout was inflated with.
 */
package com.privevia.gtkairrecharge.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.privevia.gtkairrecharge.R;

class HighlightTextAdapter extends ArrayAdapter<String> {
    final InputDetailInfoFragment fragment;
    final int selectedIndex;
    final String[] items;

    /**
     * objects goes to ArrayAdapter and sets the item count, while getView reads items, so items
     * must be at least as long as objects.
     */
    HighlightTextAdapter(InputDetailInfoFragment fragment, Context context, int resource, String[] objects, int selectedIndex, String[] items) {
        super(context, resource, objects);
        this.fragment = fragment;
        this.selectedIndex = selectedIndex;
        this.items = items;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.grid_item_text_view, parent, false);
            View inflatedItem = convertView.findViewById(R.id.tv_item);
            // The background of the freshly inflated cell is kept in its tag, so a recycled cell
            // that was highlighted can be given its original background again.
            inflatedItem.setTag(inflatedItem.getBackground());
        }
        TextView tvItem = (TextView) convertView.findViewById(R.id.tv_item);

        if (position == selectedIndex) {
            tvItem.setBackgroundResource(R.drawable.shape_white_teal_corners_8dp);
        } else {
            tvItem.setBackgroundDrawable((Drawable) tvItem.getTag());
        }

        tvItem.setText(items[position]);
        return convertView;
    }
}
