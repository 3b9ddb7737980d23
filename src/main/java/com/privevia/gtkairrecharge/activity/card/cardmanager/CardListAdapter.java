/*
 * Shows a list of CardManagerInfo rows and reports taps to a listener; it never changes a
 * selection itself. The caller replaces the whole list through updateDatas, or changes one card's
 * flags and then calls refreshItem. Each row reads its show-select and selected flags straight
 * from its CardManagerInfo when it is bound.
 */
package com.privevia.gtkairrecharge.activity.card.cardmanager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.cards.BaseUtil;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.bean.CardManagerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡管理列表: plate, card number and balance of each bound card; in select mode a tap toggles the card.
 */
public class CardListAdapter extends RecyclerView.Adapter<CardListAdapter.Holder> {

    public interface OnCardSelectListener {
        void onCardSelected(int pos, CardManagerInfo cardManagerInfo);
    }

    private final Context context;
    /**
     * Owned list: updateDatas clears it and copies in the references it is given, so later changes
     * to the caller's list are not seen until the next update.
     */
    private final List<CardManagerInfo> datas = new ArrayList<>();
    private OnCardSelectListener listener;

    public CardListAdapter(Context context) {
        this.context = context;
    }

    public void setOnCardSelectListener(OnCardSelectListener listener) {
        this.listener = listener;
    }

    public void updateDatas(ArrayList<CardManagerInfo> cards) {
        datas.clear();
        datas.addAll(cards);
        notifyDataSetChanged();
    }

    /**
     * Only rebinds the row; the caller must change the card's flags before calling it.
     */
    public void refreshItem(int pos) {
        notifyItemChanged(pos);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_manager_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        final CardManagerInfo info = datas.get(position);
        holder.plate.setText(info.getVehiclePlate());
        holder.cardNo.setText(info.getCardNo());
        String balance = info.getAcctBalance();
        // A null or empty balance shows as 0; the value is in fen and is converted to yuan before
        // it goes into the R.string.rmb format.
        holder.balance.setText(context.getString(R.string.rmb,
                BaseUtil.fenToYuanStr(balance == null || balance.isEmpty() ? 0 : Long.parseLong(balance))));
        holder.select.setVisibility(info.isShowSelectUi() ? View.VISIBLE : View.GONE);
        holder.select.setSelected(info.isSelectCardInfo());
        // A new listener is set on each bind, so the click always uses this row's current info.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing outside select mode or when no listener is set.
                if (info.isShowSelectUi() && listener != null) {
                    // The position is taken at click time, so it stays correct if rows have moved
                    // since binding.
                    listener.onCardSelected(holder.getAdapterPosition(), info);
                }
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView plate;
        final TextView cardNo;
        final TextView balance;
        final ImageView select;

        Holder(View view) {
            super(view);
            plate = view.findViewById(R.id.tv_card_plate);
            cardNo = view.findViewById(R.id.tv_card_number);
            balance = view.findViewById(R.id.tv_card_balance);
            select = view.findViewById(R.id.iv_card_select);
        }
    }
}
