/*
 * Shows the user's cards in a list, one row per CardInfoShow, with the background and selection
 * controls chosen by card type. updateCards swaps the contents of the items list and redraws.
 * getView fills a recycled row and attaches a CardSelectListener built from this adapter, the row
 * holder and the card. showMaxSelectWarning shows the selection-limit dialog.
 */
package com.privevia.gtkairrecharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.bean.CardInfoShow;
import com.privevia.gtkairrecharge.util.DialogUtils;

import java.util.List;

public class MyCardListAdapter extends BaseListAdapter<CardInfoShow> {

    public MyCardListAdapter(Context context, List<CardInfoShow> items) {
        super(context, items);
    }

    /**
     * Refills the existing items list in place. If cards is that same list, clear() empties it
     * first and the adapter ends up with no rows. If items is null, nothing is copied but a redraw
     * is still requested.
     */
    public void updateCards(List<CardInfoShow> cards) {

        if (items != null) {
            items.clear();
            items.addAll(cards);
        }
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @InjectView(R.id.tv_card_no)
        TextView mTvCardNo;
        @InjectView(R.id.tv_card_type)
        TextView mTvCardType;
        @InjectView(R.id.tv_vehicle_plate)
        TextView mTvVehiclePlate;
        @InjectView(R.id.cb_select)
        CheckBox mCbSelect;
        @InjectView(R.id.ll_set_select)
        LinearLayout mLlSetSelect;
        @InjectView(R.id.ll_card_bg)
        LinearLayout mLlCardbg;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.list_item_my_card, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CardInfoShow cardInfoShow = items.get(position);
        // A null item leaves the recycled row showing the previous card's content and keeping its
        // listener.
        if (cardInfoShow != null) {
            String cardno = cardInfoShow.getCardNo();
            holder.mTvCardNo.setText(cardno);
            // Stored-value cards (储值卡), and any other or null type, get card_chuzhi with the
            // selection area shown. Only account cards (记账卡) get card_jizhang with it hidden.
            // Every branch sets all three views because rows are recycled.
            if (cardInfoShow.getCardType() != null && cardInfoShow.getCardType().equals("储值卡")) {

                holder.mLlCardbg.setBackgroundResource(R.drawable.card_chuzhi);
                holder.mLlSetSelect.setVisibility(View.VISIBLE);
                holder.mCbSelect.setVisibility(View.VISIBLE);
            } else if(cardInfoShow.getCardType() != null && cardInfoShow.getCardType().equals("记账卡")) {
                holder.mLlCardbg.setBackgroundResource(R.drawable.card_jizhang);
                //如果是记账卡隐藏选择充值卡的布局
                holder.mLlSetSelect.setVisibility(View.GONE);
                holder.mCbSelect.setVisibility(View.GONE);
            } else {
                holder.mLlCardbg.setBackgroundResource(R.drawable.card_chuzhi);
                holder.mLlSetSelect.setVisibility(View.VISIBLE);
                holder.mCbSelect.setVisibility(View.VISIBLE);
            }
            holder.mTvCardType.setText(cardInfoShow.getCardType());
            holder.mTvVehiclePlate.setText(cardInfoShow.getVehPlate());
            // Both the checked state and the box background follow isSelectedForRecharge, so a
            // recycled box never keeps another card's selection.
            holder.mCbSelect.setChecked(cardInfoShow.isSelectedForRecharge());
            if (cardInfoShow.isSelectedForRecharge()) {
                holder.mCbSelect.setBackgroundResource(R.drawable.xuanzhong_yes);
            } else {
                holder.mCbSelect.setBackgroundResource(R.drawable.xuanzhong_no);
            }
            // A new listener is set on each bind, so a recycled row acts on its current card and
            // holder.
            holder.mLlSetSelect.setOnClickListener(new CardSelectListener(this, holder, cardInfoShow));
        }
        return convertView;
    }

    /**
     * Package-private, so code in this package, such as the listener handed this adapter above,
     * can call it. The dialog says at most 3 cards can be set as frequent recharge cards at once.
     */
    final void showMaxSelectWarning() {
        DialogUtils.createMessageDialog(context,"提示","最多同时设置3张充值常用卡号").show();
    }
}
