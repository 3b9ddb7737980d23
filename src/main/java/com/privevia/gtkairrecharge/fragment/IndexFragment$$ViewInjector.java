/*
 * Binds IndexFragment's four view fields by resource id when ButterKnife.inject is called. reset
 * clears them again.
 */
package com.privevia.gtkairrecharge.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.view.InnerViewPager;

public class IndexFragment$$ViewInjector<T extends IndexFragment> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView throws if an id is missing from the inflated layout. The quoted field name
     * is used in that error message.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_dots, "field 'mLlDots'");
        target.mLlDots = finder.castView(view, R.id.ll_dots, "field 'mLlDots'");
        view = finder.findRequiredView(source, R.id.iv_default_ad, "field 'mIvDefaultAd'");
        target.mIvDefaultAd = finder.castView(view, R.id.iv_default_ad, "field 'mIvDefaultAd'");
        view = finder.findRequiredView(source, R.id.adv_pager, "field 'mAdvPager'");
        target.mAdvPager = finder.castView(view, R.id.adv_pager, "field 'mAdvPager'");
        view = finder.findRequiredView(source, R.id.gvItems, "field 'mGvItems'");
        target.mGvItems = finder.castView(view, R.id.gvItems, "field 'mGvItems'");
    }

    /**
     * Nulls the fields so the fragment drops its references to the destroyed views.
     */
    @Override public void reset(T target) {
        target.mLlDots = null;
        target.mIvDefaultAd = null;
        target.mAdvPager = null;
        target.mGvItems = null;
    }
}
