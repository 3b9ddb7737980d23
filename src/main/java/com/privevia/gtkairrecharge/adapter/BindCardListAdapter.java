/*
 * Shows a list of bound cards. Each row gets the card number in groups of four, an icon chosen by
 * card type, and an orange outlined background when the card is flagged as selected. refreshCards
 * swaps in a new list and redraws.
 */
package com.privevia.gtkairrecharge.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.bean.CardInfoShow;

import java.util.List;

/**
 * 绑定卡
 *
 */
public class BindCardListAdapter extends BaseItemAdapter<CardInfoShow> {

    public BindCardListAdapter(Context context, List<CardInfoShow> cards) {
        super(context, cards);
    }

    /**
     * 更新显示卡
     */
    public void refreshCards(List<CardInfoShow> cards) {
        // The new cards are moved into the held list in place with clear and addAll. When no list
        // is held, the call only redraws.
        if (items != null) {
            items.clear();
            items.addAll(cards);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void bindView(CommonViewHolder viewHolder, int position) {
        CardInfoShow card = items.get(position);
        if (card != null) {
            TextView tv_card_no = viewHolder.findChildView(R.id.tv_card_no);
            String cardNo = card.getCardNo();
            if (cardNo != null) {
                // 每4位插入一个空格
                cardNo = cardNo.replaceAll(".{4}(?!$)","$0 ");
                tv_card_no.setText(cardNo);
            }

            ImageView iv_card_icon = viewHolder.findChildView(R.id.iv_card_icon);
            // A null card type, or any type other than the two checked here, falls back to the
            // same icon as 储值卡.
            if (card.getCardType() != null && card.getCardType().equals("储值卡")) {
                iv_card_icon.setImageResource(R.drawable.card_chuzhi);
            } else if (card.getCardType() != null && card.getCardType().equals("记账卡")) {
                iv_card_icon.setImageResource(R.drawable.card_jizhang);
            } else {
                iv_card_icon.setImageResource(R.drawable.card_chuzhi);
            }

            LinearLayout ll_card_bg = viewHolder.findChildView(R.id.ll_card_bg);
            if (card.isSelect()) {
                ll_card_bg.setBackgroundResource(R.drawable.shape_transparent_orange_4dp);
            } else {
                ll_card_bg.setBackgroundResource(R.drawable.shape_transparent);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.list_bind_card;
    }
}
