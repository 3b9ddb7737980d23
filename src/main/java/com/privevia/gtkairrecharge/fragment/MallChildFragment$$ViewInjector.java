/*
 * Binds the six views of the mall child list layout to the matching fields of a MallChildFragment,
 * and clears them again. inject looks up each id in the source through the Finder and casts it to
 * the field's type. reset sets the same six fields back to null, so the fragment must not use them
 * after reset until inject runs again.
 */
package com.privevia.gtkairrecharge.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.privevia.gtkairrecharge.R;

public class MallChildFragment$$ViewInjector<T extends MallChildFragment> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, when the id is absent, and castView throws when
    // the view has another type, so a layout change breaks injection at once.
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = (LinearLayout) finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.lv_goods, "field 'mLvGoods'");
    target.mLvGoods = (PullToRefreshListView) finder.castView(view, R.id.lv_goods, "field 'mLvGoods'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = (TextView) finder.castView(view, R.id.tv_message, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.tv_null_result, "field 'tvNullResult'");
    target.tvNullResult = (TextView) finder.castView(view, R.id.tv_null_result, "field 'tvNullResult'");
    view = finder.findRequiredView(source, R.id.iv_to_top, "field 'ivToTop'");
    target.ivToTop = (ImageView) finder.castView(view, R.id.iv_to_top, "field 'ivToTop'");
    view = finder.findRequiredView(source, R.id.rl_show_result, "field 'rlShowResult'");
    target.rlShowResult = (RelativeLayout) finder.castView(view, R.id.rl_show_result, "field 'rlShowResult'");
  }

  @Override public void reset(T target) {
    target.loading = null;
    target.mLvGoods = null;
    target.tvMessage = null;
    target.tvNullResult = null;
    target.ivToTop = null;
    target.rlShowResult = null;
  }
}
