package com.privevia.gtkairrecharge.fragment;

import android.content.Context;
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
        }
        TextView tvItem = (TextView) convertView.findViewById(R.id.tv_item);

        if (position == selectedIndex) {
            tvItem.setBackgroundResource(R.drawable.shape_white_teal_corners_8dp);
        }

        tvItem.setText(items[position]);
        return convertView;
    }
}
