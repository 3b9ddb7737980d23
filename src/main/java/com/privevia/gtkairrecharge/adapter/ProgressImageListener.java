package com.privevia.gtkairrecharge.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.e.a.b.a.b_2;
import com.example.scroll.d;

/**
 * The progress bar is visible only between the two-argument callback and either the failure or the
 * bitmap callback.
 */
class ProgressImageListener extends d  {
	
	final BannerImageAdapter bannerAdapter;
	final ProgressBar progressBar;
	
	ProgressImageListener(BannerImageAdapter bannerAdapter, ProgressBar progressBar) {
		this.bannerAdapter = bannerAdapter;
		this.progressBar = progressBar;
	}

	@Override
	public void a(String imageUri, View view) {
		this.progressBar.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void a(String imageUri, View view,
			b_2 failReason) {
		// Every failure reason hides the bar the same way.
		switch (failReason.a()) {
			default:
				progressBar.setVisibility(View.GONE);
				return;
		}
	}
	
	@Override
	public void a(String imageUri, View view,
			Bitmap loadedImage) {
		progressBar.setVisibility(View.GONE);
	}
	
}
