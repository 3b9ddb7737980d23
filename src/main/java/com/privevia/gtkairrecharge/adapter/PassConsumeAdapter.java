package com.privevia.gtkairrecharge.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.cards.BaseUtil;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.bean.HighwayTollInfo;

import java.util.List;

/**
 * The month bill's highway tolls: entry and exit station, exit time and fee.
 */
public class PassConsumeAdapter extends RecyclerView.Adapter<ExpandConsumeAdapter.Holder> {
    private final List<HighwayTollInfo> tolls;

    public PassConsumeAdapter(List<HighwayTollInfo> tolls) {
        this.tolls = tolls;
    }

    @NonNull
    @Override
    public ExpandConsumeAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExpandConsumeAdapter.Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bill_toll, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ExpandConsumeAdapter.Holder holder, int position) {
        HighwayTollInfo toll = tolls.get(position);
        String entry = toll.getEnstation() == null ? "" : toll.getEnstation() + " - ";
        holder.bind(entry + toll.getExstation(), toll.getExtime(), "￥" + BaseUtil.fenToYuanStr(toll.getFee()) + "元");
    }

    @Override
    public int getItemCount() {
        return tolls.size();
    }
}
