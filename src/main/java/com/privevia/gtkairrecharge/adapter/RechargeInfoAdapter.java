/*
 * Renders a list of recharge records as rows, choosing one of three layouts for each record by its
 * payment channel and wiring four action buttons per row to click listeners. getView inflates or
 * recycles a row and caches its widgets in a ViewHolder. It then sets the order number, hides
 * every action button, calls bindRefundableView, bindOutView or bindInfoView for channels 1, 2 and
 * 3, and finally attaches listeners. The binders decide which sections and buttons are visible
 * from the record's state and outState codes, and show amounts divided by 100 to two decimals
 * after a ￥ sign. getCardNo reads the query text of the hosting activity.
 */
package com.privevia.gtkairrecharge.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.CardQueryActivityV1_3;
import com.privevia.gtkairrecharge.bean.RechargeInfo;

import java.util.List;

public class RechargeInfoAdapter extends ListAdapterBase<RechargeInfo> {

    /**
     * Set only when the context given to the constructor is a CardQueryActivityV1_3; getCardNo
     * reads from it.
     */
    private CardQueryActivityV1_3 activity;

    public RechargeInfoAdapter(Context context, List<RechargeInfo> rechargeInfos) {
        super(context, rechargeInfos);
        // If the context is some other Activity the cast fails, the trace is printed and that
        // activity is finished, and this field stays null.
        try {
            activity = ((CardQueryActivityV1_3) context);
        } catch (ClassCastException e) {
            e.printStackTrace();
            ((Activity) context).finish();

        }
    }

    // A 20-digit number starting with "3601" is shortened to its last 16 digits.
    public String getCardNo() {
        // Only null, length and prefix are checked. For example, "36011234567890123456" becomes
        // "1234567890123456" through substring(4, 20), while a 19-character value or null is
        // returned unchanged.
        String cardNo = activity.getQueryText();
        if (cardNo != null && cardNo.length() == 20 && cardNo.startsWith("3601")) {
            cardNo = cardNo.substring(4, 20);
        }
        return cardNo;
    }

    @Override
    public void setItems(List<RechargeInfo> items) {
        super.setItems(items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A null convertView means there is no recycled row. The row is inflated with attachToRoot
        // false so the list itself adds it, and the holder is stored in the tag so that later
        // recycles skip the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_recharge_info, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            // A recycled row keeps the texts and visibilities of whichever record it showed last,
            // so each step below has to set anything that an earlier bind may have changed.
            vh = (ViewHolder) convertView.getTag();
        }
        final RechargeInfo info = items.get(position);
        vh.mTvOrderNo.setText(info.getOrderNumber());
        // Hiding the buttons first means each binder only turns on the ones its record needs;
        // otherwise a recycled row could keep a Pay or Refund button from an earlier record.
        hideActionButtons(vh);
        // For a channel other than 1, 2 or 3, only the order number and the hidden buttons are
        // set; the other sections keep whatever the recycled view had.
        switch (info.getPaymentChannel()) {
            case 1:
                bindRefundableView(vh, info);
                break;
            case 2:
                bindOutView(vh, info);
                break;
            case 3:
                bindInfoView(vh, info);
                break;
            default:
                break;
        }
        // Listeners go on all four buttons on every bind, hidden ones included, which replaces the
        // listeners of the row's previous record so that clicks act on this info.
        setActionListeners(vh, info);
        return convertView;
    }

