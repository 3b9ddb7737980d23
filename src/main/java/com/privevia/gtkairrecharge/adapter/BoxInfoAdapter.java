package com.privevia.gtkairrecharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.bean.BtBoxInfo;

import java.util.List;

/**
 * Rows of the box shop: the box's picture and name, one row per box in the shared list.
 */
public class BoxInfoAdapter extends BaseListAdapter<BtBoxInfo> {

    public BoxInfoAdapter(Context context, List<BtBoxInfo> boxList) {
        super(context, boxList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_box, parent, false);
        }
        BtBoxInfo box = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_box_name)).setText(box.getName());
        // The picture field may hold several URLs separated by ";"; the row shows the first.
        String picture = box.getPicture() == null ? "" : box.getPicture().split(";")[0];
        Glide.with(context).load(picture).placeholder(R.drawable.discovery_pic_loading)
                .error(R.drawable.discovery_pic_picerror).into((ImageView) convertView.findViewById(R.id.iv_box_pic));
        return convertView;
    }
}
