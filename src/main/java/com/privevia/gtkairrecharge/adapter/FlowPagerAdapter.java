/*
 * Builds the pages of a cover-flow pager, one per CardInfoShow, each showing a card image, the
 * card number and the plate. instantiateItem inflates a fresh page on every call and adds it to
 * the container. It returns the view itself as the page's key.
 */
package com.privevia.gtkairrecharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.bean.CardInfoShow;
import com.privevia.gtkairrecharge.view.flow.AbstractCoverFlowAdapter;

import java.util.List;

public class FlowPagerAdapter extends AbstractCoverFlowAdapter<CardInfoShow> {
    public FlowPagerAdapter(Context context, List<CardInfoShow> items) {
        super(context, items);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_card_info, null);
        ImageView imgCardType = (ImageView)view.findViewById(R.id.iv_card_type);
        TextView tvCardNo = (TextView)view.findViewById(R.id.tv_card_no);
        TextView tvCarPlate = (TextView)view.findViewById(R.id.tv_vehicle_plate);
        CardInfoShow card = items.get(position);
        // digits 8-10 of the card number pick the card image
        if (card.getCardNo().subSequence(8, 10).equals("22")) {
            imgCardType.setImageResource(R.drawable.ka_tishi_lan);
        } else {
            imgCardType.setImageResource(R.drawable.ka_tishi_zi);
        }
        tvCardNo.setText(card.getCardNo());
        tvCarPlate.setText("车牌号:" + card.getVehPlate());
        container.addView(view);
        return view;
    }
}
