/*
 * Builds banner pages for a ViewPager. Each page inflates a layout holding an image and a loading
 * spinner, and Universal Image Loader loads the banner's content string into the image as an image
 * URI. One set of display options, made in the constructor, is shared by every page, and the
 * spinner goes to a progress listener together with the adapter. Pages are keyed by their root
 * view and removed by that key.
 */
package com.privevia.gtkairrecharge.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.bean.BannerModel;

import java.util.List;

/**
 * @Description:生成ViewPage
 */
public class BannerImageAdapter extends PagerAdapter {

    private LayoutInflater inflater;
    private List<BannerModel> banners;
    private DisplayImageOptions imageOptions;

    public BannerImageAdapter(Context mContext, List<BannerModel> banners) {
        this.banners = banners;
        inflater = LayoutInflater.from(mContext);
        // Empty or failed URIs show the error_rect drawable. Images are cached in memory and on
        // disk, scaled exactly, decoded as RGB_565 with EXIF orientation honoured, and faded in
        // over 300 ms.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.error_rect).showImageOnFail(R.drawable.error_rect).cacheInMemory(true)
                .cacheOnDisk(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true).displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300))
                .build();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.item_pager_image, container, false);
        assert view != null;
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        final ProgressBar spinner = (ProgressBar) view.findViewById(R.id.loading);
        // The modulo wraps an index past the end back into the list, e.g. position 5 with 3
        // banners reads banner 2.
        String content = banners.get(position % banners.size()).getContent();
        ImageLoader.getInstance().displayImage(content,
                imageView, imageOptions,
                new ProgressImageListener(BannerImageAdapter.this,spinner));
        container.addView(view,0);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

}
