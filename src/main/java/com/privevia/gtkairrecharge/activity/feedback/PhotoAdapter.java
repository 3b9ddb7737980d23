package com.privevia.gtkairrecharge.activity.feedback;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.privevia.gtkairrecharge.R;

import java.util.List;

/**
 * Grid of the feedback photos. The list is held by reference: a null entry is the add slot and
 * shows the add icon, the others show the picked picture.
 */
public class PhotoAdapter extends BaseAdapter {

    private final Context context;
    private final List<Uri> uris;

    public PhotoAdapter(Context context, List<Uri> uris) {
        this.context = context;
        this.uris = uris;
    }

    @Override
    public int getCount() {
        return uris.size();
    }

    @Override
    public Object getItem(int position) {
        return uris.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_feedback_photo, parent, false);
        }
        ImageView photo = convertView.findViewById(R.id.iv_feedback_photo);
        Uri uri = uris.get(position);
        if (uri == null) {
            photo.setImageResource(R.drawable.add);
        } else {
            Glide.with(context).load(uri).into(photo);
        }
        return convertView;
    }
}
