/*
 * Binds the tab strip and the view pager of the order query screen into the target's fields by id;
 * reset clears both so the activity no longer holds them.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;

public class OrderQueryActivity$$ViewInjector<T extends OrderQueryActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.llTab = finder.castView((View) finder.findRequiredView(source, R.id.ll_tab, "field 'llTab'"), R.id.ll_tab, "field 'llTab'");
        target.vpViewPager = finder.castView((View) finder.findRequiredView(source, R.id.vp_viewPager, "field 'vpViewPager'"), R.id.vp_viewPager, "field 'vpViewPager'");
    }

    @Override public void reset(T target) {
        target.llTab = null;
        target.vpViewPager = null;
    }
}
