/*
 * Caches a row's child views by id, so repeated binds of a recycled row skip findViewById. The
 * holder stores itself as the row's tag, and that is how an adapter recovers it from a
 * convertView.
 */
package com.privevia.gtkairrecharge.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表项视图的持有者，按id缓存查找过的子视图
 */
public class DeviceViewHolder {
    private final View itemView;
    private final SparseArray<View> views = new SparseArray<View>();

    public DeviceViewHolder(View itemView) {
        this.itemView = itemView;
        // Adapters rely on this tag to get the holder back from a recycled view.
        itemView.setTag(this);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        View view = views.get(id);
        // A null lookup result is cached as null too, so a missing id is searched again on every
        // call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }
}
