/*
 * Fills a grid of icon-and-title cells from a title list and a matching array of drawable ids.
 * Every cell is sized from the grid's current height, so two rows of cells fill the grid.
 */
package com.privevia.gtkairrecharge.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privevia.gtkairrecharge.R;

import java.util.List;

public class GridAdapter extends BaseAdapter {
    private Context context;
    private List<String> items;
    /**
     * Indexed by the same position as items, so it needs at least as many entries as there are
     * titles.
     */
    private int[] icons;
    private GridView gridView;

    public GridAdapter(Context context, List<String> items, int[] icons, GridView gridView) {
        this.context = context;
        this.items = items;
        this.icons = icons;
        this.gridView = gridView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridItemViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_items, parent, false);
            holder = new GridItemViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_item);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_item);
            convertView.setTag(holder);
        } else {
            holder = (GridItemViewHolder) convertView.getTag();
        }

        // 每个格子占网格高度的一半
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, gridView.getHeight() / 2);
        // Layout params are set on every bind, recycled rows included, so cells follow the grid's
        // height at the time of each redraw.
        convertView.setLayoutParams(params);
        // The grid must already be laid out: while its height is 0, every cell and icon is sized
        // 0. The height is halved with integer division first, so an 801-pixel grid gives
        // 400-pixel cells, a 240-pixel square icon (60%) and a 40-pixel top margin (10%).
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) ((gridView.getHeight() / 2) * 0.6), (int) ((gridView.getHeight() / 2) * 0.6));
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.topMargin = (int) ((gridView.getHeight() / 2) * 0.1);
        holder.iconView.setLayoutParams(layoutParams);
        holder.iconView.setBackgroundResource(icons[position]);
        holder.titleView.setText(items.get(position).toString());

        return convertView;
    }

    private class GridItemViewHolder {
        ImageView iconView;
        TextView titleView;
    }
}
