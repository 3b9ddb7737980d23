/*
 * Lists load orders in the platform's two-line row, one row per order: the card number on top, and
 * the amount and trade time below. A row view is reused when the list supplies one. Each bind sets
 * a click handler that reports the row's position to the listener given through
 * setOnItemClickListener.
 */
package com.privevia.gtkairrecharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privevia.cards.BaseUtil;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.http.bean.LoadOrder;

import java.util.List;

/**
 * 圈存异常订单: card number and amount of each paid load that did not reach the card; a tap reports
 * the order's position.
 */
public class LoadOrderAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private final List<LoadOrder> orders;
    /**
     * This is optional; with none set, taps do nothing. It may be set or changed after rows are
     * shown, because the handler reads it at tap time.
     */
    private OnItemClickListener listener;

    public LoadOrderAdapter(Context context, List<LoadOrder> orders) {
        this.context = context;
        this.orders = orders;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null order list gives an empty list instead of an exception.
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // The amount text from getOutAmount is parsed as a long, converted by fenToYuanStr and put
        // into the R.string.rmb format; a non-numeric value makes Long.parseLong throw
        // NumberFormatException while the row is built.
        LoadOrder order = orders.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(order.getCardNo());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(context.getString(R.string.rmb,
                BaseUtil.fenToYuanStr(Long.parseLong(order.getOutAmount()))) + "  " + order.getTradeTime());
        // The handler is replaced on each bind, so a recycled row reports its current position,
        // captured through the final parameter.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
        return convertView;
    }
}
