/*
 * Leaves subclasses only a row layout id and a way to fill one row. getView gets a
 * CommonViewHolder from CommonViewHolder.obtain, passing the recycled convertView, the layout id
 * and the position. It then calls bindView and returns the holder's root view as the row.
 */
package com.privevia.gtkairrecharge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows are one layout, bound through a CommonViewHolder.
 */
public abstract class BaseItemAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> items;

    public BaseItemAdapter(Context context, List<T> items) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing. A non-null
        // list is held by reference, so the caller's later changes show up after
        // notifyDataSetChanged.
        this.items = items != null ? items : new ArrayList<T>();
    }

    protected abstract int getLayoutId();

    protected abstract void bindView(CommonViewHolder holder, int position);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.obtain(convertView, context, parent, getLayoutId(), position);
        bindView(holder, position);
        return holder.getRootView();
    }
}
