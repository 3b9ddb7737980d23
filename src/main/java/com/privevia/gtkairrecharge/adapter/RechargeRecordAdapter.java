package com.privevia.gtkairrecharge.adapter;

import android.content.Context;
import android.widget.TextView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.bean.RechargeBean;
import com.privevia.gtkairrecharge.util.CardNoFormatter;

import java.util.List;

/**
 * Rows of the recharge tab: channel, order number, time and the amount (fen, shown in yuan).
 */
public class RechargeRecordAdapter extends BaseItemAdapter<RechargeBean> {

    public RechargeRecordAdapter(Context context, List<RechargeBean> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_record;
    }

    @Override
    protected void bindView(CommonViewHolder holder, int position) {
        RechargeBean record = getItem(position);
        ((TextView) holder.findChildView(R.id.tv_record_channel)).setText(record.getPaymentChannel());
        ((TextView) holder.findChildView(R.id.tv_record_order)).setText(record.getRechargeOrderNo());
        ((TextView) holder.findChildView(R.id.tv_record_time)).setText(record.getRechargeTime());
        ((TextView) holder.findChildView(R.id.tv_record_money))
                .setText("+" + CardNoFormatter.formatMoney(String.valueOf(record.getInAmount())) + "元");
    }
}