    /**
     * Shows the head section with the in amount and state. The bottom section appears only when
     * there is an out time. A paid record whose outState is null or 0 gets write-card but not
     * Refund.
     */
    private void bindInfoView(ViewHolder vh, RechargeInfo info) {
        vh.mLlHead.setVisibility(View.VISIBLE);
        vh.mLlOutCreateTime.setVisibility(View.GONE);
        Integer state = info.getState();
        Integer outState = info.getOutState();
        // Example: an in amount of 1050 gives "10.50", shown as "￥10.50"; the cast to double makes
        // the division keep the fractional part.
        String inAmount = String.format("%.2f", (double) info.getInAmount() / 100);
        vh.mTvInAmount.setText("￥" + inAmount);
        vh.mTvCreateTime.setText(info.getCreateTime());
        // 0 shows the awaiting-payment label and the Pay button, 1 and 200 both give the paid
        // label, 2 and 400 both give the refunded label, and 3 gives closed. Null or any other
        // value leaves mTvState as it was.
        if (state != null) {
            if (state == 0) {
                vh.mTvState.setText("待支付");
                vh.mTvState.setTextColor(context.getResources().getColor(R.color.text_orange_red));
                vh.mTvPay.setVisibility(View.VISIBLE);
            } else if (state == 1 || state == 200) {
                vh.mTvState.setText("已支付");
                vh.mTvState.setTextColor(context.getResources().getColor(R.color.text_teal));
                // Write-card is offered only while the record shows as paid and outState is null
                // or 0.
                if (outState == null || outState == 0) {
                    vh.mTvRefund.setVisibility(View.GONE);
                    vh.mTvWriteCard.setVisibility(View.VISIBLE);
                }
            } else if (state == 2 || state == 400) {
                vh.mTvState.setText("已退款");
                vh.mTvState.setTextColor(context.getResources().getColor(R.color.text_green_teal));
            } else if (state == 3) {
                vh.mTvState.setText("已关闭");
                vh.mTvState.setTextColor(context.getResources().getColor(R.color.text_orange_red));
            }
        }
        // The bottom section and divider are shown only when outState is set and the out time is
        // non-empty. The else branch hides both, which also clears them on a recycled row.
        if (outState != null && !TextUtils.isEmpty(info.getOutTime())) {
            vh.mLlBottom.setVisibility(View.VISIBLE);
            vh.mIvDivider.setVisibility(View.VISIBLE);
            String outAmount = String.format("%.2f", (double) info.getOutAmount() / 100);
            vh.mTvOutAmount.setText("￥" + outAmount);
            vh.mTvOutTime.setText(info.getOutTime());
            // Cases 2 and 4 both reveal the error button and set the same error label; an outState
            // outside 0–5 keeps the previous label and color.
            switch (outState) {
                case 0:
                    vh.mTvOutState.setText("待圈存");
                    vh.mTvOutState.setTextColor(context.getResources().getColor(R.color.text_teal));
                    break;
                case 1:
                    vh.mTvOutState.setText("圈存成功");
                    vh.mTvOutState.setTextColor(context.getResources().getColor(R.color.text_green_teal));
                    break;
                case 2:
                    vh.mTvOutError.setVisibility(View.VISIBLE);
                    vh.mTvOutState.setText("圈存异常");
                    vh.mTvOutState.setTextColor(context.getResources().getColor(R.color.text_orange_red));
                    break;
                case 3:
                    vh.mTvOutState.setText("转人工处理");
                    vh.mTvOutState.setTextColor(context.getResources().getColor(R.color.text_orange_red));
                    break;
                case 4:
                    vh.mTvOutError.setVisibility(View.VISIBLE);
                    vh.mTvOutState.setText("圈存异常");
                    vh.mTvOutState.setTextColor(context.getResources().getColor(R.color.text_orange_red));
                    break;
                case 5:
                    vh.mTvOutState.setText("写卡失败已处理");
                    vh.mTvOutState.setTextColor(context.getResources().getColor(R.color.text_orange_red));
                    break;
            }
        } else {
            vh.mLlBottom.setVisibility(View.GONE);
            vh.mIvDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps as bindInfoView, except that a paid record with outState null or 0 shows both
     * Refund and write-card.
     */
    private void bindRefundableView(ViewHolder vh, RechargeInfo info) {
        vh.mLlHead.setVisibility(View.VISIBLE);
        vh.mLlOutCreateTime.setVisibility(View.GONE);
        Integer state = info.getState();
        Integer outState = info.getOutState();
        String inAmount = String.format("%.2f", (double) info.getInAmount() / 100);
        vh.mTvInAmount.setText("￥" + inAmount);
        vh.mTvCreateTime.setText(info.getCreateTime());
        if (state != null) {
            if (state == 0) {
                vh.mTvState.setText("待支付");
                vh.mTvState.setTextColor(context.getResources().getColor(R.color.text_orange_red));
                vh.mTvPay.setVisibility(View.VISIBLE);
            } else if (state == 1 || state == 200) {
                vh.mTvState.setText("已支付");
                vh.mTvState.setTextColor(context.getResources().getColor(R.color.text_teal));
                if (outState == null || outState == 0) {
                    vh.mTvRefund.setVisibility(View.VISIBLE);
                    vh.mTvWriteCard.setVisibility(View.VISIBLE);
                }
            } else if (state == 2 || state == 400) {
                vh.mTvState.setText("已退款");
                vh.mTvState.setTextColor(context.getResources().getColor(R.color.text_green_teal));
            } else if (state == 3) {
                vh.mTvState.setText("已关闭");
                vh.mTvState.setTextColor(context.getResources().getColor(R.color.text_orange_red));
            }
        }
        if (outState != null && !TextUtils.isEmpty(info.getOutTime())) {
            vh.mLlBottom.setVisibility(View.VISIBLE);
            vh.mIvDivider.setVisibility(View.VISIBLE);
            String outAmount = String.format("%.2f", (double) info.getOutAmount() / 100);
            vh.mTvOutAmount.setText("￥" + outAmount);
            vh.mTvOutTime.setText(info.getOutTime());
            switch (outState) {
                case 0:
                    vh.mTvOutState.setText("待圈存");
                    vh.mTvOutState.setTextColor(context.getResources().getColor(R.color.text_teal));
                    break;
                case 1:
                    vh.mTvOutState.setText("圈存成功");
                    vh.mTvOutState.setTextColor(context.getResources().getColor(R.color.text_green_teal));
                    break;
                case 2:
                    vh.mTvOutError.setVisibility(View.VISIBLE);
                    vh.mTvOutState.setText("圈存异常");
                    vh.mTvOutState.setTextColor(context.getResources().getColor(R.color.text_orange_red));
                    break;
                case 3:
                    vh.mTvOutState.setText("转人工处理");
                    vh.mTvOutState.setTextColor(context.getResources().getColor(R.color.text_orange_red));
                    break;
                case 4:
                    vh.mTvOutError.setVisibility(View.VISIBLE);
                    vh.mTvOutState.setText("圈存异常");
                    vh.mTvOutState.setTextColor(context.getResources().getColor(R.color.text_orange_red));
                    break;
                case 5:
                    vh.mTvOutState.setText("写卡失败已处理");
                    vh.mTvOutState.setTextColor(context.getResources().getColor(R.color.text_orange_red));
                    break;
            }
        } else {
            vh.mLlBottom.setVisibility(View.GONE);
            vh.mIvDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Renders the out part only: the head and divider are hidden while the bottom section and its
     * create-time row are shown, so state and in amount never appear for this channel. The
     * record's create time goes to mTvOutCreateTime instead of mTvCreateTime.
     */
    private void bindOutView(ViewHolder vh, RechargeInfo info) {
        vh.mLlHead.setVisibility(View.GONE);
        vh.mIvDivider.setVisibility(View.GONE);
        vh.mLlBottom.setVisibility(View.VISIBLE);
        vh.mLlOutCreateTime.setVisibility(View.VISIBLE);
        vh.mTvOutCreateTime.setText(info.getCreateTime());
        String outAmount = String.format("%.2f", (double) info.getOutAmount() / 100);
        vh.mTvOutAmount.setText("￥" + outAmount);
        // Unlike the other binders, this sets the out time and shows the bottom section even when
        // the out time is empty or outState is null.
        vh.mTvOutTime.setText(info.getOutTime());
        Integer outState = info.getOutState();
        // Write-card is offered here only for outState 0. A null outState leaves the label text
        // and color from the recycled row.
        if (outState != null) switch (outState) {
            case 0:
                vh.mTvWriteCard.setVisibility(View.VISIBLE);
                vh.mTvOutState.setText("待圈存");
                vh.mTvOutState.setTextColor(context.getResources().getColor(R.color.text_teal));
                break;
            case 1:
                vh.mTvOutState.setText("圈存成功");
                vh.mTvOutState.setTextColor(context.getResources().getColor(R.color.text_green_teal));
                break;
            case 2:
                vh.mTvOutError.setVisibility(View.VISIBLE);
                vh.mTvOutState.setText("圈存异常");
                vh.mTvOutState.setTextColor(context.getResources().getColor(R.color.text_orange_red));
                break;
            case 3:
                vh.mTvOutState.setText("转人工处理");
                vh.mTvOutState.setTextColor(context.getResources().getColor(R.color.text_orange_red));
                break;
            case 4:
                vh.mTvOutError.setVisibility(View.VISIBLE);
                vh.mTvOutState.setText("圈存异常");
                vh.mTvOutState.setTextColor(context.getResources().getColor(R.color.text_orange_red));
                break;
            case 5:
                vh.mTvOutState.setText("写卡失败已处理");
                vh.mTvOutState.setTextColor(context.getResources().getColor(R.color.text_orange_red));
                break;
        }
    }

    /**
     * Each listener gets this adapter and the row's record; a new instance per bind keeps it tied
     * to the current record and not to one shown before the row was recycled.
     */
    private void setActionListeners(ViewHolder vh, final RechargeInfo info) {
        vh.mTvRefund.setOnClickListener(new AliPayClickListener(this, info));
        vh.mTvPay.setOnClickListener(new PayChannelClickListener(this, info));
        vh.mTvWriteCard.setOnClickListener(new RechargeInfoPayClickListener(this,info));
        vh.mTvOutError.setOnClickListener(new RechargeInfoAliPayClickListener(this, info));
    }

    /**
     * Covers the four buttons that the binders may turn on, including mTvOutError, which only
     * outState 2 or 4 reveals.
     */
    private void hideActionButtons(ViewHolder vh) {
        vh.mTvPay.setVisibility(View.GONE);
        vh.mTvRefund.setVisibility(View.GONE);
        vh.mTvWriteCard.setVisibility(View.GONE);
        vh.mTvOutError.setVisibility(View.GONE);
    }

    /**
     * Holds the sixteen row widgets. The fields are not private because the injector assigns them
     * directly as target.mTvOrderNo and so on.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_order_no)
        TextView mTvOrderNo;
        @InjectView(R.id.tv_in_amount)
        TextView mTvInAmount;
        @InjectView(R.id.tv_create_time)
        TextView mTvCreateTime;
        @InjectView(R.id.tv_state)
        TextView mTvState;
        @InjectView(R.id.ll_head)
        LinearLayout mLlHead;
        @InjectView(R.id.tv_out_amount)
        TextView mTvOutAmount;
        @InjectView(R.id.tv_out_create_time)
        TextView mTvOutCreateTime;
        @InjectView(R.id.tv_out_time)
        TextView mTvOutTime;
        @InjectView(R.id.tv_out_state)
        TextView mTvOutState;
        @InjectView(R.id.tv_pay)
        Button mTvPay;
        @InjectView(R.id.ll_bottom)
        LinearLayout mLlBottom;
        @InjectView(R.id.tv_write_card)
        Button mTvWriteCard;
        @InjectView(R.id.tv_refund)
        Button mTvRefund;
        @InjectView(R.id.tv_out_error)
        Button mTvOutError;
        @InjectView(R.id.iv_divider)
        ImageView mIvDivider;
        @InjectView(R.id.ll_out_create_time)
        LinearLayout mLlOutCreateTime;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
