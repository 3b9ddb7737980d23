/*
 * Fills the shared item_record row with one load record: channel, order number, time and the
 * loaded amount, through BaseItemAdapter's bindView hook.
 */
package com.privevia.gtkairrecharge.adapter;

import android.content.Context;
import android.widget.TextView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.bean.CreditBean;
import com.privevia.gtkairrecharge.util.CardNoFormatter;

import java.util.List;

/**
 * Rows of the load (圈存) tab: channel, order number, time and the amount written to the card.
 */
public class CreditRecordAdapter extends BaseItemAdapter<CreditBean> {

    public CreditRecordAdapter(Context context, List<CreditBean> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_record;
    }

    @Override
    protected void bindView(CommonViewHolder holder, int position) {
        // The amount is turned into text with String.valueOf, passed through
        // CardNoFormatter.formatMoney, and shown between "+" and "元". For example, a formatter
        // result of "10.00" is shown as "+10.00元".
        CreditBean record = getItem(position);
        ((TextView) holder.findChildView(R.id.tv_record_channel)).setText(record.getLoadchannel());
        ((TextView) holder.findChildView(R.id.tv_record_order)).setText(record.getOrdernumber());
        ((TextView) holder.findChildView(R.id.tv_record_time)).setText(record.getLoadtime());
        ((TextView) holder.findChildView(R.id.tv_record_money))
                .setText("+" + CardNoFormatter.formatMoney(String.valueOf(record.getLoadamount())) + "元");
    }
}
