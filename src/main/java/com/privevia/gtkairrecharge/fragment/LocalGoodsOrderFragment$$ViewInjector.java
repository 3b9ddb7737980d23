/*
 * Binds the local-goods order fragment's six view fields to their layout views by id through the
 * ButterKnife finder, with each lookup required. The fields are the pull-to-refresh order list,
 * the empty-result text, the back-to-top image, the result layout, the message text and the
 * loading panel. reset sets all six back to null so the fragment releases them once its view is
 * gone.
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

public class LocalGoodsOrderFragment$$ViewInjector<T extends LocalGoodsOrderFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the finder's report if this id is absent.
    view = finder.findRequiredView(source, R.id.lv_orders, "field 'lvOrders'");
    target.lvOrders = finder.castView(view, R.id.lv_orders, "field 'lvOrders'");
    view = finder.findRequiredView(source, R.id.tv_null_result, "field 'tvNullResult'");
    target.tvNullResult = finder.castView(view, R.id.tv_null_result, "field 'tvNullResult'");
    view = finder.findRequiredView(source, R.id.iv_to_top, "field 'ivToTop'");
    target.ivToTop = finder.castView(view, R.id.iv_to_top, "field 'ivToTop'");
    view = finder.findRequiredView(source, R.id.rl_show_result, "field 'rlShowResult'");
    target.rlShowResult = finder.castView(view, R.id.rl_show_result, "field 'rlShowResult'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
  }

  @Override public void reset(T target) {
    target.lvOrders = null;
    target.tvNullResult = null;
    target.ivToTop = null;
    target.rlShowResult = null;
    target.tvMessage = null;
    target.loading = null;
  }
}
