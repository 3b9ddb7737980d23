/*
 * Keeps a progress bar in step with one image load: shown when loading starts on an empty view,
 * hidden when the load fails or completes.
 */
package com.privevia.gtkairrecharge.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

final class ImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
	final ImageView imageView;
	final ProgressBar progressBar;

	ImageLoadListener(ImageView imageView, ProgressBar progressBar) {
		this.imageView = imageView;
		this.progressBar = progressBar;
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		super.onLoadingFailed(imageUri, view, failReason);
		// FIT_XY stretches the error placeholder to fill the view.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		super.onLoadingStarted(imageUri, view);
		// An image already shown, such as one from an earlier load, keeps the spinner hidden.
		if (imageView.getDrawable() == null) {
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		// The bitmap is set only when present, but the bar is hidden either way.
		if (loadedImage != null) {
			imageView.setImageBitmap(loadedImage);
		}
		progressBar.setVisibility(View.GONE);
	}

}
