/*
 * Binds a LocalProduct into a goods row: its first picture, its name, the old price struck through
 * in the brand slot, and the current price.
 */
package com.privevia.gtkairrecharge.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.bean.LocalProduct;
import com.privevia.gtkairrecharge.util.ConvertUtil;
import com.privevia.gtkairrecharge.util.ImageDisplayHelper;

import java.util.List;

public class LocalProductAdapter extends GoodsListAdapter<LocalProduct> {
	public LocalProductAdapter(Context context, List<LocalProduct> items) {
		super(context, items);
	}
	
	@Override
	protected void bindGoods(CommonViewHolder holder, int position) {
		LocalProduct goods = items.get(position);
		// A null item leaves the row's views as they were last bound.
		if (null != goods) {
			// A null getPicture() yields no URLs, so no picture is shown. When
			// there are several ';'-separated URLs, only the first is shown.
			String[] picUrls = goods.getPicture() != null ? goods.getPicture().split(";") : new String[0];
			// For example, "a.jpg;b.jpg" splits into two parts and loads "a.jpg". A single "a.jpg"
			// splits into one part, so the whole string is loaded by the next branch.
			if (picUrls.length > 1) {
				ImageView icon = (ImageView) holder
						.findChildView(R.id.iv_icon);
				ProgressBar progressBar = (ProgressBar) holder
						.findChildView(R.id.loading);
				ImageDisplayHelper.displayImage(picUrls[0], icon,
						progressBar);
			} else if (goods.getPicture() != null
					&& !goods.getPicture().equals("")) {
				ImageView icon = (ImageView) holder
						.findChildView(R.id.iv_icon);
				ProgressBar progressBar = (ProgressBar) holder
						.findChildView(R.id.loading);
				ImageDisplayHelper.displayImage(goods.getPicture(),
						icon, progressBar);
			}

			String name = goods.getGoodsName();
			if (name != null) {
				TextView title = (TextView) holder
						.findChildView(R.id.tv_name);
				title.setText(name);
			}

			TextView brandTxt = (TextView) holder
					.findChildView(R.id.tv_brand);
			// The brand view is reused to show the old unit price in gray, not a brand.
			brandTxt.setTextColor(context.getResources().getColor(
					R.color.gray_small));
			brandTxt.setText("￥"
					+ ConvertUtil.centsToYuan(goods
							.getGoodsOldUnitPrice()));
			// The strike-through flag is added while the other paint flags are kept.
			brandTxt.getPaint().setFlags(brandTxt.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

			// Both prices go through ConvertUtil.centsToYuan and get a "￥" prefix.
			double price = goods.getGoodsUnitPrice();
			TextView priceTxt = (TextView) holder
					.findChildView(R.id.tv_price);
			priceTxt.setText("￥" + ConvertUtil.centsToYuan(price));
		}
	}
}
