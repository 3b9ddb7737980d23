/*
 * Binds the ViewPager and TabLayout of the mall page to vpMall and llTab, failing at once if an id
 * is missing. reset nulls both fields when the fragment's views are released.
 */
package com.privevia.gtkairrecharge.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.view.TabLayout;

public class MallFragment$$ViewInjector<T extends MallFragment> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_viewPager, "field 'vpMall'");
    target.vpMall = (ViewPager) finder.castView(view, R.id.vp_viewPager, "field 'vpMall'");
    view = finder.findRequiredView(source, R.id.ll_tab, "field 'llTab'");
    target.llTab = (TabLayout) finder.castView(view, R.id.ll_tab, "field 'llTab'");
  }

  @Override public void reset(T target) {
    target.vpMall = null;
    target.llTab = null;
  }
}
