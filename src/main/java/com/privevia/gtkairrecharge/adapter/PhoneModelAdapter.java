/*
 * Lists phone models in rows showing brand, model, OS version and whether NFC and OBU are
 * supported. getView reuses rows through a ViewHolder kept in the view's tag. replaceData swaps
 * the contents of the adapter's existing list and then tells the list view to redraw.
 */
package com.privevia.gtkairrecharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.bean.PhoneModel;

import java.util.List;

public class PhoneModelAdapter extends ListAdapterBase<PhoneModel>{

    public PhoneModelAdapter(Context context, List<PhoneModel> items) {
        super(context, items);
    }

    /**
     * Copies the new entries into the same list object the adapter was built with, so any other
     * holder of that list sees the change. list must be non-null whenever items is.
     * notifyDataSetChanged runs even when items is null.
     */
    public void replaceData(List<PhoneModel> list) {
        if (items!=null) {
            items.clear();
            items.addAll(list);
        }

        notifyDataSetChanged();
    }

    static class ViewHolder {

        @InjectView(R.id.tv_brand)
        TextView mTvBrand;
        @InjectView(R.id.tv_model)
        TextView mTvModel;
        @InjectView(R.id.tv_osVersion)
        TextView mTvOsVersion;
        @InjectView(R.id.tv_nfc)
        TextView mTvNfc;
        @InjectView(R.id.tv_obu)
        TextView mTvObu;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // A holder is inflated and tagged only for a fresh row. Recycled rows reuse the tagged
        // holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_phone_model, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PhoneModel item = items.get(position);

        if (item != null) {
            // String concatenation turns a null value into the text "null" rather than throwing.
            viewHolder.mTvBrand.setText(""+item.getBrand());
            viewHolder.mTvModel.setText(""+item.getModel());
            viewHolder.mTvOsVersion.setText( ""+item.getOsVersion());
            // A flag of 1 shows 是. Any other value leaves the cell blank, which also clears text
            // left by a recycled row.
            if (item.getNfc() == 1){
                viewHolder.mTvNfc.setText("是");
            }else {
                viewHolder.mTvNfc.setText("");
            }
            if (item.getObu() == 1){
                viewHolder.mTvObu.setText("是");
            }else {
                viewHolder.mTvObu.setText("");
            }
        }

        return convertView;
    }
}
