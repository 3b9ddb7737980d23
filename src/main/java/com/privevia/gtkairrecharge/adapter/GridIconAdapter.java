/*
 * Shows one page of a shared item list in a grid. Positions are local to the page, and getItem and
 * getItemId shift them by page * pageSize to reach the whole list. getView reuses a row view when
 * the grid supplies one, then fills in the icon and the name.
 */
package com.privevia.gtkairrecharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.bean.TypeModel;

import java.util.List;

/**
 * One page of the home grid: the entries from page * pageSize, at most pageSize of them, each an
 * icon (TypeModel's type holds its drawable id, 0 for none) over its name.
 */
public class GridIconAdapter extends BaseAdapter {
    private Context context;
    private List<TypeModel> items;
    private int page;
    private int pageSize;

    public GridIconAdapter(Context context, List<TypeModel> items, int page, int pageSize) {
        this.context = context;
        this.items = items;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public int getCount() {
        // For example, 10 items with pageSize 8: page 0 shows min(8, 10) = 8 entries, and page 1
        // shows min(8, 10 - 8) = 2.
        return Math.min(pageSize, items.size() - page * pageSize);
    }

    @Override
    public Object getItem(int position) {
        return items.get(position + page * pageSize);
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's index in the whole list, so on page 1 with pageSize 8, position 0
        // gets id 8.
        return position + page * pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_items, parent, false);
        }
        TypeModel model = (TypeModel) getItem(position);
        ImageView iconView = (ImageView) convertView.findViewById(R.id.iv_item);
        // A zero type means no icon, so the old picture is cleared; a recycled row would otherwise
        // keep the previous entry's icon.
        if (model.getType() != 0) {
            iconView.setImageResource(model.getType());
        } else {
            iconView.setImageDrawable(null);
        }
        ((TextView) convertView.findViewById(R.id.tv_item)).setText(model.getName());
        return convertView;
    }
}
