package com.privevia.gtkairrecharge.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

final class ImageLoadListener extends com.e.a.b.f.d {
	final ImageView imageView;
	final ProgressBar progressBar;

	ImageLoadListener(ImageView imageView, ProgressBar progressBar) {
		this.imageView = imageView;
		this.progressBar = progressBar;
	}

	@Override
	public void a(String imageUri, View view, com.e.a.b.a.b_2 failReason) {
		super.a(imageUri, view, failReason);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void a(String imageUri, View view) {
		super.a(imageUri, view);
		if (imageView.getDrawable() == null) {
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		super.a(imageUri, view, loadedImage);
		if (loadedImage != null) {
			imageView.setImageBitmap(loadedImage);
		}
		progressBar.setVisibility(View.GONE);
	}

}
