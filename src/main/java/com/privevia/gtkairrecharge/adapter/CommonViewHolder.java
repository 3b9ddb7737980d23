/*
 * Row holder for list adapters. obtain inflates a new row when none is recycled; otherwise it
 * recovers the holder that the constructor stored in the row's tag. findChildView then looks each
 * child view up once and reuses it.
 */
package com.privevia.gtkairrecharge.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class CommonViewHolder {
    private View rootView;
    private final SparseArray<View> views = new SparseArray<View>();

    public CommonViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        rootView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        rootView.setTag(this);
    }

    public static CommonViewHolder obtain(View contentView, Context context,
                                          ViewGroup parent, int layoutId, int position) {
        if (contentView == null) {
            return new CommonViewHolder(context, parent, layoutId, position);
        }
        return (CommonViewHolder) contentView.getTag();
    }

    public <T extends View> T findChildView(int id) {
        View view = views.get(id);
        // A null lookup is not remembered, so a missing id is searched again on each call. The
        // unchecked cast throws ClassCastException at the caller if the view is of another type.
        if (view == null) {
            view = rootView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public View getRootView() {
        return this.rootView;
    }
}
