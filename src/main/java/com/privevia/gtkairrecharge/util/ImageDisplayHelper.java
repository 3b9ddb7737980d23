/*
 * Loads an image from a URI into an ImageView through Universal Image Loader, using shared display
 * options and a listener that toggles a progress bar.
 */
package com.privevia.gtkairrecharge.util;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.privevia.gtkairrecharge.R;

public class ImageDisplayHelper {
	/**
	 * Empty URIs and failed loads both show error_rect; images are cached on disk only and decoded
	 * as RGB_565, which takes two bytes per pixel.
	 */
	private static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.error_rect)
			.showImageOnFail(R.drawable.error_rect)
			.cacheInMemory(false)
			.cacheOnDisk(true)
			.imageScaleType(ImageScaleType.EXACTLY)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.considerExifParams(true)
			.build();

	public static void displayImage(String uri, ImageView imageView, ProgressBar progressBar) {
		ImageLoader.getInstance().displayImage(uri, imageView, displayOptions, new ImageLoadListener(imageView, progressBar));
	}
}
