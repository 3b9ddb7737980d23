/*
 * Feeds consuming records to a sticky-header list, grouping rows by the year and month of their
 * exit time. Each position's section number is computed once per data set into sectionIndices and
 * serves as the header id. Consecutive rows with the same section therefore share one header,
 * which shows the exit date formatted as a Chinese month. Rows show entry and exit stations and
 * times, the plate, and an amount chosen by the card kind.
 */
package com.privevia.gtkairrecharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.bean.ConsumingRecord;
import com.privevia.gtkairrecharge.http.bean.Station;
import com.privevia.gtkairrecharge.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * 消费记录ListView的Adapter
 */
public class ConsumingRecordsAdapter extends ListAdapterBase<ConsumingRecord> implements SectionIndexer, StickyListHeadersAdapter {
    private List<Station> stations;

    /**
     * Field initializers run after the superclass constructor returns, so this groups whatever
     * items the superclass holds by then. setItems recomputes it.
     */
    List<Integer> sectionIndices = getSectionIndices();

    public ConsumingRecordsAdapter(Context context, List<ConsumingRecord> items) {
        super(context, items);
    }

    /**
     * 设置站点列表
     *
     * @param stations List<Station>
     */
    public void setStations(List<Station> stations) {
        this.stations = stations;
    }

    /**
     * 按离开时间的年月分组，返回每条记录所在分组的序号
     */
    private List<Integer> getSectionIndices() {
        // Stays null when there are no items, and getSectionForPosition treats null as section 0.
        List<Integer> sectionIndices = null;
        if (items != null && items.size() > 0) {
            sectionIndices = new ArrayList<Integer>();
            int sectionIndex = 0;
            // The first seven characters of the exit time, a yyyy-MM prefix, are the grouping key.
            // A new section starts whenever the key differs from the previous row's, so keys A A B
            // A give sections 0 0 1 2, and a month that reappears later gets a new section.
            String exitTime = items.get(0).getExitTime().substring(0, 7);
            int size = items.size();
            for (int i = 0; i < size; i++) {
                String exitTimeNext = items.get(i).getExitTime().substring(0, 7);
                if (!exitTime.equals(exitTimeNext)) {
                    sectionIndex = sectionIndex + 1;
                    exitTime = exitTimeNext;
                }
                sectionIndices.add(sectionIndex);
            }
        }
        return sectionIndices;
    }

    @Override
    public void setItems(List<ConsumingRecord> items) {
        super.setItems(items);
        sectionIndices = getSectionIndices();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_consuming_record, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ConsumingRecord record = items.get(position);
        holder.mTvEnStation.setText(record.getEntryStationName());
        holder.mTvExStation.setText(record.getExitStationName());
        // Only the first nineteen characters, the date-and-time stamp, are parsed with
        // FORMAT_DATETIME and reformatted as month, day and time.
        String enTime = record.getEntryTime().substring(0, 19);
        String exTime = record.getExitTime().substring(0, 19);
        holder.mTvEnTime.setText(DateUtil.convertDateFormat(enTime, DateUtil.FORMAT_DATETIME, "MM月dd日 HH:mm:ss"));
        holder.mTvExTime.setText(DateUtil.convertDateFormat(exTime, DateUtil.FORMAT_DATETIME, "MM月dd日 HH:mm:ss"));
        // Characters 4 and 5 of the card id pick the amount. "22" shows the stored-value amount
        // plus the balance; any other value shows the tally amount and hides the balance, which a
        // recycled row may still be showing.
        if(record.getCardId().subSequence(4,6).equals("22")){

            holder.mTvMoney.setText(record.getStoreMoney());
            holder.mTvBalance.setVisibility(View.VISIBLE);
            holder.mTvBalance.setText(record.getStoreBalanceMoney());
        }else{
            holder.mTvMoney.setText(record.getTallyMoney());
            holder.mTvBalance.setVisibility(View.GONE);
        }
        holder.mTvVehiclePlate.setText(record.getVlp());
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_header_item, parent, false);
            holder = new HeaderViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        // Uses the date part, the first ten characters of this row's exit time. Every row of a
        // section shares the same year and month, so each yields the same header text.
        String exitDate = items.get(position).getExitTime().substring(0, 10);
        holder.mTvHeader.setText(DateUtil.convertDateFormat(exitDate, DateUtil.FORMAT_DATE, DateUtil.FORMAT_CHINESE_MONTH));
        return convertView;
    }

    /**
     * Equal ids on adjacent rows make the sticky list draw a single header for them.
     */
    @Override
    public long getHeaderId(int position) {
        return getSectionForPosition(position);
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return 0;
    }

    /**
     * Reads the precomputed section for this position, e.g. with sections 0 0 1, position 2 is
     * section 1.
     */
    @Override
    public int getSectionForPosition(int position) {
        return (sectionIndices == null ? 0 : sectionIndices.get(position));
    }

    static class ViewHolder {
        @InjectView(R.id.tv_en_station)
        TextView mTvEnStation;
        @InjectView(R.id.tv_en_time)
        TextView mTvEnTime;
        @InjectView(R.id.tv_ex_station)
        TextView mTvExStation;
        @InjectView(R.id.tv_ex_time)
        TextView mTvExTime;
        @InjectView(R.id.tv_money)
        TextView mTvMoney;
        @InjectView(R.id.tv_vehicle_plate)
        TextView mTvVehiclePlate;
        @InjectView(R.id.tv_balance)
        TextView mTvBalance;

        ViewHolder(View convertView) {
            ButterKnife.inject(this, convertView);
        }
    }

    static class HeaderViewHolder {
        @InjectView(R.id.tv_header)
        TextView mTvHeader;
        @InjectView(R.id.tv_card_number)
        TextView mTvCardNumber;

        HeaderViewHolder(View convertView) {
            ButterKnife.inject(this, convertView);
        }
    }
}
