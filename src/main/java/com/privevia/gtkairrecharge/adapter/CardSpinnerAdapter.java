/*
 * Holds its own list of cards for a RecyclerView. updateDatas refills that list and redraws
 * everything, and onBindViewHolder shows each card's getInfo() text. Row clicks report the bound
 * card to whatever listener is set at the moment of the click.
 */
package com.privevia.gtkairrecharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.bean.QueryRecordCardInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the card popup on the records screen: one line per card (plate and formatted number).
 * updateDatas replaces the shown cards, e.g. with the ones matching the typed filter.
 */
public class CardSpinnerAdapter extends RecyclerView.Adapter<CardSpinnerAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(View view, QueryRecordCardInfo info);
    }

    private final Context context;
    /**
     * Owned by the adapter: updateDatas copies the entries in, so later changes to the caller's
     * list do not show until updateDatas is called again.
     */
    private final List<QueryRecordCardInfo> cards = new ArrayList<>();
    private OnItemClickListener listener;

    public CardSpinnerAdapter(Context context) {
        this.context = context;
    }

    public void updateDatas(List<QueryRecordCardInfo> datas) {
        cards.clear();
        // A null argument makes addAll throw, and by then the old cards have already been cleared.
        // Pass an empty list to show no cards.
        cards.addAll(datas);
        // Every row is rebound, because no finer change notice is sent.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_card_spinner, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        QueryRecordCardInfo info = cards.get(position);
        holder.tvInfo.setText(info.getInfo());
        // The listener is read when the click happens, so one set after binding still applies.
        // info is the card bound to this row at bind time.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, info);
            }
        });
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvInfo;

        Holder(View itemView) {
            super(itemView);
            tvInfo = itemView.findViewById(R.id.tv_card_info);
        }
    }
}
