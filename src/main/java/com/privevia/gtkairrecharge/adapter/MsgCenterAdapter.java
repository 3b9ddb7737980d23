/*
 * Lists pushed messages, one row per MsgShow, each with a title, a formatted creation time and the
 * content. The list is held by reference, so rows follow whatever the caller puts in it. getView
 * reads each item's read flag to choose the icon and title colour, and its open flag to expand or
 * collapse the content.
 */
package com.privevia.gtkairrecharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.bean.MsgShow;
import com.privevia.gtkairrecharge.util.DateUtil;

import java.util.Date;
import java.util.List;

public class MsgCenterAdapter extends BaseAdapter {

    private Context context;
    private List<MsgShow> msgs;
    public MsgCenterAdapter(Context context, List<MsgShow> msgs) {
        this.context = context;
        this.msgs = msgs;
    }

    @Override
    public int getCount() {
        return msgs.size();
    }

    @Override
    public Object getItem(int position) {
        return msgs.get(position);
    }

    /**
     * The position doubles as the id, so ids shift whenever items are inserted or removed before a
     * row.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A fresh row is inflated, with its holder stored in the tag, only when no old view is
        // passed in for reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.list_msg_center, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.mTvMsgTitle.setText(msgs.get(position).getPushMessageTable().getTitle());
        // getCreateTime is handed to Date(long), so it is read as milliseconds since the epoch
        // before DateUtil formats it.
        viewHolder.mTvMsgCreatedate.setText(DateUtil.formatDateTime(new Date(msgs.get(position).getPushMessageTable().getCreateTime())));
        viewHolder.mTvMsgContent.setText(msgs.get(position).getPushMessageTable().getMessage());
        // Only an isRead of 1 counts as read, giving message_old and a black title. Any other
        // value gives message_new and a teal title. Both branches set the icon and colour because
        // a recycled row keeps the last values.
        if (msgs.get(position).getPushMessageTable().getIsRead()== 1) {
            viewHolder.mIvHintLeft.setImageResource(R.drawable.message_old);
            viewHolder.mTvMsgTitle.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            viewHolder.mIvHintLeft.setImageResource(R.drawable.message_new);
            viewHolder.mTvMsgTitle.setTextColor(context.getResources().getColor(R.color.text_teal));
        }
        // The adapter only reads isOpen, here. A changed flag therefore shows the next time
        // getView runs for that row.
        if (msgs.get(position).isOpen()) {
            viewHolder.mLlMsgContent.setVisibility(View.VISIBLE);
            viewHolder.mIvHintRight.setImageResource(R.drawable.arrow_down);
        } else {
            viewHolder.mLlMsgContent.setVisibility(View.GONE);
            viewHolder.mIvHintRight.setImageResource(R.drawable.arrow_left);
        }
        return convertView;
    }
    static class ViewHolder {
        @InjectView(R.id.iv_hint_left)
        ImageView mIvHintLeft;
        @InjectView(R.id.tv_msg_title)
        TextView mTvMsgTitle;
        @InjectView(R.id.tv_msg_createdate)
        TextView mTvMsgCreatedate;
        @InjectView(R.id.iv_hint_right)
        ImageView mIvHintRight;
        @InjectView(R.id.tv_msg_content)
        TextView mTvMsgContent;
        @InjectView(R.id.ll_msg_content)
        LinearLayout mLlMsgContent;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
