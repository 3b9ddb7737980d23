package com.privevia.gtkairrecharge.util;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.e.a.b.d_2;
import com.privevia.gtkairrecharge.R;

public class ImageDisplayHelper {
	private static com.e.a.b.c_2 displayOptions = new com.e.a.b.c_2.a_2()
			.b(R.drawable.error_rect)
			.c(R.drawable.error_rect)
			.a(false)
			.b(true)
			.a(com.e.a.b.a.d.EXACTLY)
			.a(Bitmap.Config.RGB_565)
			.c(true)
			.a();

	public static void displayImage(String uri, ImageView imageView, ProgressBar progressBar) {
		d_2.a().a(uri, imageView, displayOptions, new ImageLoadListener(imageView, progressBar));
	}
}
