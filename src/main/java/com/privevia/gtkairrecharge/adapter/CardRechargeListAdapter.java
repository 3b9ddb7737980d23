/*
 * Lists recharge cards in a ListView. Each row shows either a normal summary (card number, type,
 * plate and amount) or, when the card is flagged as selected, a confirmation panel with a protocol
 * checkbox and confirm and cancel buttons. Rows are recycled through a ViewHolder stored as the
 * view's tag. The selected panel's widgets get listener objects that receive the adapter, the row
 * position and, for some, the holder. The backing list is shared with the caller and refilled in
 * place by replaceCards.
 */
package com.privevia.gtkairrecharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.bean.CardInfoShow;

import java.util.List;

/**
 * 充值页面ListView的Adapter
 */
public class CardRechargeListAdapter extends BaseAdapter {
    Context context;
    List<CardInfoShow> cards;

    public CardRechargeListAdapter(Context context, List<CardInfoShow> cards) {
        this.context = context;
        this.cards = cards;
    }

    /**
     * Copies the new cards into the existing list instead of swapping the reference, so the list
     * given to the constructor stays the backing store. If that list is null, nothing is copied
     * but the view is still refreshed.
     */
    public void replaceCards(List<CardInfoShow> cards) {
        if (this.cards != null) {
            this.cards.clear();
            this.cards.addAll(cards);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the layout parameters on the row's XML root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_cardrecharge_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Listeners are set again on every bind because a recycled holder may still carry ones
        // made for another position.
        if (cards.get(position).isSelect()) {
            holder.mLlNormal.setVisibility(View.GONE);
            holder.mLlSelect.setVisibility(View.VISIBLE);
            //充值协议文本点击事件
            holder.mTvProtocol.setOnClickListener(new CardRechargeProtocolClickListener(CardRechargeListAdapter.this, position));
            //充值协议选项复选框点击事件
            holder.mCbProtocol.setOnCheckedChangeListener(new CardRechargeCheckedChangeListener(CardRechargeListAdapter.this, holder));
            //确定按钮点击事件
            holder.mBtnSure.setOnClickListener(new CardRechargeSelectClickListener(CardRechargeListAdapter.this, position, holder));
            //取消按钮点击事件
            holder.mBtnCancel.setOnClickListener(new CardDeselectClickListener(CardRechargeListAdapter.this, position, holder));
        } else {
            holder.mLlNormal.setVisibility(View.VISIBLE);
            holder.mLlSelect.setVisibility(View.GONE);
            if (cards.get(position) != null) {
                String cardNo = cards.get(position).getCardNo();
                holder.mTvCardno.setText(cardNo);
                holder.mTvCardType.setText(cards.get(position).getCardType());
                holder.mTvVehplate.setText(cards.get(position).getVehPlate());
                // Money is held in hundredths, and dividing by 100.0 with two decimals shows,
                // e.g., 12345 as 123.45.
                holder.mTvMoney.setText(String.format("%.2f", cards.get(position).getMoney() / 100.0));
            }
        }
        return convertView;
    }

    /**
     * Caches a row's widgets. ButterKnife fills the annotated fields from the row view in the
     * constructor.
     */
    static class ViewHolder {
        //标准
        @InjectView(R.id.iv_item)
        ImageView mIvItem;
        @InjectView(R.id.tv_cardno)
        TextView mTvCardno;
        @InjectView(R.id.tv_card_type)
        TextView mTvCardType;
        @InjectView(R.id.tv_vehplate)
        TextView mTvVehplate;
        @InjectView(R.id.tv_money)
        TextView mTvMoney;
        @InjectView(R.id.ll_normal)
        LinearLayout mLlNormal;
        //选定时
        @InjectView(R.id.cb_protocol)
        CheckBox mCbProtocol;
        @InjectView(R.id.tv_protocol)
        TextView mTvProtocol;
        @InjectView(R.id.btn_cancel)
        Button mBtnCancel;
        @InjectView(R.id.btn_sure)
        Button mBtnSure;
        @InjectView(R.id.ll_select)
        LinearLayout mLlSelect;

        ViewHolder(View convertView) {
            ButterKnife.inject(this, convertView);
        }
    }
}
