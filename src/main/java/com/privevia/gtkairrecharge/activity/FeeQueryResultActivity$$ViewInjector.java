/*
 * Binds the result screen's list view and empty-result label into a FeeQueryResultActivity by
 * resource id; reset clears both references. Both ids must exist in the layout passed to inject.
 */
package com.privevia.gtkairrecharge.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.privevia.gtkairrecharge.R;

public class FeeQueryResultActivity$$ViewInjector<T extends FeeQueryResultActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tv_null_result, "field 'mTvNullResult'");
    target.mTvNullResult = finder.castView(view, R.id.tv_null_result, "field 'mTvNullResult'");
  }

  @Override public void reset(T target) {
    target.mListView = null;
    target.mTvNullResult = null;
  }
}
