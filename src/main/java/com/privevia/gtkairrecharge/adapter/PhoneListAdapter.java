package com.privevia.gtkairrecharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 绑卡时可选的预留手机号, shown with the middle four digits hidden.
 */
public class PhoneListAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> phones;

    public PhoneListAdapter(Context context, List<String> phones) {
        this.context = context;
        this.phones = phones;
    }

    @Override
    public int getCount() {
        return phones.size();
    }

    @Override
    public Object getItem(int position) {
        return phones.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(phones.get(position).replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        return convertView;
    }
}
