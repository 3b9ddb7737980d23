/*
 * Binds an OBUProduct into a goods row. It resets the icon to a placeholder and loads the first
 * picture, then fills in the name, the brand, the struck-through original price and the current
 * price.
 */
package com.privevia.gtkairrecharge.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.bean.OBUProduct;
import com.privevia.gtkairrecharge.util.ConvertUtil;
import com.privevia.gtkairrecharge.util.ImageDisplayHelper;

import java.util.List;

public class ObuProductAdapter extends GoodsListAdapter<OBUProduct> {
	public ObuProductAdapter(Context context, List<OBUProduct> items) {
		super(context, items);
	}

	@Override
	protected void bindGoods(CommonViewHolder holder, int position) {
		OBUProduct goods = items.get(position);
		if (null != goods) {
			String[] picUrls = goods.getPicture().split(";");
			ImageView icon = (ImageView) holder.findChildView(R.id.iv_icon);
			ProgressBar progressBar = (ProgressBar) holder.findChildView(R.id.loading);
			// The placeholder and visible spinner are set before loading, so a reused row does not
			// show the previous product's picture while the new one loads.
			icon.setImageResource(R.drawable.error_rect);
			progressBar.setVisibility(View.VISIBLE);
            // With several ';'-separated URLs only the first is loaded. A single URL is loaded
            // whole, and an empty string loads nothing.
            if (picUrls.length > 1) {
				ImageDisplayHelper.displayImage(picUrls[0], icon, progressBar);
            } else if (!goods.getPicture().equals("")) {
				ImageDisplayHelper.displayImage(goods.getPicture(), icon, progressBar);
            }

			String name = goods.getName();
			if (name != null) {
				TextView title = (TextView) holder.findChildView(R.id.tv_name);
				title.setText(name);
			}

			String brand = goods.getBrand();
			if (brand != null) {
				String desc = context.getResources().getString(R.string.goods_brand);
				TextView brandTxt = (TextView) holder.findChildView(R.id.tv_brand);
				// The goods_brand string is used as a format pattern with the brand as its
				// argument.
				brandTxt.setText(String.format(desc, brand));
			}

			// The same tv_brand view then gets the original price in gray, which replaces the
			// brand text set above.
			TextView brandTxt = (TextView) holder.findChildView(R.id.tv_brand);
			brandTxt.setTextColor(context.getResources().getColor(
					R.color.gray_small));
			brandTxt.setText("￥"
					+ ConvertUtil.centsToYuan(goods.getOrgPrice()));
			// The strike-through flag is added while the other paint flags are kept.
			brandTxt.getPaint().setFlags(brandTxt.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

			// Price and original price are both formatted by ConvertUtil.centsToYuan with a "￥"
			// prefix.
			double price = goods.getPrice();
			TextView priceTxt = (TextView) holder
					.findChildView(R.id.tv_price);
			priceTxt.setText("￥" + ConvertUtil.centsToYuan(price));
		}
	}
}
