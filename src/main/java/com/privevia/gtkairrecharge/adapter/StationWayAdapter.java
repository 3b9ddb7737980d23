package com.privevia.gtkairrecharge.adapter;

import android.content.Context;
import android.widget.TextView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.bean.ConsumeDetailBean;
import com.privevia.rechargesdk.utils.MoneyUtil;

import java.util.List;

/**
 * The stations a consumption passed: station (province), time and fee of each.
 */
public class StationWayAdapter extends DetailBaseAdapter<ConsumeDetailBean> {

    public StationWayAdapter(Context context, List<ConsumeDetailBean> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_bill_toll;
    }

    @Override
    protected void bindView(CommonViewHolder holder, int position) {
        ConsumeDetailBean detail = getItem(position);
        String station = detail.getExTollStationName() != null ? detail.getExTollStationName() : detail.getEnTollStationName();
        ((TextView) holder.findChildView(R.id.tv_toll_place)).setText(station + "（" + detail.getTollProvincename() + "）");
        ((TextView) holder.findChildView(R.id.tv_toll_time)).setText(detail.getTransTime());
        ((TextView) holder.findChildView(R.id.tv_toll_fee)).setText(MoneyUtil.formatMoney(detail.getFee()) + "元");
    }
}
