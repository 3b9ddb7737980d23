/*
 * RecyclerView adapter for the user's recharge cards. updateDatas copies a list into the adapter's
 * own list, and onBindViewHolder writes each card's formatted number and plate. Row taps and
 * delete taps both go to a single listener, together with the row's current position and the card
 * that was bound to it.
 */
package com.privevia.gtkairrecharge.module.card.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.http.bean.EtcRechargeCardInfo;
import com.privevia.gtkairrecharge.util.CardNoFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's cards to recharge without the card: number and plate, tap to choose, delete to remove.
 */
public class CardListAdapter extends RecyclerView.Adapter<CardListAdapter.CardHolder> {
    private final Context context;
    /**
     * The adapter's own copy of the rows, so the caller's list can change later without affecting
     * what is shown.
     */
    private final List<EtcRechargeCardInfo> cards = new ArrayList<>();
    private OnCardItemClickListener listener;

    public CardListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Passing null simply empties the list. notifyDataSetChanged then redraws every row, since no
     * per-item change is computed.
     */
    public void updateDatas(List<EtcRechargeCardInfo> list) {
        cards.clear();
        if (list != null) {
            cards.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnCardItemClickListener(OnCardItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed for layout params but attachToRoot is false, because RecyclerView
        // attaches the row itself.
        return new CardHolder(LayoutInflater.from(context).inflate(R.layout.item_recharge_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CardHolder holder, int position) {
        EtcRechargeCardInfo card = cards.get(position);
        holder.cardNo.setText(CardNoFormatter.format(card.getCardNo()));
        holder.plate.setText(card.getVpc());
        // The listener field is read at click time, not at bind time, so a listener set after
        // binding still receives taps on rows already on screen.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at click time and reflects moves since binding. It can be
                // RecyclerView.NO_POSITION (-1) while the row is being removed, whereas card is
                // always the item that was bound.
                listener.onItemClick(holder.getAdapterPosition(), card);
            }
        });
        holder.delete.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDeleteClick(holder.getAdapterPosition(), card);
            }
        });
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    /**
     * The three text views are looked up once per inflated row, so binding does not search the
     * view tree again.
     */
    static class CardHolder extends RecyclerView.ViewHolder {
        final TextView cardNo;
        final TextView plate;
        final TextView delete;

        CardHolder(View itemView) {
            super(itemView);
            cardNo = itemView.findViewById(R.id.tv_item_card_no);
            plate = itemView.findViewById(R.id.tv_item_card_plate);
            delete = itemView.findViewById(R.id.tv_item_card_delete);
        }
    }

    /**
     * Callbacks for row taps and delete taps. A null listener makes both taps do nothing.
     */
    public interface OnCardItemClickListener {
        void onItemClick(int pos, EtcRechargeCardInfo info);

        void onDeleteClick(int pos, EtcRechargeCardInfo info);
    }
}
