/*
 * Image loading listener that shows a progress bar while a banner image loads. It hides the bar
 * when the load completes or fails.
 */
package com.privevia.gtkairrecharge.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ProgressImageListener extends SimpleImageLoadingListener  {
	
	final BannerImageAdapter bannerAdapter;
	final ProgressBar progressBar;
	
	ProgressImageListener(BannerImageAdapter bannerAdapter, ProgressBar progressBar) {
		this.bannerAdapter = bannerAdapter;
		this.progressBar = progressBar;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		this.progressBar.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		// The switch has only a default branch, so every failure type hides the bar in the same
		// way.
		switch (failReason.getType()) {
			default:
				progressBar.setVisibility(View.GONE);
				return;
		}
	}
	
	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		// Shown on start and hidden on complete or fail. A load that is neither leaves the bar as
		// onLoadingStarted set it.
		progressBar.setVisibility(View.GONE);
	}
	
}
