/*
 * Renders one row per FeeDetail, showing a fee between two stations. getView reuses a recycled row
 * through the ViewHolder kept in its tag. It then fills in the station names, fares, mileage and
 * weight. The vehicle class decides whether the row is laid out as a passenger vehicle or as a
 * truck with weight and over-fare lines. The context and items fields come from BaseListAdapter.
 */
package com.privevia.gtkairrecharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.bean.FeeDetail;
import com.privevia.gtkairrecharge.util.DecimalUtils;

import java.util.List;

public class FeeDetailAdapter extends BaseListAdapter<FeeDetail> {

    public FeeDetailAdapter(Context context, List<FeeDetail> items) {
        super(context, items);
    }

    static class ViewHolder {
        @InjectView(R.id.tv_from_station)
        TextView mTvFromStation;
        @InjectView(R.id.tv_to_station)
        TextView mTvToStation;
        @InjectView(R.id.tv_mile)
        TextView mTvMile;
        @InjectView(R.id.tv_normalFare)
        TextView mTvNormalFare;
        @InjectView(R.id.tv_vehicle_class)
        TextView mTvVehicleClass;
        @InjectView(R.id.tv_axit_count)
        TextView mTvAxitCount;
        @InjectView(R.id.tv_weight)
        TextView mTvWeight;
        @InjectView(R.id.tv_overFare)
        TextView mTvOverFare;
        @InjectView(R.id.tv_fee_type_over_fare)
        TextView mTvFeeTypeOverFare;
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when no recycled view is passed in. Its holder goes into the tag
        // so later reuse skips the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.list_item_fee_detail, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FeeDetail feeDetail =items.get(position);
        viewHolder.mTvFromStation.setText(feeDetail.getFromStationName());
        viewHolder.mTvToStation.setText(feeDetail.getToStationName());

        // Class "0" is shown as a passenger vehicle (客车) with the type as a class number, e.g.
        // type 1 gives "车型：1类". Any other class is shown as a truck (货车) with the type as its axle
        // group. Both branches set every visibility, because a recycled row keeps whatever the
        // previous item left. A null class throws here.
        if (feeDetail.getVehicleClass().equals("0")) {
            viewHolder.mTvWeight.setVisibility(View.GONE);
            viewHolder.mTvVehicleClass.setText("车辆类型：客车");
            viewHolder.mTvAxitCount.setText("车型：" + feeDetail.getVehicleType() + "类");
            viewHolder.mTvFeeTypeOverFare.setVisibility(View.GONE);
            viewHolder.mTvOverFare.setVisibility(View.GONE);
        } else {
            viewHolder.mTvWeight.setVisibility(View.VISIBLE);
            viewHolder.mTvVehicleClass.setText("车辆类型：货车");
            viewHolder.mTvAxitCount.setText("轴组：" + feeDetail.getVehicleType());

            viewHolder.mTvOverFare.setVisibility(View.VISIBLE);
            viewHolder.mTvFeeTypeOverFare.setVisibility(View.VISIBLE);
            // Amounts are held in hundredths, so an over fare of 1250 is shown as "￥12.50"; the
            // normal fare below is shown the same way.
            viewHolder.mTvOverFare.setText("￥"+String
                    .format("%.2f", feeDetail.getOverFare()/100d));
        }
        viewHolder.mTvNormalFare.setText("￥"+String.format("%.2f", feeDetail.getNormalFare()/100d));

        // The weight goes through DecimalUtils.divide2 with 1000.0 and 1, then is shown with one
        // decimal plus 吨. Its text is set for every row, even when the weight view is hidden.
        double weight = Double.valueOf(feeDetail.getWeight());
        viewHolder.mTvWeight.setText("重量："+String.format("%.1f", DecimalUtils.divide2(weight, 1000.0, 1))+"吨");
        // Mileage is divided by 1000 and formatted to one decimal, so 12345 becomes "12.3", shown
        // with 公里.
        String mile = String.format("%.1f", feeDetail.getMileage()/1000d);
        viewHolder.mTvMile.setText("里程："+ mile +"公里");
        return convertView;
    }
}
