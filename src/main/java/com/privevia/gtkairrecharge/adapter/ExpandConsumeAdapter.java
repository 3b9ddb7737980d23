/*
 * Shows one row for each entry in the given list of extra charges; the list is held by reference.
 * Each bind reads the entry, builds the place, time and fee strings, and hands them to the row's
 * holder. The holder found its three text views when the row was created. A change to the list
 * shows only after the owner notifies the adapter.
 */
package com.privevia.gtkairrecharge.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.cards.BaseUtil;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.bean.ExpandTollInfo;

import java.util.List;

/**
 * The month bill's other (expand) charges: fee type and station, time and fee.
 */
public class ExpandConsumeAdapter extends RecyclerView.Adapter<ExpandConsumeAdapter.Holder> {
    private final List<ExpandTollInfo> tolls;

    public ExpandConsumeAdapter(List<ExpandTollInfo> tolls) {
        this.tolls = tolls;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill_toll, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ExpandTollInfo toll = tolls.get(position);
        // With no fee type, the place is the exit station alone; otherwise the type and one space
        // come before the station.
        String type = toll.getFeeTypeStr() == null ? "" : toll.getFeeTypeStr() + " ";
        // The fee goes through BaseUtil.fenToYuanStr and is framed by the ￥ sign and 元, so a
        // converted value v reads "￥v元".
        holder.bind(type + toll.getExstation(), toll.getExtime(), "￥" + BaseUtil.fenToYuanStr(toll.getFee()) + "元");
    }

    @Override
    public int getItemCount() {
        return tolls.size();
    }

    /**
     * Looks up the row's three text views once per created row, so each bind only sets text.
     */
    static class Holder extends RecyclerView.ViewHolder {
        private final TextView tvPlace;
        private final TextView tvTime;
        private final TextView tvFee;

        Holder(View itemView) {
            super(itemView);
            tvPlace = itemView.findViewById(R.id.tv_toll_place);
            tvTime = itemView.findViewById(R.id.tv_toll_time);
            tvFee = itemView.findViewById(R.id.tv_toll_fee);
        }

        void bind(String place, String time, String fee) {
            tvPlace.setText(place);
            tvTime.setText(time);
            tvFee.setText(fee);
        }
    }
}
