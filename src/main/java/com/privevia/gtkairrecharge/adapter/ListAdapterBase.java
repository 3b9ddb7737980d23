/*
 * Base ListView adapter that keeps a context and a list of items and reports the count, items and
 * ids from that list.
 */
package com.privevia.gtkairrecharge.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView 的基本适配器
 * 
 */
public abstract class ListAdapterBase<T> extends BaseAdapter {

	protected List<T> items;
	protected Context context;

	public ListAdapterBase(Context context, List<T> items) {
		super();
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the view shows no rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? 0 : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they are not stable across changes to the list.
		return position;
	}
	
	public List<T> getItems() {
		return items;
	}

	public void setItems(List<T> items) {
		// The list is kept by reference and nothing is redrawn here, so callers must notify the
		// adapter themselves.
		this.items = items;
	}
}
