package com.privevia.gtkairrecharge.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The card pager: the centred card full size, its neighbours shrunk to 85 %.
 */
public class ScalePageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
