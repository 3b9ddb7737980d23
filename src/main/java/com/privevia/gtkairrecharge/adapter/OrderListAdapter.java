package com.privevia.gtkairrecharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.bean.OrderInfo;
import com.privevia.gtkairrecharge.util.CardNoFormatter;

import java.util.List;

/**
 * Rows of the box order list: order number and state, the box bought (picture, name, count, total)
 * and a "received" button. Taps on the box part and on the button go to the OrderClickListener
 * with the row's order.
 */
public class OrderListAdapter extends BaseListAdapter<OrderInfo> {

    public interface OrderClickListener {
        void onItemClick(View view, OrderInfo orderInfo);
    }

    private OrderClickListener orderClickListener;

    public OrderListAdapter(Context context, List<OrderInfo> orderList) {
        super(context, orderList);
    }

    public void setOrderClickListener(OrderClickListener listener) {
        this.orderClickListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_box_order, parent, false);
        }
        final OrderInfo order = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_order_no)).setText(order.getOrderNo());
        ((TextView) convertView.findViewById(R.id.tv_order_status)).setText(
                "0".equals(order.getStatus()) ? R.string.box_order_unpaid : R.string.box_order_paid);
        ((TextView) convertView.findViewById(R.id.tv_box_name)).setText(order.getIssuer() + " " + order.getProdName());
        ((TextView) convertView.findViewById(R.id.tv_box_count)).setText(order.getCount() + "个");
        ((TextView) convertView.findViewById(R.id.tv_price)).setText(
                order.getAmount() == null ? "" : CardNoFormatter.formatMoney(order.getAmount()) + "元");
        Glide.with(context).load(order.getPicture()).placeholder(R.drawable.discovery_pic_loading)
                .error(R.drawable.discovery_pic_picerror).into((ImageView) convertView.findViewById(R.id.iv_box_pic));
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderClickListener != null) {
                    orderClickListener.onItemClick(v, order);
                }
            }
        };
        convertView.findViewById(R.id.ll_box_info_layout).setOnClickListener(click);
        convertView.findViewById(R.id.btn_confirm_received).setOnClickListener(click);
        return convertView;
    }
}
