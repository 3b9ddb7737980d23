/*
 * Grid adapter with one cell per label. Each cell loads the image at the same index from imageUrls
 * through Universal Image Loader, fading it in over 300 ms. The image size comes from the grid's
 * current width. The item count comes from labels, so imageUrls needs at least as many entries as
 * labels or getView fails on get. Cell views are reused through a holder stored in the view's tag.
 */
package com.privevia.gtkairrecharge.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.privevia.gtkairrecharge.R;

import java.util.ArrayList;
import java.util.List;

public class CardPictureAdapter extends BaseAdapter {

	private Context context;
	private GridView gridView;
	private List<String> imageUrls;
	private DisplayImageOptions displayOptions;
	/**
	 * This empty list is always replaced by the constructor argument.
	 */
	private List<String> labels = new ArrayList<String>();
	private int[] backgroundIds = new int[] {
			R.drawable.certificate_bg,
			R.drawable.driving_bg,
			R.drawable.driving_bg,
			R.drawable.driving_bg,
			R.drawable.driving_bg};
	   
	public CardPictureAdapter(Context context, GridView gridView, List<String> imageUrls, List<String> labels) {
		this.context = context;
		this.imageUrls = imageUrls;
		this.gridView = gridView;
		this.labels = labels;
		// RGB_565 uses two bytes per pixel and has no alpha, which saves memory for card photos.
		displayOptions = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300))
				.build();
	}

	@Override
	public int getCount() {
		return labels.size();
	}

	@Override
	public Object getItem(int position) {
		return labels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.grid_picture, parent, false);
			holder = new ItemViewHolder();
			holder.cardImage = (ImageView) convertView.findViewById(R.id.iv_card);
			holder.itemName = (TextView) convertView.findViewById(R.id.tv_item);
			holder.starView = (TextView) convertView.findViewById(R.id.tv_star);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		
		// Only the fourth cell hides its star. The else branch is needed because a reused view may
		// still be GONE from an earlier position.
		if (position == 3) {
			holder.starView.setVisibility(View.GONE);
		} else {
			holder.starView.setVisibility(View.VISIBLE);
		}
		
		// Two columns; the image keeps a 972:539 aspect ratio at 90% of the column width.
		final double wrapPercent = 0.9;
		// Before layout the width is 0, which gives a 0x0 image. Example: a width of 1000 gives
		// colWidth 500 and rowHeight 500*539/972 = 277 in integer math, so the image is 450 wide
		// and 249 high.
		int width = gridView.getWidth();
		int colWidth = width / 2;
		
		int rowHeight = colWidth * 539 / 972;
		
		ViewGroup.LayoutParams params = holder.cardImage.getLayoutParams();
		params.height = (int)(rowHeight * wrapPercent);
		params.width = (int)(colWidth * wrapPercent);
		holder.cardImage.setLayoutParams(params);
		
		ImageLoader.getInstance().displayImage(imageUrls.get(position), holder.cardImage, displayOptions);
		holder.itemName.setText(labels.get(position).toString());
		return convertView;
	}

	private class ItemViewHolder {
		ImageView cardImage;
		TextView itemName;
		TextView starView;
	}
}
