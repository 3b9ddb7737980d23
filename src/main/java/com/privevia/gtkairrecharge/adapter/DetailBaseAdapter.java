package com.privevia.gtkairrecharge.adapter;

import android.content.Context;

import java.util.List;

/**
 * Base of the consume detail's list adapters: rows of one layout over a list of detail items.
 */
public abstract class DetailBaseAdapter<T> extends BaseItemAdapter<T> {

    public DetailBaseAdapter(Context context, List<T> items) {
        super(context, items);
    }
}
