/*
 * Shows one row per message, keeping its own list. The constructor fills that list, setDatas
 * replaces it and updateDatas extends it. An optional footer row can follow the last message as a
 * second view type: getItemViewType marks the footer position, and onCreateViewHolder and
 * onBindViewHolder choose the layout and binding from that type. setShowFooter and setFooterText
 * only store values, so the list changes at its next refresh, such as the notifyDataSetChanged
 * call in setDatas or updateDatas.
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
import com.privevia.gtkairrecharge.http.bean.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the message list (type, content, time) followed, once shown, by one footer row whose
 * text tells the loading state. getItemCount counts the footer, so the messages are
 * getItemCount() - 1 while it shows.
 */
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private final Context context;
    /** Own copy: the screen replaces its list with each new page. */
    private final List<MessageInfo> datas = new ArrayList<>();
    /**
     * Off by default, so a new adapter shows only messages.
     */
    private boolean showFooter;
    private String footerText = "";

    public MessageAdapter(Context context, List<MessageInfo> datas) {
        this.context = context;
        if (datas != null) {
            this.datas.addAll(datas);
        }
    }

    /** Replaces the rows. */
    public void setDatas(List<MessageInfo> datas) {
        // A null list leaves the adapter empty.
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /** Appends a loaded page. */
    public void updateDatas(List<MessageInfo> datas) {
        if (datas != null) {
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 5 messages and the footer on, positions 0 to 4 are messages and
        // position 5 is the footer; with the footer off, there is no position 5.
        return showFooter && position == datas.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return datas.size() + (showFooter ? 1 : 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_FOOTER) {
            return new FooterHolder(inflater.inflate(R.layout.item_message_footer, parent, false));
        }
        return new ItemHolder(inflater.inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer is checked first because its position lies one past the end of datas, where
        // datas.get would throw.
        if (holder instanceof FooterHolder) {
            ((FooterHolder) holder).tvFooter.setText(footerText);
            return;
        }
        MessageInfo info = datas.get(position);
        ItemHolder item = (ItemHolder) holder;
        item.tvType.setText(info.getStringBusinessType());
        item.tvContent.setText(info.getMsgContent());
        item.tvTime.setText(info.getCreateTime());
    }

    /**
     * Finds the row's three text views once per created row, so each bind only sets text.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView tvType;
        final TextView tvContent;
        final TextView tvTime;

        ItemHolder(View view) {
            super(view);
            tvType = view.findViewById(R.id.tv_message_type);
            tvContent = view.findViewById(R.id.tv_message_content);
            tvTime = view.findViewById(R.id.tv_message_time);
        }
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        final TextView tvFooter;

        FooterHolder(View view) {
            super(view);
            tvFooter = view.findViewById(R.id.tv_footer);
        }
    }
}
