package com.privevia.gtkairrecharge.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.http.bean.News;

import java.util.List;

/**
 * Rows of the Found tab's news list: title picture, title and issue date. The list is held by
 * reference; the fragment fills it and calls notifyDataSetChanged.
 */
public class NewsListAdapter extends BaseAdapter {

    private final Context context;
    private final List<News> newsList;

    public NewsListAdapter(Context context, List<News> newsList) {
        this.context = context;
        this.newsList = newsList;
    }

    @Override
    public int getCount() {
        return newsList.size();
    }

    @Override
    public Object getItem(int position) {
        return newsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_news, parent, false);
        }
        News news = newsList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_news_title)).setText(news.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_news_date)).setText(news.getIssueDate());
        ImageView picture = convertView.findViewById(R.id.iv_news_picture);
        if (TextUtils.isEmpty(news.getTitlePicture())) {
            Glide.with(context).load((String) null)
                    .error(R.drawable.discovery_pic_loading)
                    .into(picture);
        } else {
            Glide.with(context).load(news.getTitlePicture())
                    .placeholder(R.drawable.discovery_pic_loading)
                    .error(R.drawable.discovery_pic_picerror)
                    .into(picture);
        }
        return convertView;
    }
}
