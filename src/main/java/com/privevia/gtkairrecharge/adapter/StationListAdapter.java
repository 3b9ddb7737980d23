package com.privevia.gtkairrecharge.adapter;

import android.content.Context;
import android.widget.TextView;

import com.privevia.gtkairrecharge.R;

import java.util.List;

/**
 * The stations passed between entry and exit on the rate result, one name a row.
 */
public class StationListAdapter extends BaseItemAdapter<String> {

    public StationListAdapter(Context context, List<String> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.list_item_text_view;
    }

    @Override
    protected void bindView(CommonViewHolder holder, int position) {
        ((TextView) holder.findChildView(android.R.id.text1)).setText(getItem(position));
    }
}
