/*
 * Shows pictures from URLs in a ViewPager whose pages are ImageViews made on demand and loaded by
 * Glide, with a row of dot views laid over the bottom edge. setImagesUrl replaces the list, the
 * adapter and the dots, then restarts the timer. One main-thread Handler drives auto-play: turn
 * advances a page and reposts itself, restart cancels and reposts it, and attach and detach start
 * and stop it, so at most one turn is pending. Every page selection, by hand or by timer,
 * recolours the dots.
 */
package com.privevia.gtkairrecharge.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * A picture banner: pictures loaded from their URLs, paged sideways, turning by themselves every
 * auto-play interval, with one dot per picture under them.
 */
public class FlyBanner extends FrameLayout {

    private final ViewPager pager;
    private final LinearLayout points;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The adapter reads this list directly, so it changes only in setImagesUrl, which also
     * installs a new adapter.
     */
    private final List<String> urls = new ArrayList<>();
    private int autoPlayTime = 3000;
    /**
     * Kept so setImagesUrl reapplies the last setPointsIsVisible choice to the rebuilt dots.
     */
    private boolean pointsVisible = true;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (urls.size() > 1) {
                // Wraps after the last page: with 4 pictures, page 3 goes to (3+1)%4 = 0. With one
                // picture or none the runnable ends without reposting.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % urls.size(), true);
                handler.postDelayed(this, autoPlayTime);
            }
        }
    };

    public FlyBanner(Context context) {
        this(context, null);
    }

    public FlyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        points = new LinearLayout(context);
        points.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = dp(8);
        addView(points, params);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPoint(position);
            }
        });
    }

    public void setImagesUrl(List<String> imagesUrl) {
        urls.clear();
        // imagesUrl must not be null, since addAll reads it.
        urls.addAll(imagesUrl);
        // Setting a new adapter makes the pager drop its old pages and start again from the first.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(getContext()).load(urls.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        points.removeAllViews();
        for (int i = 0; i < urls.size(); i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = lp.rightMargin = dp(3);
            points.addView(point, lp);
        }
        points.setVisibility(pointsVisible ? VISIBLE : GONE);
        // Page 0 is marked here because setting an adapter does not fire onPageSelected.
        selectPoint(0);
        restart();
    }

    public void setPointsIsVisible(boolean visible) {
        pointsVisible = visible;
        points.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setAutoPlayTime(int millis) {
        autoPlayTime = millis;
        restart();
    }

    private void restart() {
        handler.removeCallbacks(turn);
        // While detached nothing is posted and onAttachedToWindow starts it; removing first keeps
        // two turns from being queued, which would halve the interval.
        if (urls.size() > 1 && isAttachedToWindow()) {
            handler.postDelayed(turn, autoPlayTime);
        }
    }

    private void selectPoint(int position) {
        for (int i = 0; i < points.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // 0x80FFFFFF is white at about half opacity, marking the dots that are not selected.
            dot.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            points.getChildAt(i).setBackground(dot);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here keeps turns from running on a banner no longer in a window.
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    /**
     * The dp-to-px result is truncated: at density 2.75, dp(3) = 8.25 becomes 8.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
